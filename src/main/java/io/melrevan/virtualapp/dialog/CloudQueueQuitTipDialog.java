/*
 * Shows a centered, non-cancelable tip built around a list of CloudSameTypeGameBean entries and
 * reports the user's choice through an ItemProgressListener. setData provides the list and
 * listener. onViewCreated wires the quit and close buttons only when the list is non-empty, and
 * otherwise dismisses at once. Quit reports null with code 200, picking a game reports that game
 * with 199, and close dismisses without calling the listener.
 */
package io.melrevan.virtualapp.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.view.AbsDialogFragment;

import io.melrevan.virtualapp.bean.CloudSameTypeGameBean;
import io.melrevan.virtualapp.callback.ItemProgressListener;
import io.melrevan.virtualapp.view.RoundWithWaterImageView;
import io.melrevan.virtualapp.view.StrokeTextView;

import java.util.List;

public class CloudQueueQuitTipDialog extends AbsDialogFragment {
    @BindView(R.id.tv_title)
    StrokeTextView tvTitle;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.iv_cover_one)
    RoundWithWaterImageView ivCoverOne;
    @BindView(R.id.iv_cover_two)
    RoundWithWaterImageView ivCoverTwo;
    @BindView(R.id.iv_cover_three)
    RoundWithWaterImageView ivCoverThree;
    @BindView(R.id.iv_cover_four)
    RoundWithWaterImageView ivCoverFour;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.tv_four)
    TextView tvFour;
    @BindView(R.id.tv_quit)
    TextView tvQuit;
    @BindView(R.id.tv_close)
    TextView tvClose;
    /**
     * Set by setData; a null or empty list makes the dialog dismiss itself as soon as its view
     * exists.
     */
    private List<CloudSameTypeGameBean> gameList;
    /**
     * Optional, because every call to it is guarded by a null check.
     */
    private ItemProgressListener resultCallback;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_cloud_queue_quit_tip;
    }

    @Override
    protected boolean shouldBeCancelable() {
        return false;
    }

    @Override
    protected void setupWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is ScreenUtils.getScreenWidth() less 90 dp, with the 90 dp converted to pixels for the device density.
        // The height wraps the content.
        params.width = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(90.0f);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

    }

    /**
     * Call before the view is created, because onViewCreated decides from gameList whether the
     * dialog stays open.
     */
    public void setData(List<CloudSameTypeGameBean> list, ItemProgressListener listener) {
        gameList = list;
        resultCallback = listener;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (gameList != null && gameList.size() != 0) {
            for (int i = 0; i < gameList.size(); i++) {
            }
            tvQuit.setOnClickListener(v -> onQuitClicked(v));
            tvClose.setOnClickListener(v -> onCloseClicked(v));
        } else {
            if (getDialog() != null) {
                getDialog().dismiss();
            }
        }

    }

    /**
     * Dismisses first, then passes the chosen game with code 199, distinct from quit's 200.
     */
    private void onGameClicked(CloudSameTypeGameBean cloudSameTypeGameBean) {
        if (null != getDialog()) {
            this.getDialog().dismiss();
        }
        if (resultCallback != null) {
            resultCallback.onItemProgress(cloudSameTypeGameBean, 199);
        }

    }

    /**
     * Dismisses, then reports quit as a null item with code 200.
     */
    private void onQuitClicked(View v) {
        if (getDialog() != null) {
            getDialog().dismiss();
        }
        if (resultCallback != null) {
            resultCallback.onItemProgress(null, 200);
        }
    }

    /**
     * Closes without notifying resultCallback, so the listener sees neither 199 nor 200.
     */
    private void onCloseClicked(View v) {
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

}
