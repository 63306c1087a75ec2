/*
 * Immutable pair of a certificate URL and the MD5 of its file; both final fields are set once in
 * the constructor and only read afterwards.
 */
package io.melrevan.virtualapp.bean;

public class OaidCertInfo {

    // 证书url
    private final String oaidCertUrl;

    // 证书文件md5
    private final String oaidFileMd5;

    public OaidCertInfo(String oaidCertUrl, String oaidFileMd5) {
        this.oaidCertUrl = oaidCertUrl;
        this.oaidFileMd5 = oaidFileMd5;
    }

    public String getOaidCertUrl() {
        return oaidCertUrl;
    }

    public String getOaidFileMd5() {
        return oaidFileMd5;
    }
}
