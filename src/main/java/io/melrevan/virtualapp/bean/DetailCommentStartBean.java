/*
 * Adds nothing to DetailBaseCommentBean and differs from it only by class.
 */
package io.melrevan.virtualapp.bean;

public class DetailCommentStartBean extends DetailBaseCommentBean {
}
