/*
 * Binds QqMoreGameListActivity's back icon, title, list and loading view from the activity window
 * and sends back-icon taps to onViewClicked(). The one-argument constructor uses the window's
 * decor view as the search root. The two-argument constructor does the lookups and keeps the back
 * icon so unbind can drop its listener. unbind clears all four fields and throws
 * IllegalStateException if called twice.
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

public class QqMoreGameListActivity_ViewBinding implements Unbinder {
    private QqMoreGameListActivity target;

    /**
     * Kept only so unbind can detach the back icon's listener.
     */
    private View viewIvBack;

    @UiThread
    public QqMoreGameListActivity_ViewBinding(QqMoreGameListActivity target) {
        // The decor view is the window's root, so every view from setContentView is found under
        // it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QqMoreGameListActivity_ViewBinding(final QqMoreGameListActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the listener, so the failure message names both.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is dropped because onViewClicked takes no argument.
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
        QqMoreGameListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled first, so a second call hits the check.
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.recyclerView = null;
        target.mLoadingView = null;

        // Detaching the listener drops the view's reference to the activity held by the anonymous
        // listener.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
