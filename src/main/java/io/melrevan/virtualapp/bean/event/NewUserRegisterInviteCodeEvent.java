package io.melrevan.virtualapp.bean.event;

/**
 * A new user registered; the main page asks for an invite code.
 */
public class NewUserRegisterInviteCodeEvent {
}
