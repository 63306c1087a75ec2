/*
 * Plays a game's video as the top row of a detail list, with rounded corners, a cover image and an
 * external progress bar. Each holder builds one control panel and connects it to the video view
 * and the progress bar. The holder keeps the bound video bean: the playback position is written
 * into it while playing and read back when playback is prepared again. The video view's attach and
 * detach callbacks drive playback; detaching releases the player, and attaching may start it
 * depending on row position, a stored preference and Wi-Fi.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.graphics.Outline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.NetworkUtils;
import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.utils.ImageLoader2;

import io.melrevan.virtualapp.bean.DetailVideoBean;
import io.melrevan.virtualapp.utils.PreferenceHelper;

import me.drakeet.multitype.ItemViewBinder;

import org.zendevex.artplayer.MediaPlayerManager;
import org.zendevex.artplayer.VideoView;
import org.zendevex.artplayer.ui.ControlPanel;
import org.zendevex.artplayer.ui.callback.ExternalProgressListener;

public class GameDetailVideoDelegate extends ItemViewBinder<DetailVideoBean, GameDetailVideoDelegate.ViewHolder> {
    private ControlPanel controlPanel;

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DetailVideoBean item) {
        // Set first, so the panel's prepare and progress callbacks use this item's bean, including
        // any position saved on it earlier.
        holder.setVideo(item);
        // Looping is switched off on the player manager returned by instance(), not on this view.
        MediaPlayerManager.instance().setLooping(false);
        holder.salientVideoView.setUp(item.getUrl(), true);
        // The cover goes into the image view with id video_cover inside this holder's control
        // panel.
        ImageLoader2.loadImage(item.getPic(), (ImageView) holder.controlPanel.findViewById(R.id.video_cover), 10, null);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_game_detail_top_video, parent, false);
        // Clips the row to a rectangle with 10dp rounded corners. getOutline reads the current
        // width and height on each call, so the shape follows resizes.
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DensityUtils.dp2px(10.0F));
            }
        });
        // Without clipping, the outline would not cut the children, and the video would draw
        // square corners.
        view.setClipToOutline(true);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.salientVideoView)
        VideoView salientVideoView;
        @BindView(R.id.detail_video_progress)
        ProgressBar mVideoProgress;
        @BindView(R.id.detail_game_video_content)
        ConstraintLayout detailGameVideoContent;
        /**
         * Separate from the delegate's controlPanel field; this is the panel set on this holder's
         * video view.
         */
        private ControlPanel controlPanel;
        /**
         * The bean currently bound, which also stores the last playback position.
         */
        private DetailVideoBean video;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            controlPanel = new ControlPanel(itemView.getContext()) {
                @Override
                public void onStatePrepared() {
                    super.onStatePrepared();
                    // Resumes where progress was last reported: a position of 42000 saved on the
                    // bean is seeked to, while 0 leaves playback at its start. The seek is skipped
                    // when the panel's target view is not attached to a window.
                    if (getTarget().isAttachedToWindow() && video.getPosition() > 0) {
                        MediaPlayerManager.instance().seekTo(video.getPosition());
                    }
                }
            };
            salientVideoView.setControlPanel(controlPanel);
            //进度监听
            controlPanel.setExternalProgressListener(new ExternalProgressListener() {
                @Override
                public void onProgressChanged(int progress, long position, long duration) {
                    // Mirrors the progress in the external bar and records the position on the
                    // bean, so the position stays with the item when this holder is recycled or
                    // rebound.
                    mVideoProgress.setProgress(progress);
                    video.setPosition(position);
                }

                @Override
                public void onProgressVisibilityChanged(int state) {
                    // The state from the panel is passed straight to the bar as its visibility.
                    mVideoProgress.setVisibility(state);
                }

                // Buffer progress is not shown.
                @Override
                public void onBufferChanged(int progress) {
                }
            });

            // The player is released whenever the video view leaves the window, for example when
            // the row scrolls away.
            this.salientVideoView.setOnWindowDetachedListener(videoView -> {
                videoView.release();
            });

            // Each reattachment runs the autoplay check again.
            salientVideoView.setOnWindowAttachedListener(videoView -> autoPlay(videoView));
        }

        /**
         * Plays only when this holder is at layout position 0. With video_mode 0 it always plays;
         * with 1 it plays only while Wi-Fi is connected; any other value, such as 2, never
         * autoplays.
         */
        private void autoPlay(VideoView videoView) {
            if (getLayoutPosition() == 0) {
                if (PreferenceHelper.getInstance().getInt("video_mode") == 0) {
                    salientVideoView.play();
                } else if (PreferenceHelper.getInstance().getInt("video_mode") == 1) {
                    if (NetworkUtils.isWifiConnected()) {
                        salientVideoView.play();
                    }
                }
            }
        }

        /**
         * Called on every bind, before the video view is set up with the URL.
         */
        public void setVideo(DetailVideoBean video) {
            this.video = video;
        }
    }
}
