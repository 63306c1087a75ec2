/*
 * Shows a centred, non-cancelable VIP offer dialog with a title built from the product's name and
 * price, and up to four benefit items in a four-column grid. The caller passes data through
 * setPayData before the view is created, and onViewCreated reads it. Without a product, only the
 * close icon is wired, and it just dismisses. With data, closing reports 199 and confirming
 * reports 200 with the product to the ItemProgressListener, each after dismissing.
 */
package io.melrevan.virtualapp.dialog.pay;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.utils.SpacingDecoration;
import com.melrevan.base.view.AbsDialogFragment;

import io.melrevan.virtualapp.adapter.ItemViewDelegate.CloudVipPayClosePowerDelegate;
import io.melrevan.virtualapp.bean.CloudVipBean;
import io.melrevan.virtualapp.callback.ItemProgressListener;
import io.melrevan.virtualapp.view.StrokeTextView;

import java.util.ArrayList;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 云手机会员开通 tip 弹窗
 */
public class CloudVipPayCloseDialog extends AbsDialogFragment {
    @BindView(R.id.tv_title)
    StrokeTextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rv_vip_content)
    RecyclerView recyclerView;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * Set by setPayData; while null, onViewCreated takes the close-only path and the title is
     * never filled.
     */
    private CloudVipBean.ProductBean product;

    /**
     * Filled by setPayData with at most the first four benefits, which matches the four-column
     * grid.
     */
    private final ArrayList<CloudVipBean.InterestsBean> interests = new ArrayList<>();

    /**
     * Gets 199 when the offer is declined and 200 when it is accepted; it may be null, and then no
     * result is reported.
     */
    private ItemProgressListener resultCallback;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_cloud_vip_pay_close_tip;
    }

    @Override
    protected boolean shouldBeCancelable() {
        return false;
    }

    @Override
    protected void setupWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is ScreenUtils.getScreenWidth() less 90dp, e.g. at density 3 with ScreenUtils.getScreenWidth() = 1080: 1080 - 270 = 810 px.
        params.width = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(90.0F);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fallback path: tvCommit gets no listener, and the close icon dismisses without notifying
        // resultCallback.
        if (product == null || interests == null) {
            ivClose.setOnClickListener(this::onCloseClick);
            return;
        }


        // For example, a name "A" and a price "9.9" give the title 开通A仅9.9元.
        String title = String.format("开通%s仅%s元", product.getName(), product.getPrice());
        tvTitle.setText(title);
        // 套餐权益

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        // The item click handler is empty, so tapping a benefit does nothing.
        adapter.register(CloudVipBean.InterestsBean.class, new CloudVipPayClosePowerDelegate((data, pos) -> {

        }));
        adapter.setItems(interests);
        // 4 列之间的间距
        int width = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(325.0F)) / 3;
        // The gap is computed just above as (screen width − 325dp) / 3, for example (1080 − 975) /
        // 3 = 35 px at density 3 on a 1080 px screen.
        recyclerView.addItemDecoration(new SpacingDecoration(width, 0, false));
        recyclerView.setAdapter(adapter);

        // With data, the close icon maps to onCancelClick, so declining is reported, unlike the
        // fallback onCloseClick.
        ivClose.setOnClickListener(this::onCancelClick);
        tvCommit.setOnClickListener(this::onConfirmClick);
    }

    public void setPayData(CloudVipBean.ProductBean product, ArrayList<CloudVipBean.InterestsBean> interests,
                           ItemProgressListener resultCallback) {
        this.product = product;
        this.resultCallback = resultCallback;

        // interests must be non-null because size() is called on it; with six items, only indices
        // 0–3 are copied.
        for (int i = 0; i < interests.size(); i++) {
            if (i >= 4) {
                break;
            }
            this.interests.add(interests.get(i));
        }
    }


    /**
     * Used only when no product is set; it dismisses without any callback.
     */
    private void onCloseClick(View view) {
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    /**
     * 放弃开通，关闭弹窗
     */
    private void onCancelClick(View view) {
        if (getDialog() != null) {
            getDialog().dismiss();
        }
        if (resultCallback != null) {
            // An empty string stands in for the payload, since nothing was chosen.
            resultCallback.onItemProgress("", 199);
        }
    }


    /**
     * 继续开通，关闭弹窗
     */
    private void onConfirmClick(View view) {
        if (getDialog() != null) {
            getDialog().dismiss();
        }
        if (resultCallback != null) {
            // Passes the product shown in the title back, so the caller can go on to buy it.
            resultCallback.onItemProgress(product, 200);
        }
    }
}
