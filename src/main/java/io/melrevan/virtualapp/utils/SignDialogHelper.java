/*
 * Decides whether to fetch the daily sign-in status, then shows a seven-day sign-in dialog or
 * reports a result code. signIn keeps a date and a comma-separated list of already-checked user
 * ids in the SignDialogDB preferences, and resets the list when the date changes. It calls the
 * cg_sic endpoint only for a user not yet in today's list, or when the caller forces the dialog.
 * The list is written back only after a successful response. requestSign is the separate call that
 * performs the sign-in through cg_si.
 */
package io.melrevan.virtualapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.melrevan.base.utils.ActivityNavigator;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.SignConfigBean;
import io.melrevan.virtualapp.bean.event.ReadPropertyEvent;
import io.melrevan.virtualapp.callback.ItemProgressListener;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.login.LoginResigterActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 每日签到弹窗
 */
public class SignDialogHelper {
    private static final String prefsName = "SignDialogDB";
    public static final String uidKey = "SignDialogUid";
    public static final String dateKey = "SignDialogDate";

    /**
     * Same as signIn; the arguments pass through unchanged.
     */
    public static void show(Activity activity, boolean status, boolean isShowSNackAlter, boolean dialogShowUser, ItemProgressListener<String> callback) {
        signIn(activity, status, isShowSNackAlter, dialogShowUser, callback);
    }

    public static void signIn(final Activity activity, final boolean status, boolean isShowSNackAlter, boolean dialogShowUser, final ItemProgressListener<String> callback) {
        // A guest is sent to login with request code 3001 only when isShowSNackAlter is set; in
        // either case nothing is reported to callback.
        if (!UserManager.getInstance().isLoggedIn()) {
            if (isShowSNackAlter)
                ActivityNavigator.startForResult(activity, LoginResigterActivity.class, 3001);
            return;
        }
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }

        // The formatted date only has to change from one day to the next: a new day replaces the
        // stored date and empties the uid list, so every user is checked again.
        String date = new SimpleDateFormat("yyMMMdd").format(new Date());
        String logDate = getPrefString(activity, dateKey);
        if (TextUtils.isEmpty(logDate)) {
            putPrefString(activity, dateKey, date);
        } else {
            if (!date.equals(logDate)) {
                putPrefString(activity, dateKey, date);
                putPrefString(activity, uidKey, "");
            }
        }
        String uidList = getPrefString(activity, uidKey);
        boolean flag = false; //是否建议弹出签到对话框
        // The list is stored as ",uid1,uid2" and looked up as a whole comma-delimited entry.
        if ((uidList + ",").contains("," + UserManager.getInstance().getUser().getGlUid() + ",")) {//已经存在uid,
            if (dialogShowUser) {//即使当前uid 已经签到，用户也要强制调起dialog，那么也认为当前uid 需要签到
                flag = true;
            }
        } else {
            // Example: with list ",12,34" and uid 7, ",12,34," does not contain ",7,", so the list
            // becomes ",12,34,7". Uid 34 would match and skip the request unless dialogShowUser is
            // set.
            uidList = uidList + "," + UserManager.getInstance().getUser().getGlUid();
            flag = true;
        }
        // The extended list is held here and saved only in onSuccess, so a failed request leaves
        // the user unchecked and the next call retries.
        final String updatedUids = uidList;
        if (!flag) {
            if (callback != null)
                callback.onItemProgress("", 3); //已经请求接口
            return;
        }

        Map<String, Object> mapData = new HashMap<>();
        mapData.put("uid", UserManager.getInstance().getUser().getGlUid());
        ApiClient.upload(activity, ServiceInterface.cg_sic, mapData, new SignedCallback<SignConfigBean>(activity, SignConfigBean.class) {

            @Override
            public void onError(int id, String e) {
                if (callback != null)
                    callback.onItemProgress("", id);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (callback != null)
                    callback.onItemProgress("", errorCode);
            }

            @Override
            public void onSuccess(SignConfigBean response, int id) {
                putPrefString(activity, uidKey, updatedUids);
                List<Integer> signedInfo = new ArrayList<>();
                signedInfo.add(response.getUser_sign_data().getDay1());
                signedInfo.add(response.getUser_sign_data().getDay2());
                signedInfo.add(response.getUser_sign_data().getDay3());
                signedInfo.add(response.getUser_sign_data().getDay4());
                signedInfo.add(response.getUser_sign_data().getDay5());
                signedInfo.add(response.getUser_sign_data().getDay6());
                signedInfo.add(response.getUser_sign_data().getDay7());
                // The day fields are collected in order, so current_week 1..7 selects day1..day7.
                // For example, current_week 3 reads day3, and any nonzero value means today is
                // signed.
                boolean isSigned = signedInfo.get(response.getCurrent_week() - 1) != 0; //是否已签到
                // When today is unsigned, code 2 is reported. Without dialogShowUser the method
                // stops there; with it, the dialog path below still runs.
                if (!isSigned) {
                    if (callback != null)
                        callback.onItemProgress("", 2);//未签到，尝试签到
                    if (!dialogShowUser) {//直接尝试签到
                        return;
                    }
                }
                if (status) { //是否强制调起签到对话框给用户
                    // Before a member's dialog is shown, an open dialog of type 1 is dismissed and
                    // cleared from DialogUtils.
                    if (DialogUtils.currentDialog != null && (DialogUtils.currentDialog.isShowing() && DialogUtils.currentDialogType == 1) && response.getMember_status() == 1) {
                        DialogUtils.currentDialog.dismiss();
                        DialogUtils.currentDialog = null;
                    }
                    // member_status 1 picks the VIP dialog and any other value picks the normal
                    // one; both forward each dialog event's position to callback with an empty
                    // string.
                    if (response.getMember_status() == 1) {
                        DialogUtils.showVipSign7DaysDialog(activity, response, new ItemProgressListener() {
                            @Override
                            public void onItemProgress(Object progressValue, int position) {
                                if (callback != null)
                                    callback.onItemProgress("", position);
                            }
                        });
                    } else {
                        DialogUtils.showNormalSign7DaysDialog(activity, response, new ItemProgressListener() {
                            @Override
                            public void onItemProgress(Object progressValue, int position) {
                                if (callback != null)
                                    callback.onItemProgress("", position);

                            }
                        });
                    }

                } else {
                    // Without status no dialog is shown; only an already-signed day produces code
                    // 1, and an unsigned day already got code 2 above.
                    if (isSigned) {//已签到
                        if (callback != null)
                            callback.onItemProgress("", 1);
                    }
                }

            }
        });
    }

    public static String getPrefString(Context context, String key) {
        // Both helpers open the private SignDialogDB file; a missing key reads as an empty string,
        // and writes are applied asynchronously.
        SharedPreferences prf = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prf.getString(key, "");
    }

    public static void putPrefString(Context context, String key, String value) {
        SharedPreferences prf = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prf.edit();
        editor.putString(key, value);
        editor.apply();
    }




    /**
     * Guests get no callback at all; unlike in signIn, callback must be non-null here.
     */
    public static void requestSign(Context context, ItemProgressListener callback) {
        if (!UserManager.getInstance().isLoggedIn()) {
            return;
        }
        Map<String, Object> mapData = new HashMap<>();
        mapData.put("uid", UserManager.getInstance().getUser().getGlUid());
        ApiClient.upload(context, ServiceInterface.cg_si, mapData, new SignedCallback<String>(context, String.class) {
            @Override
            public void onError(int id, String e) {
                callback.onItemProgress(e, 0);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                callback.onItemProgress(msg, 0);
            }

            @Override
            public void onSuccess(String response, int id) {
                // After a successful sign-in, a ReadPropertyEvent is posted before callback gets
                // position 2 with its success text.
                EventBus.getDefault().post(new ReadPropertyEvent());
                callback.onItemProgress("签到成功", 2);
            }
        });
    }

}
