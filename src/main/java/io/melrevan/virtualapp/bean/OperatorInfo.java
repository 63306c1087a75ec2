/*
 * Carries an operator protocol's name and URL plus a telecom string, all read-only through
 * getters.
 */
package io.melrevan.virtualapp.bean;

public class OperatorInfo {

    private String protocolName;
    private String protocolUrl;
    private String telecom;

    public String getProtocolName() {
        return protocolName;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public String getTelecom() {
        return telecom;
    }
}
