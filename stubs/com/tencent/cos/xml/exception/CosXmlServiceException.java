/* Stand-in for Tencent Cloud COS (cos-android, not served): a small client that uploads a file with one HTTP PUT over OkHttp to bucket.cos.region.myqcloud.com, or to the base URL in the system property "cos.endpoint" (then ENDPOINT/bucket/key). */
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
    private final int statusCode;

    public CosXmlServiceException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
