/*
 * Fills the view fields of a MainHomeLemuroidVerDelegate holder by id when ButterKnife.bind runs
 * in the holder's constructor, casting each one to its custom or platform view type. unbind nulls
 * the same fields.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.RoundWithWaterImageView;
import io.melrevan.virtualapp.view.StrokeTextView;
import io.melrevan.virtualapp.view.SwGameListBtn;

public class MainHomeLemuroidVerDelegate$ViewHolder_ViewBinding implements Unbinder {
    private MainHomeLemuroidVerDelegate.ViewHolder holder;

    @UiThread
    public MainHomeLemuroidVerDelegate$ViewHolder_ViewBinding(MainHomeLemuroidVerDelegate.ViewHolder target,
                                                                View source) {
        this.holder = target;

        // Each field's type must match the view in the row layout. A missing id or a different
        // class makes the lookup throw when the holder is built, not later at bind time.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundWithWaterImageView.class);
        target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", StrokeTextView.class);
        target.llTabContainerThree = Utils.findRequiredViewAsType(source, R.id.ll_tab_container_three, "field 'llTabContainerThree'", LinearLayout.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", SwGameListBtn.class);
        target.tvGamePhrase = Utils.findRequiredViewAsType(source, R.id.tv_game_phrase, "field 'tvGamePhrase'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainHomeLemuroidVerDelegate.ViewHolder holder = this.holder;
        // Guards against a second unbind: the holder reference is dropped first, so a repeat call
        // throws instead of touching the views twice.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.ivAvatar = null;
        holder.tvGameName = null;
        holder.llTabContainerThree = null;
        holder.tvStart = null;
        holder.tvGamePhrase = null;
    }
}
