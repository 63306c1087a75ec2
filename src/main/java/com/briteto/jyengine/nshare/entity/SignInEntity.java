package com.briteto.jyengine.nshare.entity;

/**
 * signIn message of the relay agent: the token it was started with.
 */
public class SignInEntity {
    private String cmd;
    private String token;

    public String getToken() {
        return token;
    }
}
