/*
 * Assigns the video view, back button and title fields of the online player screen from a root
 * view, and nulls them on unbind. The single-argument constructor searches the window's decor
 * view. A missing or mistyped view makes the lookup throw with the field name.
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

public class VideoOnlinePlayActivity_ViewBinding implements Unbinder {
    private VideoOnlinePlayActivity target;

    @UiThread
    public VideoOnlinePlayActivity_ViewBinding(VideoOnlinePlayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoOnlinePlayActivity_ViewBinding(VideoOnlinePlayActivity target, View source) {
        this.target = target;

        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.salientVideoView, "field 'mVideoView'", VideoView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", StrokeTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VideoOnlinePlayActivity target = this.target;
        // A second unbind throws because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoView = null;
        target.ivBack = null;
        target.tvTitle = null;
    }
}
