/*
 * Shows one gift's icon, trimmed name, game name, content, time limit and optional tip, plus a
 * single action button. setGameInfo-style setup happens through setGiftData, which supplies the
 * gift, the game name and an ItemProgressListener. Pressing the action button reports a result
 * code to that listener and closes the dialog. For an already-received gift it first copies the
 * gift code to the clipboard.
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

import io.melrevan.virtualapp.bean.GiftInfoBean;
import io.melrevan.virtualapp.callback.ItemProgressListener;
import io.melrevan.virtualapp.utils.AppUtils;
import io.melrevan.virtualapp.view.CircleProgressImageView;
import io.melrevan.virtualapp.view.StrokeTextView;

/**
 * Shows one gift. setGiftData must be called before the view is created, because onViewCreated
 * reads giftInfo; a dialog without giftInfo closes itself.
 */
public class GameGiftDetailDialog extends AbsDialogFragment {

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

    private GiftInfoBean giftInfo;

    /**
     * Called directly in onReceiveClicked, so it must be non-null before the action button can be
     * pressed.
     */
    private ItemProgressListener resultCallback;
    private String gameName;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_game_gift_detail;
    }

    @Override
    protected void setupWindow(Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        // Only width (273dp) and gravity are changed; height keeps whatever the window attributes
        // already held.
        lp.width = DensityUtils.dp2px(273.0F);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (giftInfo == null) {
            dismiss();
            return;
        }
        ImageLoader2.loadImage(giftInfo.getIcon(), ivIcon);
        // getGiftName must be non-null here, since indexOf is called on it unguarded.
        String giftName = giftInfo.getGiftName();
        // strip everything up to and including the closing 》 of the game title
        int index = giftName.indexOf("》");
        if (index != -1) {
            // For example "《Game》Pack" has 》 at index 5, so substring(6) gives "Pack"; a name
            // without 》 is shown whole.
            giftName = giftName.substring(index + 1);
        }
        tvGiftName.setText(giftName);
        tvGameName.setText(gameName);
        tvGiftContent.setText(giftInfo.getDes());
        tvLimitTime.setText(giftInfo.getLimitTime());
        // A null or empty description hides only the tip title; tvTip keeps the text from the
        // layout.
        if (!TextUtils.isEmpty(giftInfo.getDescription())) {
            tvTip.setText(giftInfo.getDescription());
        } else {
            tvTipTitle.setVisibility(View.GONE);
        }
        // A received gift gets the copy-and-enter label and the selected state, while an
        // unreceived one keeps the layout's label and unselected look.
        if (giftInfo.isReceive()) {
            tvGiftReword.setText("复制并进入游戏");
            tvGiftReword.setSelected(true);
        }
        // Listeners are attached only after the giftInfo check, so a dialog that dismissed itself
        // has no click handlers.
        tvGiftReword.setOnClickListener(this::onReceiveClicked);
        ivClose.setOnClickListener(this::onCloseClicked);
    }

    public void setGiftData(String gameName, GiftInfoBean sectionData, ItemProgressListener callback) {
        this.giftInfo = sectionData;
        this.gameName = gameName;
        this.resultCallback = callback;
    }

    private void onReceiveClicked(View view) {
        // 199: received gift code copied, 200: gift not received yet
        if (giftInfo.isReceive()) {
            // The code goes to the clipboard before the listener hears 199, so the listener can
            // rely on it being there.
            AppUtils.copyToClipboard(giftInfo.getGiftCode());
            resultCallback.onItemProgress("", 199);
            dismiss();
            return;
        }
        // Nothing is copied for an unreceived gift; the 200 code leaves the next step to the
        // listener.
        resultCallback.onItemProgress("", 200);
        dismiss();
    }

    private void onCloseClicked(View view) {
        dismiss();
    }


}
