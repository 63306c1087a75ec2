/*
 * Connects a GuidePayMemberDialogFragment to its inflated layout. The constructor finds the close
 * image, confirm button, list, title and subtitle views inside the given root and stores them in
 * the fragment's fields. Clicks on the close and confirm views are routed to the fragment's
 * onClick. unbind undoes all of this, may run only once, and leaves the fragment's view fields
 * null.
 */
package io.melrevan.virtualapp.ui.cloud.guidepay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class GuidePayMemberDialogFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value marks the bindings as already cleared.
     */
    private GuidePayMemberDialogFragment target;

    /**
     * Kept apart from the fragment's fields so unbind can still detach the click listener after
     * those fields are reset.
     */
    private View imgCloseView;
    private View btnSureView;

    @UiThread
    public GuidePayMemberDialogFragment_ViewBinding(final GuidePayMemberDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error naming this field if the id is absent from the
        // layout, so a layout that drops the view breaks at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.img_close, "field 'ivDialogClose' and method 'onClick'");
        target.ivDialogClose = Utils.castView(view, R.id.img_close, "field 'ivDialogClose'", ImageView.class);
        imgCloseView = view;
        // The debouncing listener drops rapid repeat taps, so a quick double tap reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'tvComboPay' and method 'onClick'");
        target.tvComboPay = Utils.castView(view, R.id.btn_sure, "field 'tvComboPay'", TextView.class);
        btnSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvSubTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuidePayMemberDialogFragment target = this.target;
        // A second unbind call throws instead of quietly succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivDialogClose = null;
        target.tvComboPay = null;
        target.recyclerView = null;
        target.tvTitle = null;
        target.tvSubTitle = null;

        // Removing the listeners stops the views from pointing back to the fragment after it is
        // released.
        imgCloseView.setOnClickListener(null);
        imgCloseView = null;
        btnSureView.setOnClickListener(null);
        btnSureView = null;
    }
}
