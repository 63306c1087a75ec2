/*
 * Groups the task-center server calls: sign-in, task reports, reward claims and invite code
 * submission. Each is an asynchronous upload that ends either in an optional ItemProgressListener
 * call with 200 or in a toast. The class also holds a single BalanceListener that other code sets
 * and removes, and passes balance changes to it through notifyBalanceAdded and
 * notifyBalanceDeducted. Invite codes go from the DialogUtils input dialog into commitInviteCode,
 * which may open a second dialog.
 */
package io.melrevan.virtualapp.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.google.gson.reflect.TypeToken;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.AppContext2;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.InviteFriendCodeBean;
import io.melrevan.virtualapp.bean.TaskFinishCallbackBean;
import io.melrevan.virtualapp.callback.ItemProgressListener;
import io.melrevan.virtualapp.http.StringCallback;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.utils.DialogUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class TaskManager {
    
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile TaskManager instance;
    
    /**
     * Report types for reportTask. The type decides which extra params are sent; 6, or any other
     * value, sends only the type.
     */
    public static final int TASK_TYPE_AD = 3;
    public static final int TASK_TYPE_GAME_LAUNCH = 4;
    public static final int TASK_TYPE_OTHER = 6;
    public static final int TASK_TYPE_GAME_PLAY = 8;

    public static TaskManager getInstance() {
        if (instance == null) {
            synchronized (TaskManager.class) {
                if (instance == null) {
                    instance = new TaskManager();
                }
            }
        }
        return instance;
    }

    // 提交邀请码
    private void commitInviteCode(Context context, ItemProgressListener resultCallback, String inviteCode, int operateStatus) {
        // Only a confirmed dialog result (200) submits the code. Any other status drops it without
        // a message.
        if (operateStatus != 200) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserManager.getInstance().getUser().getGlUid());
        map.put("invite_code", inviteCode);
        ApiClient.upload(context, ServiceInterface.commitInviteCode, map, new SignedCallback<InviteFriendCodeBean>(context, InviteFriendCodeBean.class) {
            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(int errCode, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(InviteFriendCodeBean response, int id) {
                // Award 1 only shows the server message. Award 2 opens the old-user dialog and
                // hands it the listener. Other values do nothing.
                if (response.getAward() == 1) {
                    ToastUtils.show(response.getMsg());
                } else if (response.getAward() == 2) {
                    DialogUtils.showOldUserInviteDialog(context, response, resultCallback);
                }
            }
        });
    }

    // 余额变动监听
    public interface BalanceListener {
        // 增加
        void onBalanceAdded(String balance);
        // 扣除
        void onBalanceDeducted(String balance);
    }
    /**
     * Holds one listener at a time. Setting a new one replaces the old, and removeBalanceListener
     * empties the slot.
     */
    private BalanceListener balanceListener;

    public void setBalanceListener(BalanceListener balanceListener) {
        this.balanceListener = balanceListener;
    }
    
    // 任务签到
    public void requestTaskSign(Activity activity, ItemProgressListener<TaskFinishCallbackBean> resultCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserManager.getInstance().getUser().getGlUid());
        Type paytype = new TypeToken<TaskFinishCallbackBean>() {
        }.getType();
        ApiClient.upload(activity, ServiceInterface.taskSign, map, new SignedCallback<TaskFinishCallbackBean>(AppContext2.getApplication(), paytype) {
            @Override
            public void onSuccess(TaskFinishCallbackBean response, int id) {
                // Only success reaches the listener, with 200. Failures and errors are silent,
                // with no toast.
                if (resultCallback != null) {
                    resultCallback.onItemProgress(response, 200);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onError(int errCode, String msg) {
            }
        });
    }

    public void removeBalanceListener() {
        this.balanceListener = null;
    }

    // 上报任务
    public void reportTask(int reportType, String... params) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("type", reportType);
        // Play and launch reports need the game id in params[0]; calling them with no params
        // throws before any request is made.
        if (reportType == TASK_TYPE_GAME_PLAY || reportType == TASK_TYPE_GAME_LAUNCH) {
            map.put("game_id", params[0]);
        } else if (reportType == TASK_TYPE_AD && params.length > 1) {
            map.put("ad_id", params[0]);
            map.put("app_id", params[1]);
        }

        ApiClient.upload(AppContext2.getApplication(), ServiceInterface.taskReport, map, new StringCallback(AppContext2.getApplication()) {
            @Override
            public void onSuccess(String response, int id) {
                // Only the default handling runs; the response is not used.
                super.onSuccess(response, id);

            }
        });
    }

    // 填写邀请码
    public void inputInviteCode(Context context, ItemProgressListener resultCallback) {
        // The dialog's inviteCode and operateStatus go straight to commitInviteCode, which checks
        // the status.
        DialogUtils.showInviteCodeCommit(context, (inviteCode, operateStatus) -> {
            commitInviteCode(context, resultCallback, inviteCode, operateStatus);
        });
    }

    // 领取任务奖励
    public void rewardTask(String taskId, ItemProgressListener resultCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("task_center_id", taskId);
        ApiClient.upload(AppContext2.getApplication(), ServiceInterface.rewordTask, map, new StringCallback(AppContext2.getApplication()) {
            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                ToastUtils.show(msg);
            }

            @Override
            public void onError(int errCode, String msg) {
                super.onError(errCode, msg);
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                // The success body is read as JSON, and its msg field is shown if non-empty. The
                // listener then gets an empty string with 200.
                String msg = JsonUtils.getString(response, "msg");
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.show(msg);
                }
                if (resultCallback != null) {
                    resultCallback.onItemProgress("", 200);
                }

            }
        });
    }

    public void notifyBalanceAdded(String add) {
        // Does nothing when no listener is set; the same holds for deductions below.
        if (balanceListener != null) {
            balanceListener.onBalanceAdded(add);
        }
    }

    public void notifyBalanceDeducted(String deducted){
        if (balanceListener != null) {
            balanceListener.onBalanceDeducted(deducted);
        }
    }
}
