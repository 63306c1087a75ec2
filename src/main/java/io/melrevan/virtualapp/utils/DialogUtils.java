/*
 * Builds and shows the app's modal dialogs as static helpers. Most of them create an
 * android.app.Dialog with the DialogTheme_dim style, set a layout, fill in text, wire the buttons
 * and size the window through WindowManager.LayoutParams, then either call show() or return the
 * dialog for the caller to show. Results go back through ItemProgressListener.onItemProgress,
 * usually with 200 for the confirming action and 199 for cancel or close, though some dialogs use
 * 1, 400 or 401 instead. The two seven-day sign-in dialogs share the static currentDialog and
 * currentDialogType, so only one of them can be on screen at a time. A few helpers do more than
 * layout: the recommend combo dialog runs a once-a-second countdown backed by a stored expiry
 * time, and the identity dialog posts the entered name and ID to the server and marks the cached
 * user as authenticated on success.
 */
package io.melrevan.virtualapp.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.gelaiyun.cloud.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lzf.easyfloat.utils.DisplayUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.calromex.virtual.databinding.LayoutDialogVipSign7daysBinding;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.utils.ImageLoader2;
import com.melrevan.base.view.AbsDialogFragment;
import com.xres.address_selector.widget.address_selector.AddressSelector;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.SignDialogNoramalItemViewDelegate;
import io.melrevan.virtualapp.bean.AddictionBean;
import io.melrevan.virtualapp.bean.AuthInfoBean;
import io.melrevan.virtualapp.bean.CouponInfoBean;
import io.melrevan.virtualapp.bean.ExchangeContactBean;
import io.melrevan.virtualapp.bean.GameDetailBean;
import io.melrevan.virtualapp.bean.InviteFriendCodeBean;
import io.melrevan.virtualapp.bean.RecommendProductConfigBean;
import io.melrevan.virtualapp.bean.SignBean;
import io.melrevan.virtualapp.bean.SignConfigBean;
import io.melrevan.virtualapp.bean.SignDetailConfigBean;
import io.melrevan.virtualapp.bean.UserBean;
import io.melrevan.virtualapp.callback.CancelableListener;
import io.melrevan.virtualapp.callback.ItemProgressListener;
import io.melrevan.virtualapp.db.MyGameBean;
import io.melrevan.virtualapp.dialog.PreventAddictionDialog;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.EventReporter;
import io.melrevan.virtualapp.manager.StaticConfigManager;
import io.melrevan.virtualapp.manager.TeenagerModeManager;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.func.FunctionActivity;
import io.melrevan.virtualapp.ui.func.WebDialogFragment;
import io.melrevan.virtualapp.ui.me.FullScreenWebActivity;
import io.melrevan.virtualapp.ui.me.MyBenefitActivity;
import io.melrevan.virtualapp.view.CircleProgressImageView;
import io.melrevan.virtualapp.view.RoundWithWaterImageView;
import io.melrevan.virtualapp.view.StrokeTextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 弹窗工具类
 */
public class DialogUtils {
    /**
     * 当前签到弹窗类型：1 普通签到，2 会员签到
     */
    public static int currentDialogType;
    /**
     * Holds the most recent seven-day sign-in dialog from either sign-in method. Both methods
     * first check isShowing() on it and return without building anything while it is on screen.
     * Nothing here sets it back to null, so that isShowing() check, not a null check, decides
     * whether a new sign-in dialog may open.
     */
    public static Dialog currentDialog;

    /**
     * Builds the dialog but does not show it; the caller shows it, as showHomeGuideDialog does.
     * Back and outside taps are disabled. Both the top close icon (199) and the text button (200)
     * report and then dismiss only inside the callback != null check, so callback must be non-null
     * or nothing can close the dialog.
     */
    public static Dialog createConfirmWithCloseDialog(Context context, String title, String content, String btnText,
                                                      ItemProgressListener callback) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_general_style_confrim_with_close);
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        TextView tvClose = dialog.findViewById(R.id.tv_close);
        tvTitle.setText(title);
        tvContent.setText(content);
        tvClose.setText(btnText);
        dialog.findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (callback != null) {
                callback.onItemProgress("", 199);
                dialog.dismiss();
            }
        });
        tvClose.setOnClickListener(v -> {
            if (callback != null) {
                callback.onItemProgress("", 200);
                dialog.dismiss();
            }
        });
        // The width is set on the window after setContentView so that it overrides the layout's
        // own width; the height is left to the theme and layout.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtils.dp2px(273);
        window.setAttributes(lp);
        return dialog;
    }

    /**
     * Shows a non-cancelable tip and replaces the layout's button text with the
     * go-to-official-site label. Tapping the button reports 200 with an empty string and leaves
     * the dialog showing. The method returns nothing, so the caller has no handle with which to
     * dismiss it.
     */
    public static void showOfficialSiteTip(Context context, String content, ItemProgressListener callback) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_my_game_menu_result_tip);
        dialog.findViewById(R.id.tv_close).setOnClickListener(v -> {
            if (callback != null) {
                callback.onItemProgress("", 200);
            }
        });
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvContent.setText(content);
        TextView tvClose = dialog.findViewById(R.id.tv_close);
        tvClose.setText("前往官网");

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DensityUtils.dp2px(278);
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Shows the dialog right away rather than only building it. Cancel only dismisses. Confirm
     * passes list and callback to clearGameCaches before dismissing, so callback hears nothing
     * about a cancel. Only outside taps are blocked, so back still closes it without any report.
     */
    public static void createClearGameCacheConfirm(Context context, List<MyGameBean> list, ItemProgressListener callback) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_clear_game_cache_confirm);
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.btn_sure).setOnClickListener(v -> {
            clearGameCaches(list, callback);
            dialog.dismiss();
        });
        dialog.show();
    }

    public static void clearGameCaches(List<MyGameBean> list, ItemProgressListener callback) {

    }

    /**
     * Shows a received gift code with three actions. Cancel dismisses and then reports 199.
     * Confirm dismisses and, only when callback is non-null, copies the code and reports it with
     * 200. The copy button copies and shows a toast but leaves the dialog open. No cancel flags
     * are set, so back and outside taps follow the Dialog defaults and the theme, and neither
     * reports anything.
     */
    public static void showGiftReceiveInstalled(Context context, String giftCode, ItemProgressListener callback) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setContentView(R.layout.dialog_game_gift_receive_success_game_install);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvConfirm = dialog.findViewById(R.id.tv_confirm);
        TextView tvCopy = dialog.findViewById(R.id.tv_copy);
        TextView tvCode = dialog.findViewById(R.id.tv_code);
        tvCode.setText(giftCode);
        tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onItemProgress("", 199);
            }
        });

        tvConfirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                AppUtils.copyToClipboard(giftCode);
                callback.onItemProgress(giftCode, 200);
            }
        });

        tvCopy.setOnClickListener(v -> {
            AppUtils.copyToClipboard(giftCode);
            ToastUtils.show("复制成功");
        });

        // The code text is kept 63 dp narrower than the window below (150 dp versus 87 dp taken
        // from the same ScreenUtils.getScreenWidth() value), leaving room for the copy button beside it.
        tvCode.setMaxWidth(ScreenUtils.getScreenWidth() - DensityUtils.dp2px(150));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(87);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }


    /**
     * Builds but does not show a non-cancelable success notice with no close control wired here,
     * so the caller owns both show() and dismiss(). createReservationSuccessTip builds the same
     * kind of notice from a different layout.
     */
    public static Dialog createReservationSuccessDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_h5_reservation_game_success);
        TextView tvDes = dialog.findViewById(R.id.tv_des);

        // With SpanUtils a style setter applies to the segment appended just before it.
        // setForegroundColor after the second append therefore tints only the middle phrase and
        // leaves the text before and after it in the default color.
        SpanUtils.with(tvDes)
                .append("新游上线后，将通过")
                .append("免费短信")
                .setForegroundColor(context.getResources().getColor(R.color.color_ffae00))
                .append("通知您")
                .create();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtils.dp2px(273);
        // Gravity.TOP together with y = 210 dp places the dialog's top edge 210 dp below the top
        // of the window instead of centering it.
        lp.gravity = Gravity.TOP;
        lp.y = DensityUtils.dp2px(210);
        window.setAttributes(lp);
        return dialog;
    }

    /**
     * Always returns the dialog, but shows it only when the offer passes the checks below, so
     * callers must not assume the returned dialog is on screen. context must be an
     * AppCompatActivity because its support FragmentManager shows the web dialog.
     */
    public static Dialog showRecommendComboDialog(AppCompatActivity context, ItemProgressListener callback) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_main_recommen_combo);
        // Static config 1035 must be a RecommendProductConfigBean; any other type makes this cast
        // throw ClassCastException. A null result is handled by the check below.
        RecommendProductConfigBean recommendProductConfigBean = (RecommendProductConfigBean) StaticConfigManager.getInstance()
                .getStaticConfig(1035);
        // The expiry is kept in preferences as epoch milliseconds. A stored 0 means the countdown
        // has not started yet, and the background task below uses that as the signal to start it.
        long expireTime = PreferenceHelper.getInstance().getLong("recommend_product_expire_time");
        UserBean userBean = UserManager.getInstance().getUser();
        // Skips the offer and reports 199 in four cases: the config is missing or has status 0, no
        // user is loaded, getbuyMember() is 1, or a stored expiry is already in the past. callback
        // is called here without a null check, so it must be non-null. The returned dialog has its
        // content set but is never shown on this path.
        if (recommendProductConfigBean == null || recommendProductConfigBean.getStatus() == 0
                || userBean == null || userBean.getbuyMember() == 1
                || (expireTime != 0 && expireTime < System.currentTimeMillis())) {
            callback.onItemProgress("", 199);
            return dialog;
        }

        TextView tvTimeHour = dialog.findViewById(R.id.tv_time_hour);
        TextView tvTimeMinute = dialog.findViewById(R.id.tv_time_minute);
        TextView tvTimeSecond = dialog.findViewById(R.id.tv_time_second);
        TextView tvSubDes = dialog.findViewById(R.id.tv_subtitle);
        TextView tvComboDes = dialog.findViewById(R.id.tv_combo_des);
        TextView tvPrice = dialog.findViewById(R.id.tv_combo_price);
        tvPrice.setText(recommendProductConfigBean.getPrice());
        tvComboDes.setText(recommendProductConfigBean.getPop_title());
        tvSubDes.setText(recommendProductConfigBean.getHome_title());
        TextView tvPay = dialog.findViewById(R.id.tv_combo_pay);
        // In teenager mode the pay button only shows a toast. Otherwise it opens a web dialog
        // fragment for the configured RECOMMEND_MEAL_POP_URL. When that fragment is dismissed this
        // dialog is dismissed too, and the countdown then stops on its next tick.
        tvPay.setOnClickListener(v -> {
            if (TeenagerModeManager.getInstance().isTeenagerModeEnabled()) {
                ToastUtils.show("青少年模式下无法使用该功能");
                return;
            }
            AbsDialogFragment fragment = WebDialogFragment.newInstance("homeRecommend", StaticConfigManager.getInstance().getConfigString(StaticConfigManager.RECOMMEND_MEAL_POP_URL));
            fragment.show(context.getSupportFragmentManager(), "webDialogFragment");
            fragment.setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface webDialog) {
                    dialog.dismiss();
                }
            });
            EventReporter.postEvent(context, 1);
        });
        ImageView ivClose = dialog.findViewById(R.id.iv_dialog_close);
        ivClose.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // The dialog is shown before the timer starts, so the first tick, 300 ms later, finds it
        // showing and does not cancel itself.
        dialog.show();
        // Ticks every 1000 ms after a 300 ms delay on a single background thread. doInBackground
        // works out the remaining seconds, and onSuccess, which ThreadUtils delivers on the main
        // thread, updates the three time views.
        ThreadUtils.executeBySingleAtFixRate(new ThreadUtils.SimpleTask<Long>() {
            @Override
            public Long doInBackground() throws Throwable {
                // Once the dialog has been dismissed, cancel() stops further ticks. There is no
                // return after it, so the rest of this call still runs.
                if (!dialog.isShowing()) {
                    cancel();
                }

                // The first tick after the countdown starts fixes the expiry. With
                // getExpire_times() of 2, the stored time becomes now + 2 * 60 * 60 * 1000 = now +
                // 7,200,000 ms. Later ticks, and later launches of this dialog, reuse that stored
                // value instead of restarting the window.
                int expireTimeEvent = recommendProductConfigBean.getExpire_times();
                long mExpireTime = PreferenceHelper.getInstance().getLong("recommend_product_expire_time");
                if (mExpireTime == 0) {
                    mExpireTime = System.currentTimeMillis() + expireTimeEvent * 60 * 60 * 1000;
                    PreferenceHelper.getInstance().putLong("recommend_product_expire_time", mExpireTime);
                }
                // Gives the remaining whole seconds. Integer division truncates, so 7,199,999 ms
                // left becomes 7199 s.
                return (mExpireTime - System.currentTimeMillis()) / 1000;
            }

            @Override
            public void onSuccess(Long aLong) {
                // At zero or below the countdown ends and the dialog closes. Because the stored
                // expiry is now in the past, the early-exit check at the top keeps the offer from
                // being shown again.
                if (aLong <= 0) {
                    cancel();
                    dialog.dismiss();
                    return;
                }

                // Splits the seconds into hours, minutes and seconds. For 7199 s: hour = 7199 /
                // 3600 = 1, minute = 3599 / 60 = 59, second = 7199 % 60 = 59, shown as 01, 59, 59.
                // Hours are not capped at 24, so 90000 s shows 25 in the hour field.
                long hour = aLong / 3600;
                long minute = (aLong % 3600) / 60;
                long second = aLong % 60;
                tvTimeHour.setText(String.format("%02d", hour));
                tvTimeMinute.setText(String.format("%02d", minute));
                tvTimeSecond.setText(String.format("%02d", second));
            }
        }, 300, 1000, TimeUnit.MILLISECONDS);
        return dialog;
    }

    /**
     * Shows a non-cancelable card with the game's logo and name. The close icon and the open
     * button both only dismiss, and nothing is reported back to the caller.
     */
    public static void showLaunchWordDialog(AppCompatActivity activity, GameDetailBean gameDetailBean) {
        Dialog dialog = new Dialog(activity, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_launch_word);
        RoundedImageView gameIcon = dialog.findViewById(R.id.game_icon);
        TextView tvGameName = dialog.findViewById(R.id.tv_game_name);

        ImageLoader2.loadImage(gameDetailBean.getLl_logo(), gameIcon);
        tvGameName.setText(gameDetailBean.getName());
        ImageView imgClose = dialog.findViewById(R.id.img_close);
        imgClose.setOnClickListener(v -> {
            // The close button dismisses only when ActivityUtils.isActivityAlive(activity) is true.
            if (ActivityUtils.isActivityAlive(activity)) {
                dialog.dismiss();
            }
        });
        TextView tvOpen = dialog.findViewById(R.id.tv_open_game);
        // Dismisses without the activity-alive check that the close icon applies.
        tvOpen.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * A single-button acknowledgement. Back and outside taps are disabled, so only the sure button
     * closes it, and no result is reported.
     */
    public static void showKnowTipDialog(Context context, String title, String content) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_general_style_tip_i_know);
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvContent.setText(content);
        TextView tvSure = dialog.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * 青少年模式引导弹窗
     */
    public static void showTeenagerModelExplain(Activity context, String message) {
        // A null or empty message keeps the layout's default description. Skip dismisses only
        // while the activity is alive. Open starts FunctionActivity with type 37 in the bundle and
        // then dismisses.
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_teenager_model_explain);
        TextView tvOpen = dialog.findViewById(R.id.teenager_model_dialog_text_enter);
        TextView tvSkip = dialog.findViewById(R.id.teenager_model_dialog_text_skip);
        TextView tvDesc = dialog.findViewById(R.id.teenager_model_dialog_text1);
        if (!TextUtils.isEmpty(message)) {
            tvDesc.setText(message);
        }
        tvSkip.setOnClickListener(v -> {
            if (ActivityUtils.isActivityAlive(context)) {
                dialog.dismiss();
            }
        });
        tvOpen.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 37);
            ActivityNavigator.startActivity(context, FunctionActivity.class, bundle);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * The background image and the open image both report 200 with the game bean, so either counts
     * as opening; the close icon reports 199. Each of these dismisses first and then calls
     * listener if it is non-null. Back stays enabled and reports nothing.
     */
    public static void showHomeGameDialog(Context context, GameDetailBean bean, ItemProgressListener listener) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_ks_dy_home_game);
        RoundWithWaterImageView iconView = dialog.findViewById(R.id.iv_icon);
        TextView tvName = dialog.findViewById(R.id.tv_name);
        TextView tvDes = dialog.findViewById(R.id.tv_des);
        ImageView ivOpenBg = dialog.findViewById(R.id.iv_open_bg);
        ImageView ivClose = dialog.findViewById(R.id.iv_close);
        ImageView ivOpen = dialog.findViewById(R.id.tv_open);
        tvName.setText(bean.getName());
        ivOpenBg.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onItemProgress(bean, 200);
            }
        });

        ivClose.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onItemProgress(bean, 199);
            }
        });


        ivOpen.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onItemProgress(bean, 200);
            }
        });

        dialog.show();
    }

    /**
     * A blocking consent gate with back and outside taps disabled. The user must either accept,
     * which calls onAccept() and then dismisses, or take the cancel path.
     */
    public static void showUserProtocolConfirm(Activity activity, CancelableListener userProtocalSelectListener) {
        Dialog userProtocolDialog = new Dialog(activity, R.style.DialogTheme_dim);
        userProtocolDialog.setCanceledOnTouchOutside(false);
        userProtocolDialog.setCancelable(false);
        userProtocolDialog.setContentView(R.layout.user_protocal_confirm);

        // Cancel does not dismiss this dialog. It only calls com.blankj.utilcode.util.AppUtils.exitApp().
        userProtocolDialog.findViewById(R.id.btn_cancel).setOnClickListener(v -> com.blankj.utilcode.util.AppUtils.exitApp());
        userProtocolDialog.findViewById(R.id.btn_sure).setOnClickListener(v -> {
            if (userProtocalSelectListener != null) userProtocalSelectListener.onAccept();
            userProtocolDialog.dismiss();
        });

        userProtocolDialog.show();
    }

    /**
     * Builds but does not show a non-cancelable 273 dp progress dialog with no buttons. Only code
     * holding the returned dialog can dismiss it, so whoever shows it must also dismiss it once
     * the upload ends, whether it succeeds or fails.
     */
    public static Dialog createLemuroidArchiveUploadingDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_lemuroid_game_archive_uploading);

        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = DensityUtils.dp2px(273);
        win.setAttributes(lp);
        return dialog;
    }

    /**
     * Shows and returns a non-cancelable notice, 290 dp wide, centered, with wrap-content height.
     * Its only exit is the close button, which reports nothing.
     */
    public static Dialog showAddictionTip(Context context, String des) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_prevent_addiction);
        dialog.findViewById(R.id.tv_close).setOnClickListener(v -> dialog.dismiss());
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvContent.setText(des);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtils.dp2px(290);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    /**
     * Outside taps and back close the dialog without any callback. Only the two buttons report,
     * 199 for cancel and 200 for quit, each after dismissing.
     */
    public static void showQuitGameConfirm(Context context, ItemProgressListener callback) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_lemuroid_func_quit_game);
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) callback.onItemProgress("", 199);
        });
        dialog.findViewById(R.id.btn_sure).setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) callback.onItemProgress("", 200);
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtils.dp2px(270);
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * context must be an AppCompatActivity because of the cast. The GAME_TIME config must parse as
     * an integer; a null or non-numeric value makes parseInt throw NumberFormatException before
     * anything is shown. The fragment is shown with its simple class name as the tag and returned
     * so the caller can dismiss it.
     */
    public static AbsDialogFragment showPreventAddictionFragment(Context context) {
        PreventAddictionDialog dialog = new PreventAddictionDialog();
        String time_daily_limit_str = StaticConfigManager.getInstance().getConfigString(StaticConfigManager.GAME_TIME);
        long minute = Integer.parseInt(time_daily_limit_str);
        minute = minute / 60;
        String content = "您今日的游戏时间已经超过相关部门规定的时间，根据相关规定要求，您今日将无法启动游戏，请合理安排游戏时间，劳逸结合。";
        dialog.setDialogParams(4, content, "");
        dialog.show(((AppCompatActivity) context).getSupportFragmentManager(), PreventAddictionDialog.class.getSimpleName());
        return dialog;
    }

    /**
     * Uses the AppCompat AlertDialog rather than the themed Dialog. clickListener runs for the
     * positive button, the negative button has no listener, and AlertDialog dismisses itself after
     * either button.
     */
    public static void showGoEnableAlert(final Activity context, String message,
                                         DialogInterface.OnClickListener clickListener) {
        AlertDialog dialog = new AlertDialog.Builder(context).setMessage(message).setPositiveButton(
                "去开启",
                clickListener
        ).setNegativeButton("取消", null).create();
        dialog.show();
    }

    /**
     * Cancel reports 401 before dismissing, while sure dismisses first and then reports 200.
     * Callers must look for 401 here, not the 199 that most cancel buttons in this class report.
     */
    public static Dialog showCloudGameNetTip(Context context, ItemProgressListener callback) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_cloud_game_net_tip);
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            if (callback != null) {
                callback.onItemProgress("", 401);
            }
            dialog.dismiss();
        });
        dialog.findViewById(R.id.btn_sure).setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onItemProgress("", 200);
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Confirm passes contentResult back with tag 1, not 200, and calls callback without a null
     * check, so callback must be non-null. Cancel only dismisses and reports nothing.
     */
    public static void showClearCacheConfirmWithContent(Context context, String contentResult, ItemProgressListener<String> callback) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_clear_game_cache_confirm);
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.btn_sure).setOnClickListener(v -> {
            callback.onItemProgress(contentResult, 1);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Asks whether to leave the queue. The sure button is relabelled to continue queueing and
     * reports 200; cancel is relabelled to quit and reports 199. The image is loaded only for a
     * non-empty imgUrl, otherwise the layout's image stays. The dialog is cancelable, so back and
     * outside taps close it with no report.
     */
    public static Dialog showCloudQueueTip(Context context, String imgUrl, ItemProgressListener callback) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_cloud_game_queue_tip);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        TextView btnSure = dialog.findViewById(R.id.btn_sure);
        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);
        ImageView ivImg = dialog.findViewById(R.id.iv_img);
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoader2.loadImage(imgUrl, ivImg);
        }
        tvContent.setText("当前游戏正在排队中, 是否要退出排队");
        btnSure.setText("继续排队");
        btnCancel.setText("退出");
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onItemProgress("", 199);
            }
        });
        dialog.findViewById(R.id.btn_sure).setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onItemProgress("", 200);
            }
        });
        dialog.show();
        return dialog;
    }


    /**
     * Uses the same layout as showOfficialSiteTip and showMenuResultTip, but here the button only
     * dismisses and reports nothing.
     */
    public static void showMenuResultTipSimple(Context context, String des) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_my_game_menu_result_tip);
        dialog.findViewById(R.id.tv_close).setOnClickListener(v -> {
            dialog.dismiss();
        });
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvContent.setText(des);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DensityUtils.dp2px(278);
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Offers to enter once the queue is done. The buttons are relabelled to give up (199) and
     * enter game (200), and the context itself is passed as the data argument. Back and outside
     * taps are disabled, so one of the two buttons must be chosen.
     */
    public static Dialog showCloudQueueEnter(Context context, String iconUrl, String content, ItemProgressListener callback) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_cloud_game_queue_tip);

        ImageView ivIcon = dialog.findViewById(R.id.iv_img);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        TextView btnSure = dialog.findViewById(R.id.btn_sure);

        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);
        btnCancel.setText("放弃");
        ImageLoader2.loadImage(iconUrl, ivIcon);
        tvContent.setText(content);
        btnSure.setText("进入游戏");

        dialog.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onItemProgress(context, 199);
            }
        });
        dialog.findViewById(R.id.btn_sure).setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onItemProgress(context, 200);
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Submit needs non-empty text. The check runs on the raw, untrimmed text, so a code made only
     * of spaces passes. The code is reported with 200 after dismissing. The close icon dismisses
     * without any report.
     */
    public static void showInviteCodeCommit(Context context, ItemProgressListener<String> callback) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_new_user_commit_invite);
        EditText etInviteCode = dialog.findViewById(R.id.et_invite_code);
        StrokeTextView tvCommit = dialog.findViewById(R.id.tv_commit);
        tvCommit.setOnClickListener(v -> {
            if (etInviteCode.getText().toString().length() == 0) {
                ToastUtils.show("请输入邀请码");
                return;
            }
            dialog.dismiss();
            if (callback != null) {
                callback.onItemProgress(etInviteCode.getText().toString(), 200);
            }
        });
        dialog.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtils.dp2px(273);
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * Reuses the queue layout for a timeout notice. Sure is relabelled to queue again (200);
     * cancel keeps its layout text and reports 199. As in showCloudQueueEnter, the context is the
     * reported data. Unlike showCloudQueueTip, imgUrl is loaded without an empty check.
     */
    public static Dialog showQueueTimeoutTip(Context context, String imgUrl, ItemProgressListener callback) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_cloud_game_queue_tip);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        ImageView ivImg = dialog.findViewById(R.id.iv_img);
        TextView btnSure = dialog.findViewById(R.id.btn_sure);
        ImageLoader2.loadImage(imgUrl, ivImg);

        tvContent.setText("因超时未进入到游戏，再次进入需要重新排队");
        btnSure.setText("重新排队");

        dialog.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onItemProgress(context, 199);
            }
        });
        dialog.findViewById(R.id.btn_sure).setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onItemProgress(context, 200);
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Shows the seven-day sign-in dialog for normal users. It has a horizontal row of seven normal
     * rewards, a second row with the member rewards for comparison, and a title that highlights
     * today's member reward. response must carry sign_in_conf, vip_sign_in_conf and user_sign_data
     * for all seven days. getCurrent_week() must be between 1 and 7, because it indexes those
     * seven-element lists.
     */
    public static void showNormalSign7DaysDialog(Activity context, SignConfigBean response, ItemProgressListener resultCallback) {
        // Returning here calls no callback, so the caller cannot tell that the request was
        // ignored.
        if (currentDialog != null && currentDialog.isShowing()) return;
        // Set before the dialog is built, so currentDialogType always matches the dialog now held in
        // currentDialog.
        currentDialogType = 1;
        currentDialog = new Dialog(context, R.style.DialogTheme_dim);
        currentDialog.setCanceledOnTouchOutside(false);
        currentDialog.setContentView(R.layout.layout_dialog_normal_sign_7days);
        ImageView closeImage = currentDialog.findViewById(R.id.img_close);
        // Close reports tag 1 with an empty string and then dismisses, so resultCallback must be
        // non-null. The lambda reads the static currentDialog at click time; the guard above keeps
        // it pointing at this dialog while it is showing. Only outside taps are blocked, so back
        // still closes it without a report.
        closeImage.setOnClickListener(v -> {
            resultCallback.onItemProgress("", 1);
            currentDialog.dismiss();
        });

        ImageView imgTitle = currentDialog.findViewById(R.id.img_title);
        // New users, with getIs_new_user() equal to 1, get the alternate title image; everyone
        // else keeps the layout's default.
        if (response.getIs_new_user() == 1) {
            imgTitle.setBackgroundResource(R.drawable.img_sign_dialog_title_new_user);
        }
        TextView tvTitle = currentDialog.findViewById(R.id.tv_dialog_title);
        GeneralTypeAdapter adapter = new GeneralTypeAdapter();
        // The item delegate is given an empty listener, so tapping a day cell does nothing.
        // Signing in goes through tv_normal_click instead.
        adapter.register(SignBean.class, new SignDialogNoramalItemViewDelegate(context, new ItemProgressListener<String>() {
            @Override
            public void onItemProgress(String data, int tag) {
            }
        }));
        RecyclerView rvNormal = currentDialog.findViewById(R.id.rv_normal_sign);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvNormal.setLayoutManager(linearLayoutManager);
        rvNormal.setAdapter(adapter);
        SignDetailConfigBean configBean = response.getSign_in_conf();
        SignDetailConfigBean vipConfigBean = response.getVip_sign_in_conf();
        //用户签到成功失败信息
        SignDetailConfigBean userSignBean = response.getUser_sign_data();
        // Copies the seven per-day getters into lists indexed 0 to 6, so day i is always at index
        // i - 1 in each of the three lists.
        List<Integer> list = new ArrayList<>();
        list.add(configBean.getDay1());
        list.add(configBean.getDay2());
        list.add(configBean.getDay3());
        list.add(configBean.getDay4());
        list.add(configBean.getDay5());
        list.add(configBean.getDay6());
        list.add(configBean.getDay7());

        List<Integer> listVip = new ArrayList<>();
        listVip.add(vipConfigBean.getDay1());
        listVip.add(vipConfigBean.getDay2());
        listVip.add(vipConfigBean.getDay3());
        listVip.add(vipConfigBean.getDay4());
        listVip.add(vipConfigBean.getDay5());
        listVip.add(vipConfigBean.getDay6());
        listVip.add(vipConfigBean.getDay7());

        List<Integer> userList = new ArrayList<>();
        userList.add(userSignBean.getDay1());
        userList.add(userSignBean.getDay2());
        userList.add(userSignBean.getDay3());
        userList.add(userSignBean.getDay4());
        userList.add(userSignBean.getDay5());
        userList.add(userSignBean.getDay6());
        userList.add(userSignBean.getDay7());

        // The title shows today's member reward, not the normal one. With current week 3 and
        // member rewards 10, 20, 30 and so on, weekNumVipMin is "30", which is substituted into
        // the dialog_normal_title_tip format string.
        int weekNum = response.getCurrent_week();
        String weekNumVipMin = listVip.get(weekNum - 1) + "";
        String weekNumStr = String.format(context.getResources().getString(R.string.dialog_normal_title_tip), weekNumVipMin);

        SpannableString string = new SpannableString(weekNumStr);
        // Colors the first occurrence of the number text in the formatted title. If the template's
        // fixed text has the same digits earlier, that earlier spot gets the color. The format
        // string must include its argument, because indexOf would return -1 and setSpan would then
        // throw.
        int pos = weekNumStr.indexOf(weekNumVipMin);
        string.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_69FF7D)),
                pos,
                pos + weekNumVipMin.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvTitle.setText(string);

        // Builds one cell per day. A signed day shows '已签到' (signed), an unsigned day before today
        // shows '错过' (missed), and any other day shows its normal reward in minutes. With current
        // week 3 and user values 0, 1, 1, 1, 1, 1, 1: day 1 is signed, day 2 is missed, and day 3
        // shows its minutes and is flagged as today.
        List<SignBean> listBean = new ArrayList<>();
        for (int i = 1; i < 8; i++) {
            String min = list.get(i - 1).toString();
            String newStr = "";
            newStr = String.format("%s分钟", min);
            if (i < response.getCurrent_week() || userList.get(i - 1) == 0) {
                //值为 0 表示当天已签到
                if (userList.get(i - 1) == 0) {
                    newStr = "已签到";
                } else {
                    newStr = "错过";
                }
            }
            // The arguments are, in order: the label, the day number, whether it is today, whether
            // it is before today, false, and whether user_sign_data marks it signed.
            SignBean bean = new SignBean(newStr,
                    i,
                    i == response.getCurrent_week(),
                    i < response.getCurrent_week(),
                    false,
                    userList.get(i - 1) == 0);
            listBean.add(bean);
        }
        adapter.setItems(listBean);

        GeneralTypeAdapter adapterVip = new GeneralTypeAdapter();
        adapterVip.register(SignBean.class, new SignDialogNoramalItemViewDelegate(context, new ItemProgressListener<String>() {
            @Override
            public void onItemProgress(String data, int tag) {
            }
        }));
        RecyclerView rvNormalVip = currentDialog.findViewById(R.id.rv_vip_sign);
        LinearLayoutManager linearLayoutManagerVip = new LinearLayoutManager(context);
        linearLayoutManagerVip.setOrientation(RecyclerView.HORIZONTAL);
        rvNormalVip.setLayoutManager(linearLayoutManagerVip);
        rvNormalVip.setAdapter(adapterVip);
        List<SignBean> listBeanVip = new ArrayList<>();


        // The member cells always show the member reward in minutes and use the five-argument
        // constructor with false, true, true. They do not depend on the user's sign state or on
        // today.
        for (int i = 1; i < 8; i++) {
            String min = listVip.get(i - 1).toString();
            String newStr = "";
            newStr = String.format("%s分钟", min);
            SignBean bean = new SignBean(newStr,
                    i,
                    false,
                    true,
                    true);
            listBeanVip.add(bean);
        }
        adapterVip.setItems(listBeanVip);


        TextView tvNormalClick = currentDialog.findViewById(R.id.tv_normal_click);
        TextView tvVipClick = currentDialog.findViewById(R.id.tv_vip_click);
        // Opens the configured MEMBER_PRODUCT_URL in FullScreenWebActivity. The sign-in dialog
        // stays open behind it.
        tvVipClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("url", StaticConfigManager.getInstance().getConfigString(StaticConfigManager.MEMBER_PRODUCT_URL));
                ActivityNavigator.startActivity(context, FullScreenWebActivity.class, bundle);
            }
        });
        // Click handling for the normal sign button goes to SignSpanClickListener, built from the
        // day beans, the response, the colored title and resultCallback. The branch below replaces
        // it when today is already signed.
        tvNormalClick.setOnClickListener(new SignSpanClickListener(context, listBean, response, string, resultCallback));

        // When today is already signed, the member button is hidden and the normal button is
        // relabelled. Its listener is replaced by one that only prints to standard output, so
        // tapping it signs nothing.
        if (userList.get(response.getCurrent_week() - 1) == 0) {
            tvVipClick.setVisibility(View.GONE);
            tvNormalClick.setText("已签到");
            tvNormalClick.setOnClickListener(v -> {
                System.out.println("已签到");
            });
        }

        // Scrolls both rows to the day before today so that it stays in view next to today.
        // Current week 1 or 2 gives index 0, and current week 5 gives index 3.
        int index = response.getCurrent_week() - 2;
        if (index < 0) {
            index = 0;
        }

        rvNormal.scrollToPosition(index);
        rvNormalVip.scrollToPosition(index);


        Window dialogWindow = currentDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DisplayUtils.INSTANCE.getScreenWidth(context) - DensityUtils.dp2px(50);
        dialogWindow.setAttributes(lp);
        // show() comes last, after the lists, scroll positions and window width have all been
        // applied.
        currentDialog.show();
    }

    /**
     * 会员七日签到弹窗
     */
    public static void showVipSign7DaysDialog(Activity context, SignConfigBean response, ItemProgressListener resultCallback) {
        // Same single-instance guard as the normal sign dialog. Both share currentDialog, so either
        // one blocks the other.
        if (currentDialog != null && currentDialog.isShowing()) return;
        // Builds the member variant. It shows only the sign_in_conf rewards, bound into seven
        // data-binding variables instead of a RecyclerView, with a single member sign button. The
        // same preconditions as the normal variant apply: seven days of sign_in_conf and
        // user_sign_data, and getCurrent_week() between 1 and 7.
        currentDialogType = 2;
        currentDialog = new Dialog(context, R.style.DialogTheme_dim);
        currentDialog.setCanceledOnTouchOutside(false);
        // Inflates through DataBindingUtil so that the sign1 to sign7 variables can be set. The
        // binding root becomes the content view, and closeImage is reached through the binding
        // rather than findViewById.
        LayoutDialogVipSign7daysBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.layout_dialog_vip_sign_7days, null, false);
        currentDialog.setContentView(binding.getRoot());
        // As in the normal variant, close reports tag 1 before dismissing and needs a non-null
        // resultCallback.
        binding.closeImage.setOnClickListener(v -> {
            resultCallback.onItemProgress("", 1);
            currentDialog.dismiss();
        });

        SignDetailConfigBean configBean = response.getSign_in_conf();
        SignDetailConfigBean userSignBean = response.getUser_sign_data();
        List<Integer> list = new ArrayList<>();
        list.add(configBean.getDay1());
        list.add(configBean.getDay2());
        list.add(configBean.getDay3());
        list.add(configBean.getDay4());
        list.add(configBean.getDay5());
        list.add(configBean.getDay6());
        list.add(configBean.getDay7());

        List<Integer> userList = new ArrayList<>();
        userList.add(userSignBean.getDay1());
        userList.add(userSignBean.getDay2());
        userList.add(userSignBean.getDay3());
        userList.add(userSignBean.getDay4());
        userList.add(userSignBean.getDay5());
        userList.add(userSignBean.getDay6());
        userList.add(userSignBean.getDay7());

        // Same per-day labelling as the normal dialog: '已签到' for signed days, '错过' for earlier
        // unsigned days, and the reward in minutes otherwise.
        List<SignBean> listBean = new ArrayList<>();
        for (int i = 1; i < 8; i++) {
            String min = list.get(i - 1).toString();
            String newStr = String.format("%s分钟", min);
            if (i < response.getCurrent_week() || userList.get(i - 1) == 0) {
                //值为 0 表示当天已签到
                if (userList.get(i - 1) == 0) {
                    newStr = "已签到";
                } else {
                    newStr = "错过";
                }
            }
            SignBean bean = new SignBean(newStr,
                    i,
                    response.getCurrent_week() == i,
                    i < response.getCurrent_week(),
                    false,
                    userList.get(i - 1) == 0);
            listBean.add(bean);
        }
        // The loop above always adds exactly seven beans, so get(0) through get(6) stay in range.
        binding.setSign1(listBean.get(0));
        binding.setSign2(listBean.get(1));
        binding.setSign3(listBean.get(2));
        binding.setSign4(listBean.get(3));
        binding.setSign5(listBean.get(4));
        binding.setSign6(listBean.get(5));
        binding.setSign7(listBean.get(6));

        TextView tvVipClick = currentDialog.findViewById(R.id.tv_vip_click);
        // Sign-in for the member button goes to SignClickListener with the day beans, the response
        // and resultCallback, unless the branch below replaces it.
        tvVipClick.setOnClickListener(new SignClickListener(context, listBean, response, resultCallback));
        // With today already signed, the button is relabelled, its listener is swapped for one
        // that only prints, and its background and text color change. The white color comes from
        // another module's R class.
        if (userList.get(response.getCurrent_week() - 1) == 0) {
            tvVipClick.setText("已签到");
            tvVipClick.setOnClickListener(v -> System.out.println("已签到"));
            tvVipClick.setBackgroundResource(R.drawable.shape_23dp_3c6243);
            tvVipClick.setTextColor(context.getResources().getColor(com.a7723.bzlogin.R.color.white));
        }

        Window dialogWindow = currentDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DisplayUtils.INSTANCE.getScreenWidth(context) - DensityUtils.dp2px(50);
        dialogWindow.setAttributes(lp);
        currentDialog.show();
    }

    /**
     * Shows a non-cancelable message in which the keyword from getColor_text() is tinted with
     * getColor(). Submit reports 200 if callback is set and then dismisses. The close icon only
     * dismisses.
     */
    public static void showOldUserInviteDialog(Context context, InviteFriendCodeBean inviteFriendCodeBean, ItemProgressListener<String> callback) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_old_user_commit_invite);

        StrokeTextView tvCommit = dialog.findViewById(R.id.tv_commit);
        StrokeTextView tvContent = dialog.findViewById(R.id.tv_content);
        String keyColor = inviteFriendCodeBean.getColor_text();
        String color = inviteFriendCodeBean.getColor();
        String msg = inviteFriendCodeBean.getMsg();

        try {
            // split treats keyColor as a regular expression and drops trailing empty pieces. With
            // the keyword "KEY", "ab KEY cd" gives ["ab ", " cd"] (middle branch), "KEY cd" gives
            // ["", " cd"] (start branch), and "ab KEY" gives ["ab "] (end branch). Only the first
            // two pieces are used.
            String[] msgs = msg.split(keyColor);
            // A length of 0 happens when msg is nothing but the keyword. For example,
            // "KEY".split("KEY") leaves only empty pieces, all of which are dropped.
            if (msgs == null || msgs.length == 0) {
                tvContent.setText(msg);
            } else {
                // The three branches cover the word at the start, at the end, or in the middle of
                // the message. The start and middle cases use msgs[1].
                if (msg.startsWith(keyColor)) {
                    SpanUtils.with(tvContent).append(keyColor).setForegroundColor(Color.parseColor(color)).append(msgs[1]).create();
                } else if (msg.endsWith(keyColor)) {
                    SpanUtils.with(tvContent).append(msgs[0]).append(keyColor).setForegroundColor(Color.parseColor(color)).create();
                } else {
                    SpanUtils.with(tvContent).append(msgs[0]).append(keyColor).setForegroundColor(Color.parseColor(color)).append(msgs[1]).create();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            tvContent.setText(msg);
        }
        tvCommit.setOnClickListener(v -> {
            if (callback != null) {
                callback.onItemProgress("", 200);
            }
            dialog.dismiss();
        });
        dialog.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtils.dp2px(273);
        window.setAttributes(lp);
        dialog.show();

    }

    /**
     * Shows a centered two-button alert 278 dp wide. Cancel only dismisses. Commit dismisses and
     * then passes the clicked view to onClickListener if one was given. An empty confirm keeps the
     * layout's button text.
     */
    public static Dialog showAlertDialog(final Context context, CharSequence message, String confirm, final View.OnClickListener onClickListener) {
        // Returns null without showing anything when ActivityUtils.isActivityAlive(context) is false, so callers must
        // handle a null dialog.
        if (!ActivityUtils.isActivityAlive(context)) return null;
        final Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setContentView(R.layout.dialog_alert_no_tittle);
        dialog.findViewById(R.id.dialog_alert_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button mCommit = (Button) dialog.findViewById(R.id.dialog_alert_commit);
        if (!TextUtils.isEmpty(confirm)) {
            mCommit.setText(confirm);
        }
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
        ((TextView) dialog.findViewById(R.id.dialog_alert_message)).setText(message);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = SizeUtils.dp2px(278);
        window.setAttributes(lp);
        dialog.show();

        return dialog;

    }

    /**
     * Cancel reports 199 without a null check while allow checks for null, so callback must be
     * non-null because cancel can always be tapped. Both buttons report and then dismiss, and back
     * and outside taps are disabled.
     */
    public static void showPermissionRequestConfirm(Context context, ItemProgressListener callback) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_permission_request_confirm);
        StrokeTextView tvContent = dialog.findViewById(R.id.tv_content);

        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            callback.onItemProgress("", 199);
            dialog.dismiss();
        });

        dialog.findViewById(R.id.tv_allow).setOnClickListener(v -> {
            if (callback != null) {
                callback.onItemProgress("", 200);
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Covers the whole screen, sized from the ScreenUtils width and height, using the no-animation
     * dim style. It is cancelable by back and outside tap. Code can close it only through the
     * returned dialog.
     */
    public static Dialog showCloudGameWaitDialog(Context context) {
        Dialog dialog;
        dialog = new Dialog(context, com.melrevan.base.R.style.DialogTheme_dim_no_anim);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_cloud_game_wait);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtils.getScreenWidth();
        lp.height = ScreenUtils.getScreenHeight();
        dialogWindow.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    /**
     * Builds but does not show a cancelable dialog 305 dp wide on the same layout as
     * createConfirmWithCloseDialog, using its tv_agree button with the agreed-and-continue label.
     * Agreeing reports 200 if callback is set and dismisses. The close icon, back and outside taps
     * dismiss without a report.
     */
    public static Dialog createAgreementDialog(Context context, String title, ItemProgressListener callback) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_general_style_confrim_with_close);
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        TextView tvAgree = dialog.findViewById(R.id.tv_agree);
        tvTitle.setText(title);
        tvAgree.setText("已同意并继续");
        tvAgree.setOnClickListener(v -> {
            if (callback != null) {
                callback.onItemProgress("", 200);
            }
            dialog.dismiss();
        });
        dialog.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtils.dp2px(305);
        window.setAttributes(lp);
        return dialog;
    }

    /**
     * Confirm dismisses and then reports the integer 1 as data with tag 1, not 200. Cancel only
     * dismisses. Back stays enabled and reports nothing.
     */
    public static void showDeleteCommentConfirm(Context context, ItemProgressListener listener) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_local_clone_game_del_confirm);

        StrokeTextView tvContent = dialog.findViewById(R.id.tv_content);
        tvContent.setText("确认删除该评论？");
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.btn_sure).setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onItemProgress(1, 1);
            }
        });
        dialog.show();
    }

    /**
     * bg is a drawable resource id: any positive value replaces the close button's background and
     * makes its text white. The button reports 200 and dismisses only when callback is non-null.
     * Back and outside taps dismiss without a report.
     */
    public static void showConfirmDialog(Context context, String title, String content, int bg, ItemProgressListener callback) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_general_style_confrim);
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvTitle.setText(title);
        tvContent.setText(content);
        StrokeTextView tvClose = dialog.findViewById(R.id.tv_close);
        if (bg > 0) {
            tvClose.setBackgroundResource(bg);
            tvClose.setTextColor(Color.WHITE);
        }
        tvClose.setOnClickListener(v -> {
            if (callback != null) {
                callback.onItemProgress("", 200);
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtils.dp2px(273);
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * The confirm label depends on isInstall. Both buttons dismiss first and then report the
     * coupon bean, 199 for cancel and 200 for confirm. callback is called without a null check, so
     * it must be non-null.
     */
    public static void showCouponReceiveSuccess(Context context, CouponInfoBean bean, boolean isInstall, String apkSize,
                                                ItemProgressListener callback) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setContentView(R.layout.dialog_coupon_receive_success);
        TextView tvReduBeiMoney = dialog.findViewById(R.id.tv_reduce_money);
        TextView tvMoneyCondition = dialog.findViewById(R.id.tv_money_condition);
        TextView tvName = dialog.findViewById(R.id.tv_coupon_name);
        TextView tvLimitTime = dialog.findViewById(R.id.tv_coupon_limit_time);
        TextView tvCanCel = dialog.findViewById(R.id.tv_cancel);
        TextView tvConfirm = dialog.findViewById(R.id.tv_confirm);
        if (isInstall) tvConfirm.setText("打开游戏");
        else tvConfirm.setText("立即下载");
        tvReduBeiMoney.setText(bean.getReduceMoney());
        tvMoneyCondition.setText(bean.getCondition());
        tvName.setText(bean.getCouponName());
        tvLimitTime.setText(bean.getLimitTime());
        tvCanCel.setOnClickListener(v -> {
            dialog.dismiss();
            callback.onItemProgress(bean, 199);
        });
        tvConfirm.setOnClickListener(v -> {
            dialog.dismiss();
            callback.onItemProgress(bean, 200);
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtils.dp2px(280);
        lp.width = DensityUtils.dp2px(280);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * Passes bg -1, which fails the bg > 0 test, so the close button keeps the layout's styling.
     */
    public static void showConfirmDialogDefault(Context context, String title, String content,
                                                ItemProgressListener callback) {
        showConfirmDialog(context, title, content, -1, callback);
    }

    /**
     * Explains, in fixed text, that reading the installed-app list needs authorization. Cancel
     * reports 199 without a null check, so callback must be non-null. Allow reports 200 if
     * callback is set. Both then dismiss, and only outside taps are blocked.
     */
    public static void showDownloadPermissionConfirm(Context context, ItemProgressListener callback) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_download_confirm);
        StrokeTextView tvContent = dialog.findViewById(R.id.tv_content);
        tvContent.setText("本地应用在绿色空间内多开，需授权闪玩“读取本地应用列表”权限");

        dialog.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            callback.onItemProgress("", 199);
            dialog.dismiss();
        });

        dialog.findViewById(R.id.btn_sure).setOnClickListener(v -> {
            if (callback != null) {
                callback.onItemProgress("", 200);
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Asks the user to download the game after a gift was received. tv_des becomes visible only
     * when context is a MyBenefitActivity. Cancel reports 199 and download reports 200, each after
     * dismissing. The window sizing matches showGiftReceiveInstalled.
     */
    public static void showGiftReceiveUninstalled(Context context, String icon, String name, String apkSize,
                                                  ItemProgressListener callback) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setContentView(R.layout.dialog_game_gift_receive_success_game_un_install);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvConfirm = dialog.findViewById(R.id.tv_confirm);
        TextView tvName = dialog.findViewById(R.id.tv_name);
        TextView tvDes = dialog.findViewById(R.id.tv_des);
        if (context instanceof MyBenefitActivity) {
            tvDes.setVisibility(View.VISIBLE);
        }

        CircleProgressImageView iconView = dialog.findViewById(R.id.iv_icon);
        ImageLoader2.loadImage(icon, iconView);
        tvName.setText(name);
        tvConfirm.setText("立即下载");

        tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onItemProgress("", 199);
            }
        });

        tvConfirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onItemProgress("", 200);
            }
        });
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(87);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Both the open text and the close icon dismiss only when callback is non-null, and they
     * report 200 or 199 after dismissing. Back and outside taps are disabled, so callback must be
     * non-null for this dialog to close at all.
     */
    public static void showDownloadSuccessTip(Context context, String icon, String name, ItemProgressListener callback) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_game_download_success_tip);
        CircleProgressImageView iconView = dialog.findViewById(R.id.iv_icon);
        TextView tvContent = dialog.findViewById(R.id.tv_content);

        tvContent.setText(name);
        ImageLoader2.loadImage(icon, iconView);
        dialog.findViewById(R.id.tv_open).setOnClickListener(v -> {
            if (callback != null) {
                dialog.dismiss();
                callback.onItemProgress("", 200);
            }
        });

        dialog.findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (callback != null) {
                dialog.dismiss();
                callback.onItemProgress("", 199);
            }
        });


        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtils.dp2px(273);
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * 显示两个按钮的弹窗
     */
    public static void showTwoButtonDialog(Context context, String content, String confirmStr, String cancelStr, ItemProgressListener resultCallback) {
        // An empty confirmStr or cancelStr keeps the layout's label. Both buttons dismiss first
        // and then report 200 or 199. There is no other way out, because back and outside taps are
        // disabled.
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_general_style_two_btn);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvContent.setText(content);
        Button btnSure = dialog.findViewById(R.id.btn_sure);
        Button btnCancel = dialog.findViewById(R.id.btn_cancel);
        if (!TextUtils.isEmpty(confirmStr)) {
            btnSure.setText(confirmStr);
        }
        if (!TextUtils.isEmpty(cancelStr)) {
            btnCancel.setText(cancelStr);
        }
        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (resultCallback != null) {
                resultCallback.onItemProgress("", 199);
            }
        });
        btnSure.setOnClickListener(v -> {
            dialog.dismiss();
            if (resultCallback != null) {
                resultCallback.onItemProgress("", 200);
            }
        });

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtils.dp2px(273);
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * 显示两个按钮的弹窗
     */
    public static void showTitleTwoButtonDialog(Context context, String title, String content,
                                                String cancelStr, String confirmStr, ItemProgressListener resultCallback) {
        // cancelStr comes before confirmStr in this parameter list, the reverse of
        // showTwoButtonDialog, and both labels are set even when empty. The local btnSure first
        // holds the cancel button and is then reassigned to the sure button, and each view is
        // labelled while the variable holds it.
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_general_style_with_title);
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvTitle.setText(title);
        TextView btnSure = dialog.findViewById(R.id.btn_cancel);
        btnSure.setText(cancelStr);
        btnSure = dialog.findViewById(R.id.btn_sure);
        btnSure.setText(confirmStr);
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            if (resultCallback != null) {
                resultCallback.onItemProgress("", 199);
            }
        });
        dialog.findViewById(R.id.btn_sure).setOnClickListener(v -> {
            dialog.dismiss();
            if (resultCallback != null) {
                resultCallback.onItemProgress("", 200);
            }
        });
        tvContent.setText(content);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtils.dp2px(273);
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * 显示两个按钮的弹窗
     */
    public static void showTitleTwoButtonDialogAlt(Context context, String title, String msg, String left, String right,
                                                   ItemProgressListener resultCallback) {
        // Behaves like showTitleTwoButtonDialog, with left as the cancel label and right as the
        // sure label, each kept in its own variable.
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_general_style_with_title);
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvTitle.setText(title);
        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);
        btnCancel.setText(left);
        TextView btnSure = dialog.findViewById(R.id.btn_sure);
        btnSure.setText(right);
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            if (resultCallback != null) {
                resultCallback.onItemProgress("", 199);
            }
        });
        dialog.findViewById(R.id.btn_sure).setOnClickListener(v -> {
            dialog.dismiss();
            if (resultCallback != null) {
                resultCallback.onItemProgress("", 200);
            }
        });
        tvContent.setText(msg);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtils.dp2px(273);
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * 显示两个按钮的弹窗
     */
    public static void showTitleDialog(Context context, String title, String content, ItemProgressListener resultCallback) {
        // Keeps the layout's button labels. Each button reports before dismissing, 199 for cancel
        // and 200 for sure, if resultCallback is set.
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_general_style_with_title);
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvTitle.setText(title);
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            if (resultCallback != null) {
                resultCallback.onItemProgress("", 199);
            }
            dialog.dismiss();
        });
        dialog.findViewById(R.id.btn_sure).setOnClickListener(v -> {

            if (resultCallback != null) {
                resultCallback.onItemProgress("", 200);
            }
            dialog.dismiss();
        });
        tvContent.setText(content);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Bases the width on the shorter screen side, so the dialog keeps a portrait-sized width
        // in landscape. On a 1080 x 2340 screen it uses 1080 px minus 88 dp in either orientation.
        int windowType = ScreenUtils.getScreenHeight();
        int width = Math.min(ScreenUtils.getScreenWidth(), windowType);
        lp.width = width - DensityUtils.dp2px(88);
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * 显示两个按钮的弹窗，内容居中
     */
    public static void showTitleCenterDialog(Context context, String title, String content, ItemProgressListener resultCallback) {
        // Same as showTitleDialog except that the content is centered and the width comes from the
        // current screen width alone, so in landscape the dialog spreads across most of the long
        // side.
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_general_style_with_title);
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvTitle.setText(title);
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            if (resultCallback != null) {
                resultCallback.onItemProgress("", 199);
            }
            dialog.dismiss();
        });
        dialog.findViewById(R.id.btn_sure).setOnClickListener(v -> {
            if (resultCallback != null) {
                resultCallback.onItemProgress("", 200);
            }
            dialog.dismiss();
        });
        tvContent.setGravity(Gravity.CENTER);
        tvContent.setText(content);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(88);
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * Returns the shown, cancelable dialog. The remarks field is visible only when isInput is
     * true, but sure reads its text and reports it with 200 either way. Cancel, back and outside
     * taps only dismiss.
     */
    public static Dialog showExchangeConfirm(Context context, String content, boolean isInput, ItemProgressListener resultCallback) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_shan_b_exchange_confirm);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvContent.setText(content);
        EditText tvRemarks = dialog.findViewById(R.id.tv_remarks);
        tvRemarks.setVisibility(isInput ? View.VISIBLE : View.GONE);
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.findViewById(R.id.btn_sure).setOnClickListener(v -> {
            if (resultCallback != null) {
                resultCallback.onItemProgress(tvRemarks.getText().toString(), 200);
            }
            dialog.dismiss();
        });
        dialog.show();
        return dialog;
    }

    /**
     * Same as showTwoButtonDialog, but it always keeps the layout's button labels.
     */
    public static void showTwoButtonContentDialog(Context context, String content, ItemProgressListener resultCallback) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_general_style_two_btn);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvContent.setText(content);
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            if (resultCallback != null) {
                resultCallback.onItemProgress("", 199);
            }
        });
        dialog.findViewById(R.id.btn_sure).setOnClickListener(v -> {
            dialog.dismiss();
            if (resultCallback != null) {
                resultCallback.onItemProgress("", 200);
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtils.dp2px(273);
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * Shows a non-cancelable result message. The close button's action is chosen by isBack, and
     * nothing is reported to the caller.
     */
    public static void showFeedbackResult(Context context, String result, boolean isBack) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_feedback_result);
        dialog.findViewById(R.id.tv_close).setOnClickListener(v -> {
            if (ActivityUtils.isActivityAlive(context)) {
                // With isBack true, context must be an Activity, because of the cast. Finishing
                // replaces dismissing in that case. Nothing happens at all when ActivityUtils.isActivityAlive(context) is
                // false.
                if (isBack) {
                    ((Activity) context).finish();
                } else {
                    dialog.dismiss();
                }
            }
        });
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvContent.setText(result);
        dialog.show();
    }

    /**
     * A tap reports 200 without dismissing, unlike showMenuResultTipSimple on the same layout. The
     * method returns nothing, and back and outside taps are disabled.
     */
    public static void showMenuResultTip(Context context, String result, ItemProgressListener callback) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_my_game_menu_result_tip);
        dialog.findViewById(R.id.tv_close).setOnClickListener(v -> {
            if (callback != null) {
                callback.onItemProgress("", 200);
            }
        });
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvContent.setText(result);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DensityUtils.dp2px(278);
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Adds a close icon to the titled two-button layout. The icon dismisses without reporting,
     * while cancel and sure dismiss and then report 199 and 200.
     */
    public static void showTitleCloseDialog(Context context, String title, String content, String cancel, String sure,
                                            ItemProgressListener resultCallback) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_general_style_with_title_close);
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvTitle.setText(title);
        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);
        btnCancel.setText(cancel);
        TextView btnSure = dialog.findViewById(R.id.btn_sure);
        btnSure.setText(sure);
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            if (resultCallback != null) {
                resultCallback.onItemProgress("", 199);
            }
        });
        dialog.findViewById(R.id.btn_sure).setOnClickListener(v -> {
            dialog.dismiss();
            if (resultCallback != null) {
                resultCallback.onItemProgress("", 200);
            }
        });
        dialog.findViewById(R.id.iv_close).setOnClickListener(v -> {
            dialog.dismiss();
        });
        tvContent.setText(content);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtils.dp2px(273);
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * Builds but does not show a non-cancelable 273 dp download-progress dialog with no wired
     * controls. The caller shows it and must dismiss it later.
     */
    public static Dialog createArchiveDownloadDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_game_archive_download);

        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = DensityUtils.dp2px(273);
        win.setAttributes(lp);
        return dialog;
    }

    /**
     * Built the same way as createArchiveDownloadDialog, but with the unzip layout. It is not
     * shown and has no exit of its own.
     */
    public static Dialog createArchiveUnzipDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_game_archive_unzip);

        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = DensityUtils.dp2px(273);
        win.setAttributes(lp);
        return dialog;
    }


    /**
     * Opens an XPopup image viewer at position within imgList. Source-view updates go through
     * onSrcViewUpdateListener, itemViewList goes to CoverSaveListener, and the save button is
     * hidden. Nothing opens when the view has no context.
     */
    public static void showImageViewer(ImageView view, int position, List imgList, List itemViewList, OnSrcViewUpdateListener onSrcViewUpdateListener) {
        Context context = view.getContext();

        if (context == null) return;

        new XPopup.Builder(context)
                .asImageViewer(view, position, imgList, onSrcViewUpdateListener, new CoverSaveListener(itemViewList))
                .isShowSaveButton(false)
                .show();
    }

    /**
     * Previews a single image object with XPopup, using a placeholder corner radius of 20 and no
     * save button.
     */
    public static void loadImagePreview(ImageView imageView, Object imageUrl) {
        Context context = imageView.getContext();

        if (context == null) return;

        new XPopup.Builder(context)
                .asImageViewer(imageView, imageUrl, new CoverSaveListener())
                .setPlaceholderRadius(20)
                .isShowSaveButton(false)
                .show();
    }

    /**
     * Collects a real name and an ID number and submits them through submitRealNameAuth. The
     * submit view starts unclickable and unselected. The text watchers below only ever turn it on,
     * so once enabled it stays clickable even if the text is deleted, and the empty check in the
     * click handler guards that case.
     */
    public static void showUserIdentityAuth(Context context, AddictionBean addictionBean, ItemProgressListener authListener) {

        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // When ScreenUtils.isLandscape() is true, the _lands layout is used. Further down, the same condition centers
        // the window, makes it full height and hides the close button, whatever
        // getMinorAuthClose() returned.
        int layoutId = ScreenUtils.isLandscape() ? R.layout.dialog_user_identity_auth_lands : R.layout.dialog_user_identity_auth;
        dialog.setContentView(layoutId);
        ImageView closeView = dialog.findViewById(R.id.iv_dialog_close);
        TextView kefuView = dialog.findViewById(R.id.tv_kefu_help);
        TextView tvRule = dialog.findViewById(R.id.tv_rule);
        EditText nameEdit = dialog.findViewById(R.id.edit_user_name);
        EditText idcardEdit = dialog.findViewById(R.id.edit_user_identity);
        TextView submitView = dialog.findViewById(R.id.tv_submit);
        submitView.setClickable(false);
        submitView.setSelected(false);
        // A non-empty getMessage() replaces the rule text; otherwise the layout's text stays.
        if (null != addictionBean && !TextUtils.isEmpty(addictionBean.getMessage())) {
            tvRule.setText(addictionBean.getMessage());

        }

        submitView.setOnClickListener(v -> {
            String name = nameEdit.getText().toString();
            String idNum = idcardEdit.getText().toString();
            // Both fields are checked again here because the watchers only ever enable the button.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idNum)) {
                ToastUtils.show("请输入姓名与证件号");
                return;
            }

            submitRealNameAuth(context, dialog, name, idNum, authListener);
        });


        // Opens the configured QQ_GROUP_CODE link through AppUtils.openUri and shows a toast when
        // that returns false.
        kefuView.setOnClickListener(v -> {

            String url = StaticConfigManager.getInstance().getConfigString(StaticConfigManager.QQ_GROUP_CODE);

            boolean result = AppUtils.openUri(context, url);

            if (!result)
                ToastUtils.show("加群失败，QQ是否已安装！");
        });

        // getMinorAuthClose() equal to 2 hides the close icon. The dialog is still cancelable, so
        // back and outside taps remain the exits, and neither reports anything.
        if (addictionBean != null && addictionBean.getMinorAuthClose() == 2) {
            closeView.setVisibility(View.GONE);
        }

        // Close reports null data with tag 200, the same tag a successful submit uses, and only
        // when addictionBean is non-null. Callers tell the two apart by the data: null here, the
        // returned bean after a successful submit.
        closeView.setOnClickListener(v -> {
            dialog.dismiss();
            if (authListener != null && addictionBean != null) {
                authListener.onItemProgress(null, 200);

            }
        });

        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String idcard = idcardEdit.getText().toString().trim();
                // This watcher runs on name changes, so s is the name and only has to be
                // non-empty, while the ID must be longer than 10 characters. Typing the name first
                // and then an 18-character ID enables the button through the other watcher. A
                // 2-character name typed after the ID enables it here.
                if (!TextUtils.isEmpty(idcard) && idcard.length() > 10 && s != null && s.length() > 0) {
                    submitView.setSelected(true);
                    submitView.setClickable(true);
                }
            }
        });
        idcardEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The mirror of the name watcher. Here s is the ID text and must be longer than 10
                // characters, so an 11-character ID together with any non-blank name turns submit
                // on.
                String name = nameEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(name) && name.length() > 0 && s != null && s.length() > 10) {
                    submitView.setSelected(true);
                    submitView.setClickable(true);
                }
            }
        });

        // Edits the window's own attributes object before show(), with no setAttributes call, and
        // only in landscape. In portrait the window keeps the theme's placement.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        if (ScreenUtils.isLandscape()) {
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            closeView.setVisibility(View.GONE);
        }
        dialog.show();
    }

    /**
     * Posts name, idcard and uid, kept in that order by the LinkedHashMap, to
     * ServiceInterface.userAuthCommit through ApiClient.upload. getUser().getUid() is read without
     * a null check, so a user must be loaded before submitting.
     */
    private static void submitRealNameAuth(Context context, Dialog dialog, String name, String idNum,
                                           ItemProgressListener authListener) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("name", name);
        map.put("idcard", idNum);
        map.put("uid", UserManager.getInstance().getUser().getUid());

        ApiClient.upload(context, ServiceInterface.userAuthCommit, map,
                new SignedCallback<AuthInfoBean>(context, AuthInfoBean.class) {
                    // Both error paths show the server message, report null with 199 and leave the
                    // dialog open so the user can try again.
                    @Override
                    public void onError(int errorCode, String msg) {
                        ToastUtils.show(msg);
                        if (authListener != null) {
                            authListener.onItemProgress(null, 199);

                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        ToastUtils.show(msg);
                        if (authListener != null) {
                            authListener.onItemProgress(null, 199);

                        }
                    }

                    @Override
                    public void onSuccess(AuthInfoBean authInfoBean, int msg) {
                        // On success the cached user is marked as authenticated only when logged
                        // in, and the returned bean always gets is_auth 1 before the toast. The
                        // dialog is dismissed before the bean is reported with 200.
                        if (UserManager.getInstance().isLoggedIn()) {
                            UserManager.getInstance().getUser().setIs_auth(1);
                        }
                        authInfoBean.setIs_auth(1);

                        ToastUtils.show("实名认证成功");
                        dialog.dismiss();
                        if (authListener != null) {
                            authListener.onItemProgress(authInfoBean, 200);

                        }
                    }
                });
    }

    /**
     * 显示权限使用说明
     */
    public static void showPermissionIllustrateDefault(Context context, ItemProgressListener callback) {
        // Passes empty strings, so every text keeps its layout default, the close icon shows, and
        // outside taps can dismiss.
        showPermissionIllustrateWithName(context, "", "", callback);
    }

    /**
     * Passes an empty des, so tv_des keeps its layout text.
     */
    public static void showPermissionIllustrateWithName(Context context, String name, String des, ItemProgressListener callback) {
        showPermissionIllustrate(context, "", name, des, callback);
    }

    /**
     * A name containing '助手' hides the close icon and blocks outside taps; back is always
     * disabled, so allow becomes the only exit. The parameters cross over: des2 goes into
     * tv_save_des and des into tv_des, each only when non-empty. name must be non-null because
     * contains is called on it.
     */
    public static void showPermissionIllustrate(Context context, String des, String name, String des2, ItemProgressListener callback) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(!name.contains("助手"));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_permission_illustrate);
        TextView tvDes = dialog.findViewById(R.id.tv_save_des);
        TextView tvName = dialog.findViewById(R.id.tv_save_name);
        TextView tvDes2 = dialog.findViewById(R.id.tv_des);
        ImageView ivClose = dialog.findViewById(R.id.iv_close);
        ivClose.setVisibility(name.contains("助手") ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(name)) {
            tvName.setText(name);
        }

        if (!TextUtils.isEmpty(des2)) {
            tvDes.setText(des2);
        }

        if (!TextUtils.isEmpty(des)) {
            tvDes2.setText(des);
        }

        dialog.findViewById(R.id.tv_allow).setOnClickListener(v -> {
            if (callback != null) {
                callback.onItemProgress("", 200);
            }
            dialog.dismiss();
        });
        dialog.show();

        ivClose.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    /**
     * 显示反馈结果
     */
    public static void showFeedbackTip(Context context, String content) {
        // A cancelable, 273 dp wide version of the feedback result layout. The close button only
        // dismisses, and nothing is reported.
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_feedback_result);
        dialog.findViewById(R.id.tv_close).setOnClickListener(v -> {
            dialog.dismiss();
        });
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvContent.setText(content);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtils.dp2px(273);
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * Cancel only dismisses. Sure dismisses and reports 200 if callback is set. Back and outside
     * taps are disabled.
     */
    public static void showVipRenewalDialog(Context context, String content, ItemProgressListener callback) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_cloud_vip_renewal_time_vip);
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(v -> dialog.dismiss());
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvContent.setText(content);
        dialog.findViewById(R.id.btn_sure).setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) callback.onItemProgress("", 200);
        });
        dialog.show();
    }

    /**
     * A bottom sheet with edit (200), delete (199) and cancel actions. When isMy is false the
     * delete row is relabelled to un-publish but still reports 199, so the caller must use its own
     * isMy to read a 199.
     */
    public static void showArchiveDetailMore(Context context, boolean isMy, ItemProgressListener callback) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_game_archive_detail_more);

        dialog.findViewById(R.id.tv_edit).setOnClickListener(v -> {
            if (callback != null) {
                callback.onItemProgress("", 200);
            }
            dialog.dismiss();
        });

        dialog.findViewById(R.id.tv_del).setOnClickListener(v -> {
            if (callback != null) {
                callback.onItemProgress("", 199);
            }
            dialog.dismiss();
        });

        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());

        if (!isMy) {
            ((TextView) dialog.findViewById(R.id.tv_del)).setText("取消公开");
        }

        // A bottom sheet, sized to the smaller of the two values ScreenUtils.getScreenHeight() and ScreenUtils.getScreenWidth(), and animated
        // from the bottom.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = Math.min(ScreenUtils.getScreenHeight(), ScreenUtils.getScreenWidth());
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setWindowAnimations(com.melrevan.base.R.style.Anim_bottomToTop300);

        dialog.show();
    }

    /**
     * Shows a cancelable notice at the top of the screen, 40 dp narrower than the screen, naming a
     * permission and its purpose. It has no buttons, so it closes through the returned dialog or a
     * back or outside tap.
     */
    public static Dialog showPermissionSimpleText(Context context, String name, String des) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_permission_simple_text);

        StrokeTextView tvName = dialog.findViewById(R.id.tv_permission_name);
        TextView tvDes = dialog.findViewById(R.id.tv_permission_des);

        tvName.setText(name);
        tvDes.setText(des);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.TOP;
        lp.width = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(40);
        window.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    public static Dialog createArchiveUploadingDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_game_archive_uploading);

        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = DensityUtils.dp2px(273);
        win.setAttributes(lp);
        return dialog;
    }

    /**
     * Requires a game name that is not blank after trimming. The trimmed text is reported with 200
     * without a null check, so callback must be non-null. Cancel dismisses silently, and only
     * outside taps are blocked.
     */
    public static void showWantGameDialog(Context context, ItemProgressListener callback) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_you_want_game);

        EditText etContent = dialog.findViewById(R.id.edit_content);
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.btn_sure).setOnClickListener(v -> {
            String result = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(result)) {
                ToastUtils.show("请输入你想要的游戏名");
                return;
            }
            callback.onItemProgress(result, 200);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Close and submit both dismiss only when callback is non-null. Submit needs non-empty
     * feedback; the text is not trimmed, so spaces count. Submit reports the text with 200 and
     * close reports 199. Back and outside taps dismiss without a report.
     */
    public static void showUploadFailFeedback(Context context, ItemProgressListener<String> callback) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_game_archive_upload_fail_feedback);

        EditText etContent = dialog.findViewById(R.id.et_des);
        dialog.findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (callback != null) {
                callback.onItemProgress("", 199);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_feedback).setOnClickListener(v -> {
            Editable content = etContent.getText();
            if (content == null || content.length() == 0) {
                ToastUtils.show("请输入反馈内容~");
                return;
            }
            if (callback != null) {
                callback.onItemProgress(etContent.getText().toString(), 200);
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtils.dp2px(273);
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * Shows the non-cancelable loading dialog before returning it. The fixed texts replace the
     * layout's, the game icon stays as laid out, and the caller must dismiss it.
     */
    public static Dialog createLaunchWaitDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_launch_wait2);

        ImageView gameIcon = dialog.findViewById(R.id.game_icon);
        TextView tvGameName = dialog.findViewById(R.id.tv_game_name);
        TextView tvDes = dialog.findViewById(R.id.tv_des);
        tvDes.setText("疯狂加载中");
        tvGameName.setText("游戏插件");

        dialog.show();
        return dialog;
    }

    /**
     * The name passed here contains '助手', so showPermissionIllustrate hides the close icon and
     * disables outside taps, and only allow, reporting 200, closes it.
     */
    public static void showAssistantPermissionTip(Context context, ItemProgressListener callback) {
        showPermissionIllustrate(context,
                "为了正常使用功能，闪玩助手将通过手机系统向你申请以下权限：",
                "允许闪玩助手访问所需权限",
                "用于保障游戏正常运行在虚拟机。", callback);
    }

    /**
     * Same as showFeedbackTip but uses the no-animation style and leaves the window size to the
     * layout and theme.
     */
    public static void showFeedbackResultNoAnim(Context context, String content) {
        Dialog dialog = new Dialog(context, com.melrevan.base.R.style.DialogTheme_dim_no_anim);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_feedback_result);
        dialog.findViewById(R.id.tv_close).setOnClickListener(v -> {
            dialog.dismiss();
        });
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvContent.setText(content);
        dialog.show();
    }


    /**
     * @param cancelStr 取消按钮显示的词
     * @param sureStr   确定按钮显示的词
     */
    public static Dialog showSpannableDialog(Context context, SpannableString msg, String cancelStr, String sureStr,
                                             ItemProgressListener callback) {
        // Cancel reports 400 and sure reports 200, both with null data after dismissing. No cancel
        // flags are set, so back follows the Dialog default and reports nothing. The y offset of
        // -20 dp moves the centered dialog 20 dp up.
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setContentView(R.layout.dialog_general_style_2);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvContent.setText(msg);
        Button btnCancle = dialog.findViewById(R.id.btn_cancel);
        Button btnSure = dialog.findViewById(R.id.btn_sure);
        if (!TextUtils.isEmpty(cancelStr)) {
            btnCancle.setText(cancelStr);
        }

        if (!TextUtils.isEmpty(sureStr)) {
            btnSure.setText(sureStr);
        }
        btnCancle.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onItemProgress(null, 400);
            }
        });
        btnSure.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onItemProgress(null, 200);
            }
        });

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.y = DensityUtils.dp2px(-20);
        lp.width = DensityUtils.dp2px(304);
        dialogWindow.setAttributes(lp);
        dialog.show();

        return dialog;
    }

    /**
     * Null labels keep both of the layout's button texts.
     */
    public static void showSimpleMessage(Context context, String msg, ItemProgressListener callback) {
        showMessageDialog(context, msg, null, null, callback);
    }

    /**
     * Wraps msg in a SpannableString so that plain text can use showSpannableDialog. msg must be
     * non-null, because the SpannableString constructor reads it.
     */
    public static void showMessageDialog(Context context, String msg, String cancelStr, String sureStr,
                                         ItemProgressListener callback) {
        SpannableString spannableString = new SpannableString(msg);
        showSpannableDialog(context, spannableString, cancelStr, sureStr, callback);
    }

    /**
     * Shows the dialog as well as building it. It differs from showSpannableDialog only by 1.3x
     * line spacing and by having no vertical offset.
     */
    public static Dialog createSpannableMessageDialog(Context where, SpannableString spannableString,
                                                      String cancelStr, String sureStr, ItemProgressListener callback) {
        Dialog dialog = new Dialog(where, R.style.DialogTheme_dim);
        dialog.setContentView(R.layout.dialog_general_style_2);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvContent.setText(spannableString);
        //行间距
        tvContent.setLineSpacing(0f, 1.3F);
        Button btnCancel = dialog.findViewById(R.id.btn_cancel);
        Button btnSure = dialog.findViewById(R.id.btn_sure);
        if (!TextUtils.isEmpty(cancelStr)) {
            btnCancel.setText(cancelStr);
        }

        if (!TextUtils.isEmpty(sureStr)) {
            btnSure.setText(sureStr);
        }
        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onItemProgress(null, 400);
            }
        });
        btnSure.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onItemProgress(null, 200);
            }
        });

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = DensityUtils.dp2px(304);
        dialogWindow.setAttributes(lp);
        dialog.show();

        return dialog;
    }

    /**
     * Reports through the dismiss listener rather than the button, so 200 is sent however the
     * dialog closes: the confirm button, back or an outside tap. callback must be non-null.
     */
    public static void showFeedbackConfirm(Context context, String result, ItemProgressListener callback) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_feedback_result);
        TextView tvClose = dialog.findViewById(R.id.tv_close);
        tvClose.setText("确定");
        dialog.findViewById(R.id.tv_close).setOnClickListener(v -> dialog.dismiss());
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvContent.setText(result);
        dialog.setOnDismissListener(d -> {
            callback.onItemProgress("", 200);
        });
        dialog.show();
    }

    /**
     * Fills in the permission name and purpose with fixed texts. Cancel reports 199 without a null
     * check, so callback must be non-null. Allow reports 200 if callback is set. Both then
     * dismiss.
     */
    public static void showSavePermissionRequest(Context context,
                                                 ItemProgressListener callback) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_save_permission_request_confirm);
        TextView tvName = dialog.findViewById(R.id.tv_save_name);
        TextView tvDes = dialog.findViewById(R.id.tv_save_des);
        tvName.setText("设备权限");
        tvDes.setText("游戏下载，数据管理");
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            callback.onItemProgress("", 199);
            dialog.dismiss();
        });

        dialog.findViewById(R.id.tv_allow).setOnClickListener(v -> {
            if (callback != null) {
                callback.onItemProgress("", 200);
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * As in showDownloadSuccessTip, both controls dismiss only when callback is non-null, and back
     * and outside taps are disabled.
     */
    public static void showReservationOnlineTip(Context context, String icon, String content, ItemProgressListener callback) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_game_reservation_online_tip);
        ImageView iconView = dialog.findViewById(R.id.iv_icon);
        TextView tvContent = dialog.findViewById(R.id.tv_content);

        tvContent.setText(content);
        ImageLoader2.loadImage(icon, iconView);
        dialog.findViewById(R.id.tv_open).setOnClickListener(v -> {
            if (callback != null) {
                callback.onItemProgress("", 200);
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (callback != null) {
                callback.onItemProgress("", 199);
                dialog.dismiss();
            }
        });


        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtils.dp2px(273);
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * Same construction and top placement as createReservationSuccessDialog, but with the
     * dialog_reservation_game_success layout. It is built but not shown.
     */
    public static Dialog createReservationSuccessTip(Context context) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_reservation_game_success);
        TextView tvDes = dialog.findViewById(R.id.tv_des);
        SpanUtils.with(tvDes)
                .append("新游上线后，将通过")
                .append("免费短信")
                .setForegroundColor(context.getResources().getColor(R.color.color_ffae00))
                .append("通知您")
                .create();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtils.dp2px(273);
        lp.gravity = Gravity.TOP;
        lp.y = DensityUtils.dp2px(210);
        window.setAttributes(lp);
        return dialog;
    }

    /**
     * Passes empty content and name, so both texts keep their layout defaults.
     */
    public static void showSavePermissionDefault(Context context, ItemProgressListener callback) {
        showSavePermissionWithText(context, "", "", callback);
    }

    /**
     * Collects shipping contact details and returns the shown dialog. The title argument goes into
     * tv_content, not tv_title. Cancel, back and outside taps dismiss without a report.
     */
    public static Dialog showGiftAddressDialog(Context context, String title, AddressSelector addressSelector, ItemProgressListener callback) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_shan_b_exchange_gift_address);
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        EditText name = dialog.findViewById(R.id.et_name);
        EditText phone = dialog.findViewById(R.id.et_phone);
        TextView tvLocation = dialog.findViewById(R.id.et_location);
        TextView tvDetail = dialog.findViewById(R.id.et_location_detail);
        TextView cancel = dialog.findViewById(R.id.tv_cancel);
        TextView complete = dialog.findViewById(R.id.tv_exchange);

        tvContent.setText(title);
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        //选择地址
        tvLocation.setOnClickListener(v -> {
            // The listener is set again on each tap of the location field, replacing the previous
            // one. It closes the selector, shows province/city/area/street joined by slashes, and
            // stores each name as a tag on the field for the submit step.
            addressSelector.setOnAddressSelectedListener((selector, province, city, area, street) -> {
                addressSelector.dismiss();
                tvLocation.setText(province.getName() + "/" + city.getName() + "/" + area.getName() + "/" + street.getName());
                tvLocation.setTag(R.id.exchange_entity_shop_province_id, province.getName());
                tvLocation.setTag(R.id.exchange_entity_shop_city_id, city.getName());
                tvLocation.setTag(R.id.exchange_entity_shop_area_id, area.getName());
                tvLocation.setTag(R.id.exchange_entity_shop_street_id, street.getName());
            });
            addressSelector.show();
        });

        // Validates in order: name not empty, phone not empty, phone exactly 11 characters (the
        // characters themselves are not checked), then location and detail not empty. The first
        // failure shows a toast and keeps the dialog open.
        complete.setOnClickListener(v -> {
            String nameStr = name.getText().toString();
            String phoneStr = phone.getText().toString();
            String locationStr = tvLocation.getText().toString();
            String detail = tvDetail.getText().toString();
            if (TextUtils.isEmpty(nameStr)) {
                ToastUtils.show("收货人不能为空");
                return;
            }

            if (TextUtils.isEmpty(phoneStr)) {
                ToastUtils.show("手机号码不能为空");
                return;
            }

            if (phoneStr.length() != 11) {
                ToastUtils.show("手机号码长度异常");
                return;
            }

            if (TextUtils.isEmpty(locationStr)) {
                ToastUtils.show("所在地区不能为空");
                return;
            }

            if (TextUtils.isEmpty(detail)) {
                ToastUtils.show("详细地址不能为空");
                return;
            }

            // These tags hold the names that the address listener stored when the user picked from
            // the selector.
            String provinceId = (String) tvLocation.getTag(R.id.exchange_entity_shop_province_id);
            String cityId = (String) tvLocation.getTag(R.id.exchange_entity_shop_city_id);
            String areaId = (String) tvLocation.getTag(R.id.exchange_entity_shop_area_id);
            String streetId = (String) tvLocation.getTag(R.id.exchange_entity_shop_street_id);
            ExchangeContactBean contactBean = new ExchangeContactBean(nameStr, phoneStr, provinceId, cityId, areaId, streetId, detail);
            if (callback != null) {
                callback.onItemProgress(contactBean, 200);
            }
            dialog.dismiss();
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtils.dp2px(273);
        window.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    /**
     * Sure reports 200 but does not dismiss, leaving the returned dialog to the caller. Cancel,
     * back and outside taps dismiss without a report.
     */
    public static Dialog showNoEnoughShanBTip(Context context, String content, ItemProgressListener callback) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_shan_b_no_enough_tip);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvContent.setText(content);
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.findViewById(R.id.btn_sure).setOnClickListener(v -> {
            if (callback != null) {
                callback.onItemProgress("", 200);
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * The parameters and views cross over: name goes into tv_des and content into tv_title, each
     * only when non-empty. Cancel reports 199 without a null check, so callback must be non-null.
     */
    public static void showSavePermissionWithText(Context context, String content, String name, ItemProgressListener callback) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_save_permission_request_confirm);
        TextView tvDes = dialog.findViewById(R.id.tv_des);
        TextView tvName = dialog.findViewById(R.id.tv_title);

        if (!TextUtils.isEmpty(name)) {
            tvDes.setText(name);
        }

        if (!TextUtils.isEmpty(content)) {
            tvName.setText(content);
        }

        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            callback.onItemProgress("", 199);
            dialog.dismiss();
        });

        dialog.findViewById(R.id.tv_allow).setOnClickListener(v -> {
            if (callback != null) {
                callback.onItemProgress("", 200);
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Shows the reward result after signing in, at full screen width. With a null
     * vipSpannableString the member section is hidden and a tip is shown, and both an outside tap
     * and a tap on view_all close the dialog. Otherwise the member text is shown and outside taps
     * are disabled. The normal button dismisses, and the member button opens MEMBER_PRODUCT_URL
     * without dismissing.
     */
    public static void showSignGetDialog(Activity context, String title, SpannableString vipSpannableString) {
        Dialog signGetDialog = new Dialog(context, R.style.DialogTheme_dim);
        signGetDialog.setContentView(R.layout.layout_dialog_sign_get);
        TextView tvTitle = signGetDialog.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        TextView tvVipDes = signGetDialog.findViewById(R.id.tv_vip_des);
        if (vipSpannableString == null) {
            tvVipDes.setVisibility(View.GONE);
            signGetDialog.findViewById(R.id.bottom_button_view).setVisibility(View.GONE);
            signGetDialog.findViewById(R.id.tv_vip_click_tip).setVisibility(View.VISIBLE);
            signGetDialog.setCanceledOnTouchOutside(true);
            signGetDialog.findViewById(R.id.view_all).setOnClickListener(v -> {
                signGetDialog.dismiss();
            });
        } else {
            tvVipDes.setText(vipSpannableString);
            signGetDialog.setCanceledOnTouchOutside(false);
        }
        TextView tvNormalClick = signGetDialog.findViewById(R.id.tv_normal_click);
        tvNormalClick.setOnClickListener(v -> {
            signGetDialog.dismiss();
        });
        TextView tvVipClick = signGetDialog.findViewById(R.id.tv_vip_click);
        tvVipClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("url", StaticConfigManager.getInstance().getConfigString(StaticConfigManager.MEMBER_PRODUCT_URL));
                ActivityNavigator.startActivity(context, FullScreenWebActivity.class, bundle);
            }
        });
        Window window = signGetDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DisplayUtils.INSTANCE.getScreenWidth(context);
        window.setAttributes(lp);
        signGetDialog.show();
    }


    /**
     * Uses the same button rule as showConfirmDialog, dismissing only with a non-null callback,
     * but is pinned 210 dp from the top like the reservation dialogs.
     */
    public static void showConfirmDialogCloseTop(Context context, String title, String content, ItemProgressListener callback) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_general_style_confrim);
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvTitle.setText(title);
        tvContent.setText(content);
        dialog.findViewById(R.id.tv_close).setOnClickListener(v -> {
            if (callback != null) {
                callback.onItemProgress("", 200);
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtils.dp2px(273);
        lp.gravity = Gravity.TOP;
        lp.y = DensityUtils.dp2px(210);
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * Non-cancelable. Cancel reports 199 and sure reports 200, each after dismissing, and the
     * close icon dismisses without reporting.
     */
    public static Dialog showNoEnoughTimeTip(Context context, ItemProgressListener callback) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_dim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_cloud_game_no_enough_time_tip);
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onItemProgress("", 199);
            }
        });
        dialog.findViewById(R.id.btn_sure).setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onItemProgress("", 200);
            }
        });
        dialog.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        return dialog;
    }

    /**
     * 首页引导: 提示每日签到领福利, 去签到回调 200, 关闭回调 199, 两者都会关闭弹窗。
     */
    public static Dialog showHomeGuideDialog(Context context, ItemProgressListener callback) {
        // Builds on createConfirmWithCloseDialog, whose controls dismiss only with a non-null
        // callback and which blocks back and outside taps. callback must therefore be non-null for
        // this guide to be closable.
        Dialog dialog = createConfirmWithCloseDialog(context, "每日签到", "每日签到可领取福利, 快去签到吧", "去签到", callback);
        dialog.show();
        return dialog;
    }
}
