/*
 * Fills the four view fields of a list-row holder (header image, title, author, time) from the
 * inflated layout and sets them back to null on unbind. findRequiredViewAsType fails when an id is
 * absent from source, so the layout must carry all four ids.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.CircleProgressImageView;

public class GameStrategyConsultRvDelegate$ViewHolder_ViewBinding implements Unbinder {
    private GameStrategyConsultRvDelegate.ViewHolder holder;
    
    @UiThread
    public GameStrategyConsultRvDelegate$ViewHolder_ViewBinding(GameStrategyConsultRvDelegate.ViewHolder target, View source) {
        this.holder = target;
        this.holder.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleProgressImageView.class);
        this.holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        this.holder.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
        this.holder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        GameStrategyConsultRvDelegate.ViewHolder target = this.holder;
        // Setting holder to null right after this check makes a second call throw here, so the
        // fields are cleared at most once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        
        this.holder = null;
        target.ivHeader = null;
        target.tvTitle = null;
        target.tvAuthor = null;
        target.tvTime = null;
    }
}
