/*
 * Fills the four view fields of a search game row holder: head image, corner watermark, name and
 * score. Each view is looked up by id with a required type, and a missing or wrongly typed view
 * throws with the field name. unbind nulls the stored target and every field, and throws if it is
 * called a second time.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.StrokeTextView;

public class SearchItemViewDelegate$ViewHolder_ViewBinding implements Unbinder
{
    /**
     * A null value means the bindings have already been released. unbind checks this first.
     */
    private SearchItemViewDelegate.ViewHolder target;
    
    @UiThread
    public SearchItemViewDelegate$ViewHolder_ViewBinding(final SearchItemViewDelegate.ViewHolder target, final View view) {
        this.target = target;
        target.ivHeadImg = Utils.findRequiredViewAsType(view, R.id.iv_head_img, "field 'ivHeadImg'", ImageView.class);
        target.ivWaterMark = Utils.findRequiredViewAsType(view, R.id.iv_game_icon_waterMark, "field 'ivWaterMark'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", StrokeTextView.class);
        target.tvScore = Utils.findRequiredViewAsType(view, R.id.tv_score, "field 'tvScore'", TextView.class);
    }
    
    @CallSuper
    @Override
    public void unbind() {
        final SearchItemViewDelegate.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that a repeated unbind fails fast instead of nulling the
        // fields twice.
        this.target = null;
        target.ivHeadImg = null;
        target.ivWaterMark = null;
        target.tvName = null;
        target.tvScore = null;
    }
}
