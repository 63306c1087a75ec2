/*
 * A top-anchored tip dialog shown before a game is opened. setGameInfo stores the game, the
 * listener and the close-button choice, and it immediately writes state to MultiProcessSpHelper.
 * onViewCreated fills in the game name and icon, or dismisses itself when no game was set. The
 * close and open buttons both dismiss the dialog and remove the cached download info, and open
 * also clears a translate flag and notifies OpenGameListener. The other two clickable views only
 * toggle selection, and the tip toggle shows an explanatory message when it is switched on.
 */
package io.melrevan.virtualapp.dialog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.utils.ImageLoader2;
import com.melrevan.base.view.AbsDialogFragment;

import io.melrevan.virtualapp.bean.GameDetailBean;
import io.melrevan.virtualapp.utils.AppUtils;
import io.melrevan.virtualapp.utils.DialogUtils;
import io.melrevan.virtualapp.utils.multiProcessSp.MultiProcessSpHelper;
import io.melrevan.virtualapp.view.CircleProgressImageView;
import io.melrevan.virtualapp.view.StrokeTextView;

public class GamePluginTipDialog extends AbsDialogFragment {

    private static final int TIP_CODE = 0x125;

    @BindView(R.id.game_icon)
    CircleProgressImageView gameIcon;
    @BindView(R.id.tv_game_name)
    StrokeTextView tvGameName;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.tv_open_game)
    StrokeTextView tvOpenGame;
    @BindView(R.id.iv_circle_tip)
    ImageView ivCircleTip;
    @BindView(R.id.img_close)
    ImageView ivCloseBtn;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.ly_intercept_ad)
    RelativeLayout lyInterceptAd;
    @BindView(R.id.ll_tip)
    LinearLayout llTip;

    private GameDetailBean gameDetail;

    /**
     * Set through setLocalIcon; when non-null it is shown instead of the game's logo URL, so it
     * must be set before onViewCreated.
     */
    private Drawable localIconDrawable;

    /**
     * Optional: the open button checks it for null before calling it.
     */
    private GamePluginTipDialog.OpenGameListener openGameListener;

    @Override
    protected boolean shouldBeCancelable() {
        return false;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_game_plugin_select;
    }

    @Override
    protected void setupWindow(Window window) {
        // 276dp wide and content-sized, with TOP gravity plus y = 170dp, so the dialog sits 170dp
        // below the top of the window instead of centered.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtils.dp2px(276.0F);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.TOP;
        lp.y = DensityUtils.dp2px(170.0F);
        window.setAttributes(lp);
    }

    private boolean showCloseBtn;
    private boolean localGame;
    /**
     * The preference writes happen right here at call time, before the dialog is shown:
     * translateAlive is set to false, and request_params is stored only for games that are not
     * local.
     */
    public void setGameInfo(GameDetailBean detail, GamePluginTipDialog.OpenGameListener listener, boolean showCloseBtn,boolean localGame) {
        this.gameDetail = detail;
        this.openGameListener = listener;
        this.showCloseBtn = showCloseBtn;
        this.localGame = localGame;
        MultiProcessSpHelper.getInstance().putBoolean("translateAlive", false);
        if (!localGame) {
            String requestParams = AppUtils.buildTagParamsJson(detail);
            MultiProcessSpHelper.getInstance().putString("request_params",requestParams);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without setGameInfo there is nothing to show, so the dialog closes before any view is
        // touched.
        if (gameDetail == null) {
            dismiss();
            return;
        }
        tvGameName.setText(gameDetail.getName());
        ImageLoader2.loadImage(localIconDrawable != null ? localIconDrawable : gameDetail.getLl_logo(), gameIcon);
        ivCloseBtn.setVisibility(showCloseBtn ? View.VISIBLE : View.GONE);
        // The checkbox starts selected each time the view is created.
        ivSelect.setSelected(true);
    }
    @OnClick({R.id.iv_select, R.id.tv_open_game, R.id.ll_tip, R.id.img_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The close and open paths both dismiss and both remove the cached download info under
            // the same key.
            case R.id.img_close:
                dismiss();
                CacheDiskUtils.getInstance().remove("last_game_download_info");
                break;
            case R.id.iv_select:
                ivSelect.setSelected(!ivSelect.isSelected());
                break;
            case R.id.tv_open_game:
                // The flag is written before the listener runs, so onOpenGame already sees
                // isPluginTranslate as false.
                MultiProcessSpHelper.getInstance().writeBoolean("isPluginTranslate", false);
                if (openGameListener != null) {
                    openGameListener.onOpenGame();
                }
                dismiss();
                CacheDiskUtils.getInstance().remove("last_game_download_info");
                break;
            case R.id.ll_tip:
                // The message appears only when the toggle turns on; turning it off shows nothing.
                ivCircleTip.setSelected(!ivCircleTip.isSelected());
                if (ivCircleTip.isSelected()) {
                    DialogUtils.showFeedbackResultNoAnim(getContext(), "勾选之后下次将不会提醒。若需修改，请在游戏详情-右上角的更多按钮进行修改。");
                }
                break;

            default:
                break;
        }
    }

    /**
     * Callback for the open button, run once per press before the dialog dismisses itself.
     */
    public interface OpenGameListener {

        void onOpenGame();
    }

    /**
     * Only affects the icon if called before onViewCreated reads the field.
     */
    public void setLocalIcon(Drawable localIcon) {
        this.localIconDrawable = localIcon;
    }
}
