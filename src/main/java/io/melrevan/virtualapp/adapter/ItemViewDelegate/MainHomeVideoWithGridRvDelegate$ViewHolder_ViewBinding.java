/*
 * Connects a MainHomeVideoWithGridRvDelegate.ViewHolder to its layout. The constructor finds eight
 * views by resource id under the given root and stores each one in the matching holder field.
 * unbind() sets those fields, and its own target, back to null. ButterKnife.bind(holder, view) in
 * the holder's constructor finds this class by the holder's class name followed by _ViewBinding.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.RoundWithWaterImageView;
import io.melrevan.virtualapp.view.StrokeTextView;

import org.zendevex.artplayer.VideoView;

public class MainHomeVideoWithGridRvDelegate$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. It is null once unbind() has run, and the guard in unbind() checks
     * for that.
     */
    private MainHomeVideoWithGridRvDelegate.ViewHolder target;

    @UiThread
    public MainHomeVideoWithGridRvDelegate$ViewHolder_ViewBinding(MainHomeVideoWithGridRvDelegate.ViewHolder target,
                                                                  View source) {
        this.target = target;

        // Each lookup throws IllegalStateException when the id is missing under source or the view
        // is not of the given class, so the row layout must hold all eight ids with these view
        // types.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundWithWaterImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvTitle'", StrokeTextView.class);
        target.tvPhrase = Utils.findRequiredViewAsType(source, R.id.tv_phrase, "field 'tvPhrase'", TextView.class);
        target.clBigImage = Utils.findRequiredViewAsType(source, R.id.cl_big_image, "field 'clBigImage'", ConstraintLayout.class);
        target.rvGrid = Utils.findRequiredViewAsType(source, R.id.rv_grid, "field 'rvGrid'", RecyclerView.class);
        // The video view field is read from the salientVideoView id, the same view that
        // onCreateViewHolder gives a rounded outline.
        target.videoView = Utils.findRequiredViewAsType(source, R.id.salientVideoView, "field 'videoView'", VideoView.class);
        target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
        target.ivVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'ivVideoPlay'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainHomeVideoWithGridRvDelegate.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes a second unbind() call hit the exception above.
        this.target = null;

        target.ivIcon = null;
        target.tvTitle = null;
        target.tvPhrase = null;
        target.clBigImage = null;
        target.rvGrid = null;
        target.videoView = null;
        target.ivVoice = null;
        target.ivVideoPlay = null;
    }
}
