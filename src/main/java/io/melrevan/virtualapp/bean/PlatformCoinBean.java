/*
 * Wraps the list of coin purchase options with a remark; getCoin returns the held list itself, or
 * null if it was never set.
 */
package io.melrevan.virtualapp.bean;

import java.util.List;

public class PlatformCoinBean {

    List<PlatformCoinItemBean> coin;

    String remark;

    public List<PlatformCoinItemBean> getCoin() {
        return coin;
    }

    public String getRemark() {
        return remark;
    }
}
