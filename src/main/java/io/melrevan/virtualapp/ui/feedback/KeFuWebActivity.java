package io.melrevan.virtualapp.ui.feedback;

import android.widget.FrameLayout;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.ui.BaseLogicActivity;
import io.melrevan.virtualapp.ui.func.CommonWebFragment;

/**
 * The customer-service chat page: the web page given in the "url" extra (config 1023 from the
 * exchange order detail).
 */
public class KeFuWebActivity extends BaseLogicActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_screen_web;
    }

    @Override
    protected void loadContent() {
        FrameLayout container = findViewById(R.id.container);
        applyStatusBarPadding(container);
        replaceFragment(container, CommonWebFragment.newInstance(getIntent().getStringExtra("url")),
                CommonWebFragment.class.getSimpleName());
    }
}
