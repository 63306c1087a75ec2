/*
 * Shows a bottom sheet of order-type filters and reports the chosen one to a click listener
 * supplied by the caller. Each filter view's handler builds an OrderFilterItem with a fixed type
 * code and label, stores it as the view's tag, then passes the view to selectFilter. selectFilter
 * moves the highlight, calls the listener and dismisses the dialog. The listener therefore reads
 * the choice from the tag of the view it receives. The dialog shows itself from the constructor,
 * starting with the 'all' view highlighted.
 */
package io.melrevan.virtualapp.ui.wallet;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.bz.bzcloudlibrary.utils.ScreenUtils;
import com.gelaiyun.cloud.R;

public class OrderFilterDialog extends Dialog {

    /**
     * Holds the one filter view that is currently highlighted. It starts as tv_all and is swapped
     * in selectFilter, so the choice is still highlighted if the same dialog instance is shown
     * again.
     */
    private View selectedView;

    public OrderFilterDialog(@NonNull Context context, View.OnClickListener filterClickListener) {
        super(context, R.style.DialogTheme_dim);
        setContentView(R.layout.dialog_order_filter_type);
        initViews(filterClickListener);
    }

    private void initViews(View.OnClickListener filterClickListener) {
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        findViewById(R.id.iv_dismiss).setOnClickListener(this::onDismissClick);
        selectedView = findViewById(R.id.tv_all);
        selectedView.setSelected(true);
        // The listener is captured here and must not be null, since selectFilter calls it directly
        // on every click.
        findViewById(R.id.tv_all).setOnClickListener(view -> onAllClick(filterClickListener, view));
        findViewById(R.id.tv_charge).setOnClickListener(view -> onChargeClick(filterClickListener, view));
        findViewById(R.id.tv_Consumption).setOnClickListener(view -> onConsumptionClick(filterClickListener, view));
        findViewById(R.id.tv_save_play).setOnClickListener(view -> onSafePlayRefundClick(filterClickListener, view));
        findViewById(R.id.tv_small_recycler).setOnClickListener(view -> onSmallRecycleClick(filterClickListener, view));
        findViewById(R.id.tv_small_redemption).setOnClickListener(view -> onSmallRedemptionClick(filterClickListener, view));

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The width is the shorter screen side, so the sheet keeps its portrait width in
        // landscape; the height wraps the options.
        layoutParams.width = Math.min(ScreenUtils.getRealScreenHeight(), ScreenUtils.getRealScreenWidth());
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);
        // 设置底部进入
        getWindow().setWindowAnimations(com.melrevan.base.R.style.Anim_bottomToTop300);
        show();
    }

    private void onDismissClick(View view) {
        dismiss();
    }

    private void onAllClick(View.OnClickListener filterClickListener, View view) {
        // Codes 0 to 5 are assigned one per view, and the label travels alongside the code in the
        // same tag object.
        OrderFilterItem orderFilterItem = new OrderFilterItem(0, "全部");
        view.setTag(orderFilterItem);
        selectFilter(filterClickListener, view);
    }

    private void onChargeClick(View.OnClickListener filterClickListener, View view) {
        OrderFilterItem orderFilterItem = new OrderFilterItem(5, "充值");
        view.setTag(orderFilterItem);
        selectFilter(filterClickListener, view);

    }

    private void onConsumptionClick(View.OnClickListener filterClickListener, View view) {
        OrderFilterItem orderFilterItem = new OrderFilterItem(4, "消费");
        view.setTag(orderFilterItem);
        selectFilter(filterClickListener, view);
    }

    private void onSafePlayRefundClick(View.OnClickListener filterClickListener, View view) {
        OrderFilterItem orderFilterItem = new OrderFilterItem(3, "安心玩退款");
        view.setTag(orderFilterItem);
        selectFilter(filterClickListener, view);
    }

    private void onSmallRecycleClick(View.OnClickListener filterClickListener, View view) {
        OrderFilterItem orderFilterItem = new OrderFilterItem(1, "小号回收");
        view.setTag(orderFilterItem);
        selectFilter(filterClickListener, view);
    }

    private void onSmallRedemptionClick(View.OnClickListener filterClickListener, View view) {
        OrderFilterItem orderFilterItem = new OrderFilterItem(2, "小号赎回");
        view.setTag(orderFilterItem);
        selectFilter(filterClickListener, view);
    }

    /**
     * Deselects the previous view before selecting the new one, so exactly one view stays
     * highlighted, even when the same view is tapped twice. Only then does it notify the listener
     * and close.
     */
    private void selectFilter(View.OnClickListener filterClickListener, View view) {
        selectedView.setSelected(false);
        view.setSelected(true);
        selectedView = view;
        filterClickListener.onClick(view);
        dismiss();
    }

}
