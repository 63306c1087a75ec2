// Stand-in for youth Banner 1.4's listener.OnBannerListener (com.youth.banner:banner 1.4; not served):
// told which image (0-based) was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
