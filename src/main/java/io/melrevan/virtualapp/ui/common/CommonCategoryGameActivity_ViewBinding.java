/*
 * Connects CommonCategoryGameActivity's annotated fields to views found in its layout, wires the
 * back button to onViewClicked, and undoes all of this in unbind. The constructor without a root
 * view searches the window's decor view. Every lookup uses ButterKnife's required-view helpers,
 * which throw an exception naming the field when a view is missing or has another type.
 */
package io.melrevan.virtualapp.ui.common;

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

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CommonCategoryGameActivity_ViewBinding implements Unbinder {
    private CommonCategoryGameActivity target;

    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    private View backView;

    @UiThread
    public CommonCategoryGameActivity_ViewBinding(CommonCategoryGameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonCategoryGameActivity_ViewBinding(final CommonCategoryGameActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so rapid taps call onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", StrokeTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.defaultLoading_view, "field 'mLoadingView'", DefaultLoadingView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'magicIndicator'", MagicIndicator.class);
        // The container id comes from the base module's resources, unlike the other views.
        target.container = Utils.findRequiredView(source, com.melrevan.base.R.id.container, "field 'container'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonCategoryGameActivity target = this.target;
        // A second unbind throws instead of passing silently, because the first call clears
        // target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.recyclerView = null;
        target.mLoadingView = null;
        target.magicIndicator = null;
        target.container = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
