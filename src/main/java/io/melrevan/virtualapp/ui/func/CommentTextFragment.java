/*
 * Shows a text passed in under the "content" argument key, which newInstance stores. initViews
 * hides the loading view, then fills the text view once from those arguments.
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

public class CommentTextFragment extends BaseLogicFragment {
    @BindView(R.id.textview)
    TextView textview;
    @BindView(R.id.defaultLoading_view)
    DefaultLoadingView mLoadingView;

    private void fillContent() {
        // Missing arguments or an empty content string return early, so the text view keeps
        // whatever text the layout gives it.
        if (getArguments() == null || TextUtils.isEmpty(getArguments().getString("content"))) {
            return;
        }
        textview.setText(getArguments().getString("content"));
    }

    public static CommentTextFragment newInstance(String content) {
        CommentTextFragment fragment = new CommentTextFragment();
        Bundle args = new Bundle();
        args.putString("content", content);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initViews() {
        // The text comes from the arguments, with nothing to fetch, so the loading view is hidden
        // at once.
        mLoadingView.setVisible(View.GONE);
        fillContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_app_use_protocol;
    }
}
