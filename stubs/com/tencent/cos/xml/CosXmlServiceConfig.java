/* Stand-in for Tencent Cloud COS (cos-android, not served): a small client that uploads a file with one HTTP PUT over OkHttp to bucket.cos.region.myqcloud.com, or to the base URL in the system property "cos.endpoint" (then ENDPOINT/bucket/key). */
package com.tencent.cos.xml;

public class CosXmlServiceConfig {
    private final String region;
    private final boolean https;

    private CosXmlServiceConfig(Builder builder) {
        this.region = builder.region;
        this.https = builder.https;
    }

    public String getRegion() {
        return region;
    }

    /** Base URL of the bucket. */
    public String getBucketUrl(String bucket) {
        String endpoint = System.getProperty("cos.endpoint");
        if (endpoint != null && !endpoint.isEmpty()) {
            return (endpoint.endsWith("/") ? endpoint : endpoint + "/") + bucket;
        }
        return (https ? "https://" : "http://") + bucket + ".cos." + region + ".myqcloud.com";
    }

    public static class Builder {
        private String region;
        private boolean https = true;

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder setDebuggable(boolean debuggable) {
            return this;
        }

        public Builder isHttps(boolean https) {
            this.https = https;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
