/*
 * Exposes seven string values through getters only: key id, secret, security token, endpoint,
 * host, callback url and tmp_dir. Nothing in the class writes them, so each stays null unless
 * filled from outside.
 */
package io.melrevan.virtualapp.bean;

public class AccessTokenBean {
    private String accessKeyId;
    private String accessKeySecret;
    private String callbackurl;
    private String endpoint;
    private String host;
    private String securityToken;
    private String tmp_dir;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getCallbackurl() {
        return callbackurl;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getHost() {
        return host;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getTmp_dir() {
        return tmp_dir;
    }
}
