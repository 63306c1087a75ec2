/*
 * Fills the view fields of a MainHomeHorCommonDelegate holder by id, and clears them again in
 * unbind. ButterKnife.bind in the holder's constructor finds this class by the holder's binary
 * class name plus _ViewBinding, so this constructor runs once per holder.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.gelaiyun.cloud.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainHomeHorCommonDelegate$ViewHolder_ViewBinding implements Unbinder {
    private MainHomeHorCommonDelegate.ViewHolder holder;

    @UiThread
    public MainHomeHorCommonDelegate$ViewHolder_ViewBinding(MainHomeHorCommonDelegate.ViewHolder target,
                                                             View source) {
        this.holder = target;

        // Each lookup throws if the id is missing from the row layout or the view is not of the
        // given type, so layout and field types must stay in step.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.imageView, "field 'imageView'", ImageView.class);
        target.ivWaterMark = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.iv_game_icon_waterMark, "field 'ivWaterMark'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainHomeHorCommonDelegate.ViewHolder holder = this.holder;
        // Unbind may run only once: a second call finds holder null and throws.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.title = null;
        holder.imageView = null;
        holder.ivWaterMark = null;
    }
}
