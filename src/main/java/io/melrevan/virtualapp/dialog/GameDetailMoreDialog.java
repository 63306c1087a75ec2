/*
 * Shows a bottom sheet on the game detail screen for sharing, collecting and feedback. Before
 * showing, setCollectState supplies the bean and the current collect state, and setShareListener
 * supplies the listener for share taps. onViewCreated writes the app logo as a PNG into the app's
 * external files directory if the file is absent, and reflects the collect state in the collect
 * icon. onCollectClick chooses between addCollect and cancelCollect. collectPending blocks
 * overlapping requests until a callback clears it, and onCollectChanged copies the result into the
 * bean and the icon.
 */
package io.melrevan.virtualapp.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.view.AbsDialogFragment;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.GameDetailBean;
import io.melrevan.virtualapp.callback.IndexedSelectListener;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.feedback.FeedBackActivity;
import io.melrevan.virtualapp.view.StrokeTextView;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Bottom sheet of share targets, collect and feedback. Each share tap reports a fixed code to the
 * share listener and closes the sheet.
 */
public class GameDetailMoreDialog extends AbsDialogFragment {
    /**
     * Name of the logo PNG that onViewCreated writes under getExternalFilesDir(null).
     */
    public static final String LOGO_FILE_NAME = "app_logo.png";
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.tv_wx)
    StrokeTextView tvWx;
    @BindView(R.id.iv_wx_square)
    ImageView ivWxSquare;
    @BindView(R.id.tv_wx_square)
    StrokeTextView tvWxSquare;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.tv_qq)
    StrokeTextView tvQq;
    @BindView(R.id.iv_qq_space)
    ImageView ivQqSpace;
    @BindView(R.id.tv_qq_space)
    StrokeTextView tvQqSpace;
    @BindView(R.id.iv_share_link)
    ImageView ivShareLink;
    @BindView(R.id.tv_share_link)
    StrokeTextView tvShareLink;
    @BindView(butterknife.R.id.title)
    StrokeTextView title;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;

    /**
     * May be null, in which case share taps only close the sheet.
     */
    private IndexedSelectListener shareListener;

    private GameDetailBean gameDetailBean;
    /**
     * Current collect state. setCollectState seeds it, and afterwards only successful requests
     * change it.
     */
    private boolean isCollected;
    /**
     * True from the moment a collect request is sent until one of its callbacks runs.
     */
    private boolean collectPending;

    /**
     * The sheet spans the full width, sits at the bottom of the screen and slides in from below.
     */
    @Override
    protected void setupWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setWindowAnimations(com.melrevan.base.R.style.Anim_bottomToTop300);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String path = context.getExternalFilesDir(null) + File.separator + LOGO_FILE_NAME;
        // The file is written only when absent, so later openings reuse it. The drawable is
        // converted to a bitmap just for this save.
        if (!FileUtils.isFileExists(path)) {
            Bitmap bitmap = ImageUtils.drawable2Bitmap(getResources().getDrawable(R.mipmap.app_logo));
            ImageUtils.save(bitmap, path, Bitmap.CompressFormat.PNG);
        }
        ivCollect.setSelected(isCollected);
    }

    // the share listener receives a code identifying the chosen share target
    @OnClick({R.id.iv_qq, R.id.iv_wx_square, R.id.iv_share_link, R.id.iv_wx, R.id.iv_qq_space, R.id.tv_cancel,
            R.id.iv_collect, R.id.iv_feedback})
    public void onViewClicked(View view) {
        // Share taps report their code and close the sheet. Collect and feedback keep the sheet
        // open, and cancel only closes it.
        switch (view.getId()) {
            case R.id.iv_qq:
                if (shareListener != null) {
                    shareListener.onIndexSelected(291);
                }
                dismiss();
                break;
            case R.id.iv_wx_square:
                if (shareListener != null) {
                    shareListener.onIndexSelected(294);
                }
                dismiss();
                break;
            case R.id.iv_share_link:
                if (shareListener != null) {
                    shareListener.onIndexSelected(295);
                }
                dismiss();
                break;
            case R.id.iv_wx:
                if (shareListener != null) {
                    shareListener.onIndexSelected(293);
                }
                dismiss();
                break;
            case R.id.iv_qq_space:
                if (shareListener != null) {
                    shareListener.onIndexSelected(292);
                }
                dismiss();
                break;
            case R.id.iv_collect:
                onCollectClick();
                break;
            case R.id.iv_feedback:
                // Passes flag 1 to FeedBackActivity through ActivityNavigator. The sheet stays
                // open behind it.
                Map<String, Object> params = new HashMap<>();
                params.put("flag", 1);
                ActivityNavigator.startActivity(getActivity(), FeedBackActivity.class, params);
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_game_detail_share;
    }

    /**
     * The bean gives the game id the collect requests send.
     */
    public void setCollectState(GameDetailBean gameDetailBean, boolean collectState) {
        this.gameDetailBean = gameDetailBean;
        isCollected = collectState;
    }

    /**
     * Requires a logged-in user, otherwise it opens login. A tap while a request runs is dropped;
     * a collected game is cancelled, any other is added.
     */
    private void onCollectClick() {
        if (!UserManager.getInstance().isLoggedIn()) {
            UserManager.getInstance().startLoginActivity(getActivity());
            return;
        }
        if (collectPending) {
            return;
        }
        // Set before the request so that later taps are ignored. Every callback of both requests
        // clears it; otherwise collect would stay blocked for the life of the sheet.
        collectPending = true;
        if (isCollected) {
            cancelCollect();
        } else {
            addCollect();
        }
    }

    /**
     * The bean keeps the state, so the sheet opened again shows it; the view follows while shown.
     */
    private void onCollectChanged(boolean collected) {
        isCollected = collected;
        gameDetailBean.setIs_shoucang(collected ? 1 : 0);
        // A response can arrive after the sheet is gone, so the icon is updated only while the
        // activity is alive and the view field is set.
        if (ActivityUtils.isActivityAlive(getActivity()) && ivCollect != null) {
            ivCollect.setSelected(collected);
        }
    }

    /**
     * Sends uid, game id and type 1. On success, isCollected becomes true and a toast confirms; an
     * error only clears collectPending.
     */
    private void addCollect() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserManager.getInstance().getUser().getGlUid());
        params.put("game_id", gameDetailBean.getGameId());
        params.put("type", 1);

        ApiClient.upload(getContext(), ServiceInterface.addCollect, params, new SignedCallback<String>(getContext(), String.class) {
            @Override
            public void onError(int code, String msg) {
                collectPending = false;
            }

            @Override
            public void onFailure(int code, String msg) {
                collectPending = false;
                ToastUtils.show(msg);
            }


            @Override
            public void onSuccess(String response, int id) {
                collectPending = false;
                onCollectChanged(true);
                ToastUtils.show("收藏成功");
            }
        });
    }

    /**
     * Sends the same three parameters as addCollect, in insertion order, through
     * ApiClient.request. Every callback clears collectPending. Errors and failures show the
     * message and leave the state unchanged; only success marks the game as not collected.
     */
    private void cancelCollect() {

        Map<String, Object> params = new LinkedHashMap<>();
        params.put("uid", UserManager.getInstance().getUser().getGlUid());
        params.put("game_id", gameDetailBean.getGameId());
        params.put("type", 1);

        ApiClient.request(getContext(), ServiceInterface.cancelCollect, params, new SignedCallback<String>(getContext(), String.class) {
            @Override
            public void onError(int code, String msg) {
                collectPending = false;
                ToastUtils.show(msg);
            }

            @Override
            public void onFailure(int code, String msg) {
                collectPending = false;
                ToastUtils.show(msg);
            }


            @Override
            public void onSuccess(String response, int id) {
                collectPending = false;
                onCollectChanged(false);
                ToastUtils.show("取消收藏成功");
            }
        });

    }

    /**
     * Can be set before or after showing, because each tap reads the field at the moment it
     * happens.
     */
    public void setShareListener(IndexedSelectListener shareListener) {
        this.shareListener = shareListener;
    }
}
