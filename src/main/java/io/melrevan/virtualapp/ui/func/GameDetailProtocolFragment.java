/*
 * Shows a block of text passed in through newInstance. No network request is made, so the loading
 * view is hidden as soon as initData runs.
 */
package io.melrevan.virtualapp.ui.func;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.view.DefaultLoadingView;

public class GameDetailProtocolFragment extends BaseLogicFragment {

    @BindView(R.id.defaultLoading_view)
    DefaultLoadingView mLoadingView;
    @BindView(R.id.textview)
    TextView textview;

    /**
     * With no arguments or an empty content string this returns early, and the TextView keeps
     * whatever text the layout gives it.
     */
    private void showContent() {
        if (getArguments() == null || TextUtils.isEmpty(getArguments().getString("content"))) {
            return;
        }
        textview.setText(getArguments().getString("content"));
    }

    public static GameDetailProtocolFragment newInstance(String protocol) {
        GameDetailProtocolFragment fragment = new GameDetailProtocolFragment();
        Bundle args = new Bundle();
        args.putString("content", protocol);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        mLoadingView.setVisible(View.GONE);
        showContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_app_use_protocol;
    }
}
