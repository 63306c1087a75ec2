/*
 * Holds three static string constants: a settings group name and two setting keys.
 */
package io.melrevan.virtualapp.footview;

public class SettingKeys {
    public static String proxyModelKey = "proxy_model";
    public static final String SETTING_GROUP = "setting";
    public static String forbidProxyOrVpnKey = "forbid_proxy_or_vpn";
}
