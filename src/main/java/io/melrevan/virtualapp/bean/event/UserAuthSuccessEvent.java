package io.melrevan.virtualapp.bean.event;

/**
 * The user passed the real-name authentication.
 */
public class UserAuthSuccessEvent {
}
