/*
 * Shows the details of one gift in a fixed-width dialog built on AbsDialogFragment, with views
 * filled through the fields bound by its ViewBinding class. setGiftData must be called before the
 * view is created, or onViewCreated dismisses the dialog at once. The action button reports to the
 * callback and then dismisses: a gift already received has its code copied and reports 199,
 * otherwise it reports 200.
 */
package io.melrevan.virtualapp.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.utils.ImageLoader2;
import com.melrevan.base.view.AbsDialogFragment;

import io.melrevan.virtualapp.bean.VipGameGiftBean;
import io.melrevan.virtualapp.callback.ItemProgressListener;
import io.melrevan.virtualapp.utils.AppUtils;
import io.melrevan.virtualapp.view.CircleProgressImageView;
import io.melrevan.virtualapp.view.StrokeTextView;

public class VipGameGiftDetailDialog extends AbsDialogFragment {

    @BindView(R.id.iv_icon)
    CircleProgressImageView ivIcon;
    @BindView(R.id.tv_gift_name)
    StrokeTextView tvGiftName;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.tv_gift_content)
    TextView tvGiftContent;
    @BindView(R.id.tv_limit_time)
    TextView tvLimitTime;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_tip_title)
    TextView tvTipTitle;
    @BindView(R.id.tv_gift_reword)
    StrokeTextView tvGiftReword;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    private VipGameGiftBean giftBean;
    private ItemProgressListener resultCallback;
    private String gameName;

    @Override
    protected void setupWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is fixed at 273 dp; the height is left as the theme and base class give it.
        params.width = DensityUtils.dp2px(273.0F);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    /**
     * 获取布局文件资源
     *
     * @return 布局文件资源
     */
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_game_gift_detail;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no gift set there is nothing to show, so the dialog closes before any view is
        // touched.
        if (giftBean == null) {
            dismiss();
            return;
        }
        ImageLoader2.loadImage(giftBean.getLl_logo(), ivIcon);
        String giftName = giftBean.getName();
        // Drops everything up to and including the first "》". For example, "《Game》Starter pack"
        // becomes "Starter pack"; a name without "》" is kept whole.
        int index = giftName.indexOf("》");
        if (index != -1) {
            giftName = giftName.substring(index + 1);
        }
        tvGiftName.setText(giftName);
        tvGameName.setText(gameName);
        tvGiftContent.setText(giftBean.getDescription());
        tvLimitTime.setText(giftBean.getActive_date_plain());
        // The description fills both the content and the tip. When it is empty, only the tip title
        // is hidden, and tvTip keeps its layout text.
        if (!TextUtils.isEmpty(giftBean.getDescription())) {
            tvTip.setText(giftBean.getDescription());
        } else {
            tvTipTitle.setVisibility(View.GONE);
        }
        // A gift already received gets a new label and the selected state, which the view's
        // background can style differently.
        if (giftBean.isReceive()) {
            tvGiftReword.setText("复制并进入游戏");
            tvGiftReword.setSelected(true);
        }
        tvGiftReword.setOnClickListener(this::onReceiveClick);
        ivClose.setOnClickListener(this::onCloseClick);
    }

    private void onReceiveClick(View v) {
        // resultCallback is used without a null check, so setGiftData must supply one.
        if (giftBean.isReceive()) {
            AppUtils.copyToClipboard(giftBean.getGiftCode());
            resultCallback.onItemProgress("", 199);
            dismiss();
        } else {
            resultCallback.onItemProgress("", 200);
            dismiss();
        }
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    /**
     * Only stores the values; the views read them later in onViewCreated.
     */
    public void setGiftData(String gameName, VipGameGiftBean giftBean, ItemProgressListener resultCallback) {
        this.giftBean = giftBean;
        this.gameName = gameName;
        this.resultCallback = resultCallback;
    }
}
