/*
 * Holds storage access data: a bucket name, a region, a url, a start time and an expiry time as
 * longs, and a nested CredentialsBean with a temporary secret id, secret key and session token.
 */
package io.melrevan.virtualapp.bean;

public class GameGtkBean {
    private String bucketname;
    private CredentialsBean credentials;
    private long expiredTime;
    private String region;
    private long startTime;
    private String url;

    public String getBucketname() {
        return bucketname;
    }

    public CredentialsBean getCredentials() {
        return credentials;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public String getRegion() {
        return region;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The three credential strings come as a set and are read-only here, with no setters.
     */
    public static class CredentialsBean {
        private String tmpSecretId;
        private String tmpSecretKey;
        private String sessionToken;

        public String getTmpSecretId() {
            return tmpSecretId;
        }

        public String getTmpSecretKey() {
            return tmpSecretKey;
        }

        public String getSessionToken() {
            return sessionToken;
        }
    }
}
