/*
 * Plays a video from the "videoPath" extra, with the "title" extra shown in the header. initData
 * builds a ControlPanel, attaches it to the VideoView and starts looping, unmuted playback through
 * the shared MediaPlayerManager. onDestroy detaches the panel's listeners and releases the player
 * for this screen.
 */
package io.melrevan.virtualapp.ui.record;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.ui.BaseLogicActivity;
import io.melrevan.virtualapp.view.StrokeTextView;

import org.zendevex.artplayer.MediaPlayerManager;
import org.zendevex.artplayer.VideoView;
import org.zendevex.artplayer.ui.ControlPanel;

public class VideoOnlinePlayActivity extends BaseLogicActivity {
    @BindView(R.id.salientVideoView)
    VideoView mVideoView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    StrokeTextView tvTitle;


    private String videoPath;
    private String title;
    private ControlPanel controlPanel;
    private boolean fromRecordDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // controlPanel is still null when initData returned early, hence the check. The progress
        // listener is detached before controlPanel.clearListeners().
        super.onDestroy();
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
        videoPath = bundle.getString("videoPath");
        title = bundle.getString("title");
        // An empty path ends setup early. The title bar stays visible, no player is configured and
        // controlPanel remains null, which onDestroy allows for.
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        setTitleBarVisible(false);

        controlPanel = new ControlPanel(this);
        mVideoView.setControlPanel(controlPanel);
        // Looping and mute are set on the MediaPlayerManager singleton rather than on this view.
        MediaPlayerManager.instance().setLooping(true);

        MediaPlayerManager.instance().setMute(false);
        mVideoView.setDataSourceObject(videoPath);
        mVideoView.play();
        tvTitle.setText(title);
        ivBack.setOnClickListener(this::onBackClick);
    }
}
