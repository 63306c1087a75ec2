/*
 * Connects AllCategoryDialog to its inflated layout. It finds the list, the two buttons and the
 * container, writes them into the dialog's fields, and routes taps on reset and confirm to
 * onViewClicked. The constructor must run on the UI thread after inflation and before those fields
 * are read. unbind reverses all of this and may be called only once.
 */
package io.melrevan.virtualapp.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class AllCategoryDialog_ViewBinding implements Unbinder {
    private AllCategoryDialog target;

    /**
     * Kept so that unbind can detach the click listeners from the reset and confirm views.
     */
    private View resetView;

    private View confirmView;

    @UiThread
    public AllCategoryDialog_ViewBinding(final AllCategoryDialog target, View source) {
        this.target = target;

        View view;
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        // findRequiredView fails when the id is absent, and its message names the field and method
        // bound to it.
        view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
        target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
        resetView = view;
        // Both buttons share onViewClicked, which tells them apart by view id. The debouncing
        // listener drops repeat taps that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The container id comes from the base module's R class, unlike the other three ids.
        target.mConstraintLayout = Utils.findRequiredViewAsType(source, com.melrevan.base.R.id.container, "field 'mConstraintLayout'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllCategoryDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw instead of running again.
        this.target = null;

        target.rvContent = null;
        target.tvReset = null;
        target.tvConfirm = null;
        target.mConstraintLayout = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // capture the dialog.
        resetView.setOnClickListener(null);
        resetView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
