/*
 * Short-lived activity that shows the post-recording share dialog when RecordVideoManager has a
 * config loaded, and otherwise shows nothing. The dialog receives the manager's current video file
 * and config, plus a listener. Each share target sends RecordVideoManager.handleAction a bundle
 * with its own type code and reports task 6 to TaskManager. The cover opens VideoPlayActivity, the
 * other action opens MyRecordVideoActivity, and the activity item opens VideoActiveActivity.
 */
package io.melrevan.virtualapp.ui.record;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.melrevan.base.utils.ActivityNavigator;

import io.melrevan.virtualapp.bean.RecordVideoConfig;
import io.melrevan.virtualapp.dialog.VideoRecordShareDialog;
import io.melrevan.virtualapp.manager.RecordVideoManager;
import io.melrevan.virtualapp.manager.TaskManager;

import java.io.File;

public class RecordShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (RecordVideoManager.getInstance().getRecordConfig() != null) {//显示录屏分享框
            // The dialog is given this file's absolute path; the manager's current video file is
            // what gets previewed and shared.
            File videoFile = RecordVideoManager.getInstance().getVideoFile();
            //创建视频录制分享dialog
            VideoRecordShareDialog shareDialog = new VideoRecordShareDialog();
            // The eight share callbacks differ only in their type code. Each sends the same task
            // report, id 6 with an empty string.
            shareDialog.setShareData(this, videoFile.getAbsolutePath(), RecordVideoManager.getInstance().getRecordConfig(), new VideoRecordShareDialog.VideoShareListener() {
                @Override
                public void onShareKuaishou() {
                    Bundle bundle = new Bundle();
                    // Only the type goes into the bundle; no file path or list item is passed
                    // along.
                    bundle.putInt("type", 293);
                    RecordVideoManager.getInstance().handleAction(RecordShareActivity.this, bundle);
                    TaskManager.getInstance().reportTask(6, "");
                }

                @Override
                public void onShareDouyin() {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 292);
                    RecordVideoManager.getInstance().handleAction(RecordShareActivity.this, bundle);
                    TaskManager.getInstance().reportTask(6, "");
                }

                @Override
                public void onShareXigua() {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 294);
                    RecordVideoManager.getInstance().handleAction(RecordShareActivity.this, bundle);
                    TaskManager.getInstance().reportTask(6, "");
                }

                @Override
                public void onShareBili() {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 295);
                    RecordVideoManager.getInstance().handleAction(RecordShareActivity.this, bundle);
                    TaskManager.getInstance().reportTask(6, "");
                }

                @Override
                public void onShareWeixin() {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 296);
                    RecordVideoManager.getInstance().handleAction(RecordShareActivity.this, bundle);
                    TaskManager.getInstance().reportTask(6, "");
                }

                @Override
                public void onShareQq() {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 297);
                    RecordVideoManager.getInstance().handleAction(RecordShareActivity.this, bundle);
                    TaskManager.getInstance().reportTask(6, "");
                }

                @Override
                public void onShareQqSpace() {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 304);
                    RecordVideoManager.getInstance().handleAction(RecordShareActivity.this, bundle);
                    TaskManager.getInstance().reportTask(6, "");
                }

                @Override
                public void onShareMore() {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 305);
                    RecordVideoManager.getInstance().handleAction(RecordShareActivity.this, bundle);
                    TaskManager.getInstance().reportTask(6, "");
                }

                @Override
                public void onCoverClick() {//视频预览
                    Bundle bundle = new Bundle();
                    // Only isFromRecordDialog true is sent, with no videoPath. The preview in
                    // MyRecordVideoActivity passes the path explicitly instead.
                    bundle.putBoolean("isFromRecordDialog", true);
                    ActivityNavigator.startActivityWithExtras(RecordShareActivity.this, VideoPlayActivity.class, bundle);
                }

                @Override
                public void onOtherAction() {
                    // Opens the list of stored recordings.
                    ActivityNavigator.startActivity(RecordShareActivity.this, MyRecordVideoActivity.class);
                }

                @Override
                public void onActivityClick() {
                    // The config is read again at click time rather than reused from the dialog.
                    // The bundle matches MyRecordVideoActivity.openActivityDetail, with the H5 URL
                    // as content for act type "1".
                    RecordVideoConfig recordConfig = RecordVideoManager.getInstance().getRecordConfig();
                    RecordVideoConfig.RecordActivityBean recordActivity = recordConfig.getRecordActivity();
                    if (recordActivity != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 307);
                        bundle.putString("active_type", recordActivity.getActType());
                        bundle.putString("active_title", recordActivity.getName());
                        if ("1".equals(recordActivity.getActType())) {//h5
                            bundle.putString("active_content", recordActivity.getH5Url());
                        } else {
                            bundle.putString("active_content", recordActivity.getContent());
                        }
                        ActivityNavigator.startActivityWithExtras(RecordShareActivity.this, VideoActiveActivity.class, bundle);
                    }
                }
            });
            // The dialog is tagged with its class's simple name in the fragment manager.
            shareDialog.show(getSupportFragmentManager(), VideoRecordShareDialog.class.getSimpleName());
        }
        // Runs whether or not the dialog was shown, so the activity always opens without a
        // transition animation.
        overridePendingTransition(0, 0);
    }
}
