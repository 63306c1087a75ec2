/*
 * Connects the activity's view fields and its back-button click to views looked up in a source
 * view, and clears them again in unbind. The one-argument constructor uses the window's decor view
 * as the source. Each lookup requires its view to be present. The back click goes through a
 * debouncing listener to onViewClicked.
 */
package io.melrevan.virtualapp.ui.category;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;
import com.melrevan.base.view.DrawableTextView;

import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.StrokeTextView;

public class CommonGameActivity_ViewBinding implements Unbinder {

    private CommonGameActivity target;

    /**
     * Kept so unbind can remove the click listener it installed.
     */
    private View backButtonView;

    @UiThread
    public CommonGameActivity_ViewBinding(CommonGameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonGameActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so any later unbind call hits the check above.
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.recyclerView = null;
        target.mLoadingView = null;
        target.mPreviewDrawableTv = null;

        backButtonView.setOnClickListener(null);
        backButtonView = null;

    }

    @UiThread
    public CommonGameActivity_ViewBinding(final CommonGameActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backButtonView = view;
        // The debouncing listener passes taps to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", StrokeTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.defaultLoading_view, "field 'mLoadingView'", DefaultLoadingView.class);
        target.mPreviewDrawableTv = Utils.findRequiredViewAsType(source, R.id.tv_preview_mode, "field 'mPreviewDrawableTv'", DrawableTextView.class);
    }
}
