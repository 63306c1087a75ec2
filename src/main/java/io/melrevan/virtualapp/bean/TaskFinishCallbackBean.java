/*
 * Empty type with no fields; it carries no data of its own.
 */
package io.melrevan.virtualapp.bean;

public class TaskFinishCallbackBean {
}
