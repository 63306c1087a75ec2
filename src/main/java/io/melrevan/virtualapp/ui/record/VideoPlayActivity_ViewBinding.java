/*
 * Looks up the player view, back button and title of the local playback screen under a root view
 * and assigns them to the activity, clearing them on unbind. With one argument the root is the
 * window's decor view. A missing or mistyped view throws an error naming the field.
 */
package io.melrevan.virtualapp.ui.record;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.StrokeTextView;

import org.zendevex.artplayer.VideoView;

public class VideoPlayActivity_ViewBinding implements Unbinder {
    private VideoPlayActivity target;

    @UiThread
    public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
        this.target = target;

        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.salientVideoView, "field 'mVideoView'", VideoView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", StrokeTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VideoPlayActivity target = this.target;
        // Repeated unbind calls throw, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoView = null;
        target.ivBack = null;
        target.tvTitle = null;
    }
}
