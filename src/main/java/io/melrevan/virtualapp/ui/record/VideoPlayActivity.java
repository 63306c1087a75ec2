/*
 * Plays either the file just recorded, held by RecordVideoManager, or a local file named by the
 * "videoPath" extra, depending on the "isFromRecordDialog" flag. The file becomes a file URI
 * string handed to the VideoView, which plays it looping and unmuted through the shared
 * MediaPlayerManager. The header shows the stored "game_name" value. onDestroy undoes the
 * ControlPanel wiring and releases the player for this screen.
 */
package io.melrevan.virtualapp.ui.record;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.FileUtils;
import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.manager.RecordVideoManager;
import io.melrevan.virtualapp.ui.BaseLogicActivity;
import io.melrevan.virtualapp.utils.multiProcessSp.MultiProcessSpHelper;
import io.melrevan.virtualapp.view.StrokeTextView;

import java.io.File;

import org.zendevex.artplayer.MediaPlayerManager;
import org.zendevex.artplayer.VideoView;
import org.zendevex.artplayer.ui.ControlPanel;

public class VideoPlayActivity extends BaseLogicActivity {
    @BindView(R.id.salientVideoView)
    VideoView mVideoView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    StrokeTextView tvTitle;


    private boolean fromRecordDialog;
    private String videoPath;
    private ControlPanel controlPanel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // controlPanel is null when initData returned early because the recording was absent;
        // releaseForScreen still runs in that case.
        if (controlPanel != null) {
            controlPanel.setExternalProgressListener(null);
            controlPanel.clearListeners();
        }
        MediaPlayerManager.instance().releaseForScreen(activity);

    }

    @Override
    protected void initData() {
        overridePendingTransition(0, 0);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fromRecordDialog = bundle.getBoolean("isFromRecordDialog");
            videoPath = bundle.getString("videoPath");
        }

        // Only the recorded-file path is checked here. When FileUtils.isFileExists rejects that
        // file, no player is set up.
        if (fromRecordDialog && !FileUtils.isFileExists(RecordVideoManager.getInstance().getVideoFile())) {
            return;
        }
        // Without the flag, videoPath is treated as a local file path rather than a URL, since it
        // is wrapped in a File.
        File videoFile = fromRecordDialog ? RecordVideoManager.getInstance().getVideoFile() : new File(videoPath);
        setTitleBarVisible(false);

        controlPanel = new ControlPanel(this);
        mVideoView.setControlPanel(controlPanel);
        MediaPlayerManager.instance().setLooping(true);

        Uri parse = Uri.fromFile(videoFile);
        String path = parse.toString();
        MediaPlayerManager.instance().setMute(false);
        mVideoView.setDataSourceObject(path);
        mVideoView.play();
        // Falls back to the literal text "appName" when no game name is stored.
        String appName = MultiProcessSpHelper.getInstance().getString("game_name", "appName");
        tvTitle.setText(appName);
        ivBack.setOnClickListener(this::onBackClick);
    }
}
