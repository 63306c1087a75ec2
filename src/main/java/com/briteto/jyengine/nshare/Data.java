package com.briteto.jyengine.nshare;

/**
 * Plain holder; path, sc_id and sshPort end up in relay requests.
 */
public class Data {
    public String path;//共享目录
    public String dir;//目录服务器ID
    public int sc_id;//共享ID
    public int sshPort;//本机SSH端口
    public String serverUrl;//服务器地址
    public String token;// 唯一验证
    public String name;
}
