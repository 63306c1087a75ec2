/*
 * Looks up the tag list, role grid, more button and title views of a role-section holder in its
 * inflated layout and assigns them to the holder's fields; unbind sets them to null. It uses the
 * same ids as the consult section's binding, so both section layouts must define rv_strategy_type,
 * recyclerView, tv_more and title.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.StrokeTextView;

public class GameStrategyRoleDelegate$ViewHolder_ViewBinding implements Unbinder {
    private GameStrategyRoleDelegate.ViewHolder holder;
    
    @UiThread
    public GameStrategyRoleDelegate$ViewHolder_ViewBinding(GameStrategyRoleDelegate.ViewHolder target, View source) {
        this.holder = target;
        this.holder.mTypeRv = Utils.findRequiredViewAsType(source, R.id.rv_strategy_type, "field 'mTypeRv'", RecyclerView.class);
        this.holder.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        this.holder.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
        this.holder.mTitleTv = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.title, "field 'mTitleTv'", StrokeTextView.class);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        GameStrategyRoleDelegate.ViewHolder target = this.holder;
        // Once holder is null, a repeated unbind throws here, so the four fields are cleared only
        // by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        
        this.holder = null;
        target.mTypeRv = null;
        target.recyclerView = null;
        target.tvMore = null;
        target.mTitleTv = null;
    }
}
