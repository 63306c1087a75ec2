/*
 * Applies teenager mode using a server config and local preferences. The singleton's constructor
 * starts an asynchronous config load, and until it arrives settings is null and no time counts as
 * forbidden. checkTeenagerMode combines the forbidden-period check with the daily usage counter
 * kept in PreferenceHelper. It reports 200 to allow and 199 when the daily limit is reached;
 * during the forbidden period it only shows a tip dialog. The enabled flag lives in the
 * teenager_model preference, which the config can turn off.
 */
package io.melrevan.virtualapp.manager;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Time;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.AppContext2;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.TeenagerModelSettingBean;
import io.melrevan.virtualapp.callback.ItemProgressListener;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.utils.DialogUtils;
import io.melrevan.virtualapp.utils.PreferenceHelper;

import java.util.HashMap;

public class TeenagerModeManager {

    private static TeenagerModeManager instance;

    /**
     * Null until the config load succeeds, and failures keep it that way.
     */
    private TeenagerModelSettingBean settings;

    private TeenagerModeManager() {
        loadTeenagerConfig();
    }

    private void loadTeenagerConfig() {
        ApiClient.requestWithoutCache(AppContext2.getApplication(), ServiceInterface.sys_ti_config, new HashMap<>(),
                new SignedCallback<TeenagerModelSettingBean>(AppContext2.getApplication(), TeenagerModelSettingBean.class) {
            @Override
            public void onSuccess(TeenagerModelSettingBean response, int id) {
                settings = response;
                // A shutdown value of 1 turns teenager mode off on this device by clearing the
                // stored flag.
                if (response.getShutdown() == 1) {
                    PreferenceHelper.getInstance().putBoolean("teenager_model",false);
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

    public static TeenagerModeManager getInstance() {
        if (instance == null) {
            instance = new TeenagerModeManager();
        }
        return instance;
    }

    // 禁用时段格式为 HH:mm-HH:mm，可跨越零点
    public boolean isInForbiddenTime() {
        if (AppContext2.loggedFlag) {
            return false;
        }
        String teenagerForbidden = "";
        if (settings != null) {
            teenagerForbidden = settings.getTeenager_forbidden();
        }
        // An empty or missing setting means there is no forbidden period.
        if (TextUtils.isEmpty(teenagerForbidden)) {
            return false;
        }
        String[] timeStrList = teenagerForbidden.split("-");
        String[] startTime = timeStrList[0].split(":");
        String[] endTime = timeStrList[1].split(":");
        float currentTimeStart = 0;
        float currentTimeEnd = 0;
        try {
            int startHour = Integer.parseInt(startTime[0]);
            int startMinute = Integer.parseInt(startTime[1]);
            int endHour = Integer.parseInt(endTime[0]);
            int endMinute = Integer.parseInt(endTime[1]);
            // Times become fractional hours; for example, 22:30 gives 22.5.
            currentTimeStart = startHour + startMinute / 60.0f;
            currentTimeEnd = endHour + endMinute / 60.0f;
        } catch (Exception e) {

        }
        Time time = new Time();
        time.setToNow();
        float currentTime = time.hour + time.minute / 60.0f;
        // A start later than the end wraps past midnight. Example for 22:00-07:30: start 22.0 and
        // end 7.5. At 23:15 (23.25) the first test holds, at 06:00 (6.0) the second, and at 12:00
        // neither, so the result is false.
        if (currentTimeStart > currentTimeEnd) {
            if ((currentTime > currentTimeStart && currentTime < 24)
                    || (0 < currentTime && currentTime < currentTimeEnd)) {
                return true;
            } else {
                return false;
            }
        } else if (currentTimeStart == currentTimeEnd) {
            // Equal start and end make the whole day forbidden.
            return true;
        } else {
            // Both bounds are exclusive, so exactly at the start or end minute the result is
            // false.
            if (currentTimeStart < currentTime && currentTime < currentTimeEnd) {
                return true;
            } else {
                return false;
            }

        }
    }

    public void checkTeenagerMode(Context context, ItemProgressListener resultCallback) {
        if (PreferenceHelper.getInstance().getBoolean("teenager_model", false)) {
            boolean inForbiddenTime = isInForbiddenTime();
            // Passing 0 checks today's stored usage against the limit without adding to it.
            boolean exceedLimit = consumeDailyUsage(0);
            if (inForbiddenTime) {
                // During the forbidden period only the tip dialog shows. resultCallback is not
                // called, so the caller gets neither 200 nor 199.
                DialogUtils.showAddictionTip(context, "为了保障充足的休息时间，您在禁用时段期间无法体验游戏，或由监护人输入密码后即可使用，请合理安排使用时间。")
                        .setOnDismissListener(dialog -> {

                        });
            } else if (exceedLimit) {
                resultCallback.onItemProgress(null, 199);
            } else {
                resultCallback.onItemProgress(null, 200);
            }
        } else {
            resultCallback.onItemProgress(null, 200);
        }
    }

    /**
     * Adds minutes to today's stored usage and returns true once the total reaches
     * daily_use_times. Days are told apart by day of month only. Example: limit 60, stored 45,
     * minutes 15 stores 60 and returns true.
     */
    public boolean consumeDailyUsage(int minutes) {
        Time time = new Time();
        time.setToNow();
        int day = time.monthDay;
        int dailyLimit = PreferenceHelper.getInstance().getInt("daily_use_times");
        int lastDay = PreferenceHelper.getInstance().getInt("monthDay");
        int useTimes = PreferenceHelper.getInstance().getInt("useTimes");
        // On a new day of the month the counter is set to 0 and false is returned.
        if (day != lastDay) {
            PreferenceHelper.getInstance().putInt("monthDay", day);
            PreferenceHelper.getInstance().putInt("useTimes", 0);
            return false;
        } else {
            // The sum is stored before the comparison, so the stored usage keeps growing past the
            // limit.
            PreferenceHelper.getInstance().putInt("useTimes", useTimes + minutes);
            if (useTimes + minutes >= dailyLimit) {
                return true;
            } else {
                return false;
            }
        }
    }

    public boolean isTeenagerModeEnabled() {
        return PreferenceHelper.getInstance().getBoolean("teenager_model", false);
    }
}
