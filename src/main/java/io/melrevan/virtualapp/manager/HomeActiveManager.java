/*
 * Holds the current home-page activity data and decides whether its dialog is shown, based on the
 * item's frequency. Show history lives in a single disk-cache record that stores only the last
 * activity id shown and its day. That record is overwritten whenever a different activity is
 * shown.
 */
package io.melrevan.virtualapp.manager;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.CacheDiskUtils;

import io.melrevan.virtualapp.bean.HomeActiveRecordBean;
import io.melrevan.virtualapp.bean.event.MainHomeActiveBean;
import io.melrevan.virtualapp.dialog.MainHomeActiveDialog;

public class HomeActiveManager {

    private static volatile HomeActiveManager instance;
    /**
     * Set and read by callers; showActiveDialog does not use it.
     */
    private MainHomeActiveBean activeBean;

    public static HomeActiveManager getInstance() {
        if (instance == null) {
            synchronized (HomeActiveManager.class) {
                if (instance == null) {
                    instance = new HomeActiveManager();
                }
            }
        }

        return instance;
    }

    public MainHomeActiveBean getActiveBean() {
        return activeBean;
    }

    public void setActiveBean(MainHomeActiveBean activeBean) {
        this.activeBean = activeBean;
    }

    /**
     * Frequency values other than 1, 2 and 3 show nothing. In each showing path, the record is
     * written before the dialog is shown.
     */
    public void showActiveDialog(AppCompatActivity activity, MainHomeActiveBean.CenterActivityBean item) {
        MainHomeActiveDialog dialog = new MainHomeActiveDialog();

        /**
         * frequency: 1=仅显示一次. 2=每次都显示. 3=每天显示一次
         */

        if (item.getFrequency() == 2) {
            dialog.setCenterActivity(item);
            dialog.show(activity.getSupportFragmentManager(), MainHomeActiveDialog.class.getSimpleName());

        } else if (item.getFrequency() == 1) {
            // The dialog shows when no record exists or the record belongs to another activity.
            // Because only one record is kept, if ids 5 and then 7 are shown, id 5 shows again.
            HomeActiveRecordBean homeActiveRecordBean =
                    (HomeActiveRecordBean) CacheDiskUtils.getInstance()
                            .getSerializable("sw_home_active_record_info");
            if (homeActiveRecordBean == null || homeActiveRecordBean.getId() != item.getId()) {
                HomeActiveRecordBean record = new HomeActiveRecordBean(item.getId(), 1, "");
                CacheDiskUtils.getInstance().put("sw_home_active_record_info", record);
                dialog.setCenterActivity(item);
                dialog.show(activity.getSupportFragmentManager(), MainHomeActiveDialog.class.getSimpleName());
            }
        } else if (item.getFrequency() == 3) {
            HomeActiveRecordBean record =
                    (HomeActiveRecordBean) CacheDiskUtils.getInstance()
                            .getSerializable("sw_home_active_record_info");
            // The day key uses the device's local time, so each new calendar day allows another
            // showing.
            String day = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");

            if (record == null || record.getId() != item.getId()) {
                record = new HomeActiveRecordBean(item.getId(), 1, day);
                CacheDiskUtils.getInstance().put("sw_home_active_record_info", record);
                dialog.setCenterActivity(item);
                dialog.show(activity.getSupportFragmentManager(), MainHomeActiveDialog.class.getSimpleName());
            } else {
                // A record saved by the show-once path holds an empty day. So if the same activity
                // is switched to daily, it shows again today.
                if (!record.getShowDay().equals(day)) {
                    record.setShowDay(day);
                    CacheDiskUtils.getInstance().put("sw_home_active_record_info", record);
                    dialog.setCenterActivity(item);
                    dialog.show(activity.getSupportFragmentManager(), MainHomeActiveDialog.class.getSimpleName());
                }
            }
        }
    }

}
