/*
 * Binds the eight view fields of a search game-menu row holder to views looked up by id in the
 * inflated row, and releases them again on unbind. The constructor fills each field with
 * findRequiredViewAsType, which throws an exception naming the field if the id is missing or the
 * view has a different type. unbind clears the stored target before nulling the fields, so a
 * second call throws.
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

public class SearchGameMenuDelegate$ViewHolder_ViewBinding implements Unbinder
{
    /**
     * Holder whose fields are bound. unbind sets it to null, and a null value marks the bindings
     * as already released.
     */
    private SearchGameMenuDelegate.ViewHolder target;
    
    @UiThread
    public SearchGameMenuDelegate$ViewHolder_ViewBinding(final SearchGameMenuDelegate.ViewHolder target, final View view) {
        this.target = target;
        target.ivBg = Utils.findRequiredViewAsType(view, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.ivCover = Utils.findRequiredViewAsType(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", StrokeTextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvZan = Utils.findRequiredViewAsType(view, R.id.tv_zan, "field 'tvZan'", TextView.class);
        target.tvCollect = Utils.findRequiredViewAsType(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(view, R.id.tv_des, "field 'tvDes'", TextView.class);
    }
    
    @CallSuper
    @Override
    public void unbind() {
        final SearchGameMenuDelegate.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the null check above rejects any later unbind call.
        this.target = null;
        target.ivBg = null;
        target.ivCover = null;
        target.tvTitle = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.tvZan = null;
        target.tvCollect = null;
        target.tvDes = null;
    }
}
