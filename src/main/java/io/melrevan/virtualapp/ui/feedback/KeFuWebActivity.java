package io.melrevan.virtualapp.ui.feedback;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.ui.me.FullScreenWebActivity;

/**
 * The customer-service chat page: the web page given in the "url" extra (config 1023 from the
 * exchange order detail), shown as FullScreenWebActivity shows it, but always below the status bar.
 */
public class KeFuWebActivity extends FullScreenWebActivity {

    @Override
    protected void initData() {
        super.initData();
        applyStatusBarPadding(findViewById(R.id.container));
    }
}
