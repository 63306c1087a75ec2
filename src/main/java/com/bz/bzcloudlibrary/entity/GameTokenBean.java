/*
 * Public fields hold a nullable Long expiry, an open id and a token.
 */
package com.bz.bzcloudlibrary.entity;

public class GameTokenBean {

    public Long expire_time;
    public String open_id;
    public String token;


}
