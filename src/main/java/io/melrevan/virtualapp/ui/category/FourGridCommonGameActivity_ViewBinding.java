/*
 * Connects FourGridCommonGameActivity's annotated fields to its views and its back button to
 * onViewClicked, and later clears them. The constructor looks up each required view under the
 * given root and assigns it to the activity's field. unbind nulls those fields, detaches the click
 * listener and may run only once.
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

import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.StrokeTextView;

public class FourGridCommonGameActivity_ViewBinding implements Unbinder {
    private FourGridCommonGameActivity target;
    private View backButtonView;

    @UiThread
    public FourGridCommonGameActivity_ViewBinding(FourGridCommonGameActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FourGridCommonGameActivity_ViewBinding(final FourGridCommonGameActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, with an error message naming the field and
        // the method.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Kept so that unbind can remove the click listener.
        backButtonView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a burst of taps runs onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", StrokeTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.defaultLoading_view, "field 'mLoadingView'", DefaultLoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FourGridCommonGameActivity target = this.target;
        // A second unbind throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.recyclerView = null;
        target.mLoadingView = null;

        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
