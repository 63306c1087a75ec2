/*
 * Empty type with no fields; instances carry no data.
 */
package io.melrevan.virtualapp.bean;

public class UserBindInfoBean {
}
