/*
 * Binds a MemberExpiredDialogFragment to its layout. The constructor assigns nine view fields from
 * the inflated root. It routes clicks on the confirm button, price line and close icon to the
 * fragment's single onClick, which tells them apart by view id. The close icon gets only a
 * listener and no field. unbind clears the fields and detaches all three listeners, and a second
 * call throws.
 */
package io.melrevan.virtualapp.ui.cloud.guidepay;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MemberExpiredDialogFragment_ViewBinding implements Unbinder {
    /**
     * Reset to null by unbind, which is how a repeated unbind is detected.
     */
    private MemberExpiredDialogFragment target;

    /**
     * These three hold the clickable views so unbind can remove their listeners.
     */
    private View btnSureView;
    private View tvPayPriceView;
    private View imgCloseView;

    @UiThread
    public MemberExpiredDialogFragment_ViewBinding(final MemberExpiredDialogFragment target, View source) {
        this.target = target;

        View view;
        // Only this lookup uses the id from the butterknife R class imported above; every other id
        // is spelled out with the app's R class.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvTimeDay = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.tv_time_day, "field 'tvTimeDay'", TextView.class);
        target.tvTimeHour = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.tv_time_hour, "field 'tvTimeHour'", TextView.class);
        target.tvHourUnit = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.tv_hour_unit, "field 'tvHourUnit'", TextView.class);
        target.tvContentDesc = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.tv_content, "field 'tvContentDesc'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // A missing id or a wrong view type fails here with a message naming the field, rather
        // than later in populateViews.
        view = Utils.findRequiredView(source, com.gelaiyun.cloud.R.id.btn_sure, "field 'btnSure' and method 'onClick'");
        target.btnSure = Utils.castView(view, com.gelaiyun.cloud.R.id.btn_sure, "field 'btnSure'", Button.class);
        btnSureView = view;
        // The debouncing listener drops rapid repeat taps, which matters because a tap on these
        // views can start a payment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.gelaiyun.cloud.R.id.tv_pay_price, "field 'tvPayPrice' and method 'onClick'");
        target.tvPayPrice = Utils.castView(view, com.gelaiyun.cloud.R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
        tvPayPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The close icon is looked up only to attach the listener, since the fragment has no field
        // for it.
        view = Utils.findRequiredView(source, com.gelaiyun.cloud.R.id.img_close, "method 'onClick'");
        imgCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberExpiredDialogFragment target = this.target;
        // Bindings can be cleared once; a second call fails loudly rather than touching views that
        // are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.tvTime = null;
        target.tvTimeDay = null;
        target.tvTimeHour = null;
        target.tvHourUnit = null;
        target.tvContentDesc = null;
        target.recyclerView = null;
        target.btnSure = null;
        target.tvPayPrice = null;

        // Removing the listeners stops the views from pointing back to the fragment after it is
        // released.
        btnSureView.setOnClickListener(null);
        btnSureView = null;
        tvPayPriceView.setOnClickListener(null);
        tvPayPriceView = null;
        imgCloseView.setOnClickListener(null);
        imgCloseView = null;
    }
}
