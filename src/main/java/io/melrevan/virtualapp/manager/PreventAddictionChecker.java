/*
 * Runs an anti-addiction check for a game and answers through AuthCallback with a boolean. When
 * the IS_ANTI_ADDICTION config is "1", it posts the user id and game id to the preventAddiction
 * service and branches on the returned isAuth value; otherwise it answers false at once. For a
 * non-zero isAuth it can answer true and then show a dialog whose close path answers false, so one
 * check may deliver two results. The MINOR_AUTH_POP_NUM config and the preference entries
 * auth_dialog_show_time and auth_dialog_today_count limit how often the minor-auth case goes on to
 * a dialog.
 */
package io.melrevan.virtualapp.manager;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.AddictionBean;
import io.melrevan.virtualapp.dialog.PreventAddictionDialog;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.utils.DialogUtils;
import io.melrevan.virtualapp.utils.PreferenceHelper;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class PreventAddictionChecker {

    /**
     * volatile, so the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile PreventAddictionChecker instance;

    public static PreventAddictionChecker getInstance() {
        if (instance == null) {
            synchronized (PreventAddictionChecker.class) {
                if (instance == null) {
                    instance = new PreventAddictionChecker();
                }
            }
        }
        return instance;
    }

    /**
     * callback is called at least once on each path through the method; context must be an
     * AppCompatActivity whenever a PreventAddictionDialog is shown, because of the cast below.
     */
    public void checkPreventAddiction(Context context, int gameId, AuthCallback callback) {

        // Only the exact string "1" turns the check on; any other value answers false without a
        // request.
        if (StaticConfigManager.getInstance().getConfigString(StaticConfigManager.IS_ANTI_ADDICTION).equals("1")) {
            HashMap<String, Object> params = new LinkedHashMap<>();
            params.put("uid", UserManager.getInstance().getUser().getGlUid());
            params.put("game_id", gameId);
            // usage_time is always sent as 0 from here.
            params.put("usage_time", 0);
            ApiClient.upload(context, ServiceInterface.preventAddiction, params, new SignedCallback<AddictionBean>(context, AddictionBean.class) {
                @Override
                public void onFailure(int code, String errorMsg) {
                    // A network failure and a server error both answer false, the same as when the
                    // check is off.
                    callback.onResult(false);
                }

                @Override
                public void onError(int code, String errorMsg) {
                    callback.onResult(false);
                }

                @Override
                public void onSuccess(AddictionBean response, int id) {
                    // isAuth 0 answers false and shows no dialog.
                    if (response.getIsAuth() == 0) {
                        callback.onResult(false);
                    } else {
                        // The pop limit applies only when isAuth is 2 and minorAuthClose is 1. "1"
                        // means no limit. "2" answers false if auth_dialog_show_time is today.
                        // With "3" and a time from today, the first call sets
                        // auth_dialog_today_count to 1 and goes on, and later calls answer false.
                        // A time not from today, or any other value, falls through.
                        if (response.getIsAuth() == 2 && response.getMinorAuthClose() == 1) {
                            if (!StaticConfigManager.getInstance().getConfigString(StaticConfigManager.MINOR_AUTH_POP_NUM).equals("1")) {
                                if (StaticConfigManager.getInstance().getConfigString(StaticConfigManager.MINOR_AUTH_POP_NUM).equals("2")) {
                                    if (com.blankj.utilcode.util.TimeUtils.isToday(PreferenceHelper.getInstance().getLong("auth_dialog_show_time"))) {
                                       callback.onResult(false);
                                        return;
                                    }
                                }
                                if (StaticConfigManager.getInstance().getConfigString(StaticConfigManager.MINOR_AUTH_POP_NUM).equals("3")) {
                                    if (com.blankj.utilcode.util.TimeUtils.isToday(PreferenceHelper.getInstance().getLong("auth_dialog_show_time"))) {
                                        if (PreferenceHelper.getInstance().getInt("auth_dialog_today_count") == 0) {
                                            PreferenceHelper.getInstance().putInt("auth_dialog_today_count", 1);
                                        } else {
                                            callback.onResult(false);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                        // true is reported before the dialog appears; the dialog listeners below
                        // may report false afterwards as a second result.
                        callback.onResult(true);
                        if (response.getIsAuth() == 2) {
                            // Only a dialog result code of 200 answers false; any other code
                            // leaves the earlier true as the only answer.
                            DialogUtils.showUserIdentityAuth(context, response, (dialog, code) -> {
                                if (code == 200) {
                                    callback.onResult(false);
                                }
                            });
                        } else {
                            // Covers every non-zero isAuth other than 2 and shows the server's
                            // message and url; its operation listener answers false.
                            PreventAddictionDialog dialog = new PreventAddictionDialog();
                            dialog.setDialogParams(response.getIsAuth(), response.getMessage(), response.getUrl());
                            dialog.setOperationListener(() -> {
                                callback.onResult(false);
                            }, response.getIsAuth() == 2 && response.getMinorAuthClose() == 1);
                            // The cast needs an AppCompatActivity context to reach its support
                            // fragment manager.
                            dialog.show(((AppCompatActivity) context).getSupportFragmentManager(), PreventAddictionDialog.class.getSimpleName());
                        }

                    }
                }
            });
        } else {
            callback.onResult(false);
        }

    }

    public interface AuthCallback {
        void onResult(boolean isContinue);
    }

}
