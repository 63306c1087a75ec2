/*
 * Holds a device id that can be set but not read back from this class.
 */
package io.melrevan.virtualapp.bean;

public class WebBean {
    private String deviceID;

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }
}
