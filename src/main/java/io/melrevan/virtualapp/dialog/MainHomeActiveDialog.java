/*
 * Shows a promotional activity image; tapping it reports the click to the server, opens a game
 * detail, game menu detail or function screen chosen by the activity's jump type, and closes the
 * dialog. setCenterActivity must be called before the view is created, because onViewCreated reads
 * it to load the image and decide whether the picture is clickable. The close image always
 * dismisses.
 */
package io.melrevan.virtualapp.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.utils.ImageLoader2;
import com.melrevan.base.view.AbsDialogFragment;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.event.MainHomeActiveBean;
import io.melrevan.virtualapp.http.StringCallback;
import io.melrevan.virtualapp.ui.detail.GameDetailActivity;
import io.melrevan.virtualapp.ui.func.FunctionActivity;
import io.melrevan.virtualapp.ui.gamemenu.GameMenuDetailActivity;

import java.util.HashMap;
import java.util.Map;

public class MainHomeActiveDialog extends AbsDialogFragment {
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    /**
     * When null at onViewCreated, no image loads and the picture gets no click listener, so the
     * iv_pic branch only runs with a non-null value.
     */
    private MainHomeActiveBean.CenterActivityBean centerActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_main_home_active;
    }

    @Override
    protected void setupWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        // Full window width, centered; the height is left as the existing window attributes give
        // it.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pic:
                //上报活动点击
                Map<String, Object> params = new HashMap<>();
                // The click report is sent before navigation for every jump type, with a plain
                // StringCallback, so its outcome does not hold up or change the navigation.
                params.put("activity_id", centerActivity.getId());
                ApiClient.upload(getContext(), ServiceInterface.activeClickReport, params,
                        new StringCallback(getContext()));

                // Jump types 1 and 2 pass the associated id; 3 and 4 pass the associated URL and
                // the title in a Bundle with type 33; any other value only dismisses.
                if (centerActivity.getJumpType() == 1) {
                    // context is cast to AppCompatActivity, so a host of another type throws
                    // here.
                    GameDetailActivity.start((AppCompatActivity) context, centerActivity.getJumpAssocId());
                } else if (centerActivity.getJumpType() == 2) {
                    GameMenuDetailActivity.start((AppCompatActivity) context, centerActivity.getJumpAssocId());
                } else if (centerActivity.getJumpType() == 3 || centerActivity.getJumpType() == 4) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 33);
                    bundle.putString("url", centerActivity.getJumpAssocUrl());
                    bundle.putString("content", centerActivity.getTitle());
                    ActivityNavigator.startActivity((AppCompatActivity) context, FunctionActivity.class, bundle);
                }
                // Dismiss follows the navigation start in every branch.
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Override
    protected boolean shouldBeCancelable() {
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (centerActivity != null) {
            ImageLoader2.loadImage(centerActivity.getImg(), ivPic);
            ivPic.setOnClickListener(this::onViewClicked);
        }
        ivClose.setOnClickListener(this::onViewClicked);
    }

    public void setCenterActivity(MainHomeActiveBean.CenterActivityBean centerActivity) {
        this.centerActivity = centerActivity;
    }
}
