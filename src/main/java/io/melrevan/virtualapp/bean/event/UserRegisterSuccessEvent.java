package io.melrevan.virtualapp.bean.event;

/**
 * The user registered.
 */
public class UserRegisterSuccessEvent {
}
