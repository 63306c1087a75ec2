package com.briteto.jyengine.nshare.entity;

/**
 * loginAck message of the relay agent.
 */
public class LoginAckEntity {
    private String cmd;
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }
}
