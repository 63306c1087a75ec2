/*
 * Pairs an app id with four lists of AdSdkItem, one each under splash, incentive, natives and
 * interstitials. There are no setters or constructor arguments, so every field stays null until it
 * is filled by deserialization.
 */
package io.melrevan.virtualapp.bean;

import java.util.List;

public class AdSdkConfig {

    private String app_id;
    private List<AdSdkItem> splash;
    private List<AdSdkItem> incentive;
    private List<AdSdkItem> natives;
    private List<AdSdkItem> interstitials;

    public String getApp_id() {
        return app_id;
    }

    public List<AdSdkItem> getSplash() {
        return splash;
    }

    public List<AdSdkItem> getIncentive() {
        return incentive;
    }

    public List<AdSdkItem> getNatives() {
        return natives;
    }

    public List<AdSdkItem> getInterstitials() {
        return interstitials;
    }
}
