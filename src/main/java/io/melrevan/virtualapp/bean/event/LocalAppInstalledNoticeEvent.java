package io.melrevan.virtualapp.bean.event;

/**
 * An app was installed on the device.
 */
public class LocalAppInstalledNoticeEvent {
    private final String packageName;

    public LocalAppInstalledNoticeEvent(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
