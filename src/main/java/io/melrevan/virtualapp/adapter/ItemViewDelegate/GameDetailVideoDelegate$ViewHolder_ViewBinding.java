/*
 * Hooks the top video row holder to its video view, progress bar and content container, each found
 * by id in the inflated row, and releases those references in unbind. unbind clears the three
 * fields and the holder, and a second call throws.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import org.zendevex.artplayer.VideoView;

public class GameDetailVideoDelegate$ViewHolder_ViewBinding implements Unbinder {
    private GameDetailVideoDelegate.ViewHolder target;

    @UiThread
    public GameDetailVideoDelegate$ViewHolder_ViewBinding(GameDetailVideoDelegate.ViewHolder target, View source) {
        this.target = target;
        // Each lookup casts to the field's declared type and throws, naming the field, if the view
        // is missing or of another class.
        target.salientVideoView = Utils.findRequiredViewAsType(source, R.id.salientVideoView, "field 'salientVideoView'", VideoView.class);
        target.mVideoProgress = Utils.findRequiredViewAsType(source, R.id.detail_video_progress, "field 'mVideoProgress'", ProgressBar.class);
        target.detailGameVideoContent = Utils.findRequiredViewAsType(source, R.id.detail_game_video_content, "field 'detailGameVideoContent'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameDetailVideoDelegate.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.salientVideoView = null;
        target.mVideoProgress = null;
        target.detailGameVideoContent = null;

        this.target = null;
    }
}
