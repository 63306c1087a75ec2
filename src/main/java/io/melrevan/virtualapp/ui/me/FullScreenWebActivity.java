/*
 * Hosts a CommonWebFragment that loads the "url" intent extra in a full-screen container, and pads
 * that container for the status bar only when the "type" extra equals "H5PAY".
 */
package io.melrevan.virtualapp.ui.me;

import android.widget.FrameLayout;

import butterknife.BindView;

import com.melrevan.base.R;

import io.melrevan.virtualapp.ui.BaseLogicActivity;
import io.melrevan.virtualapp.ui.func.CommonWebFragment;

public class FullScreenWebActivity extends BaseLogicActivity {

    @BindView(R.id.container)
    FrameLayout container;

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        // Putting the constant first keeps a missing "type" extra from throwing. Launches from
        // MainMeFragment set only "url" and "content", so they get no padding.
        if ("H5PAY".equals(getIntent().getStringExtra("type"))) {
            applyStatusBarPadding(container);
        }
        CommonWebFragment fragment = CommonWebFragment.newInstance(url);
        replaceFragment(container, fragment, CommonWebFragment.class.getSimpleName());
    }

    @Override
    protected int getLayoutId() {
        return com.gelaiyun.cloud.R.layout.activity_full_screen_web;
    }
}
