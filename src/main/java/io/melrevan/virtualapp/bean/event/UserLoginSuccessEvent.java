package io.melrevan.virtualapp.bean.event;

/**
 * The user logged in.
 */
public class UserLoginSuccessEvent {
}
