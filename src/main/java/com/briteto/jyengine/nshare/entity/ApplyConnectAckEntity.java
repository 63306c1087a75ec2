package com.briteto.jyengine.nshare.entity;

/**
 * ApplyConnectAck / RemoveConnectAck message of the relay agent, e.g.
 * {sharepath=MC1, code=200, msg=, ip=192.168.50.61, portAdmin=0, portGuest=0, portUser=40975}.
 */
public class ApplyConnectAckEntity {
    private String cmd;
    private String sharepath;
    private int code;
    private String msg;
    private String ip;
    private int portAdmin;
    private int portGuest;
    private int portUser;

    public String getSharePath() {
        return sharepath;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getIp() {
        return ip;
    }

    public int getPortUser() {
        return portUser;
    }
}
