/*
 * Fills the four view fields of a consult-section holder from its inflated layout and clears them
 * again on unbind. Each Utils.findRequiredViewAsType call looks up one id in source and casts the
 * view to the given class. The quoted field name is only used in the error thrown when the id is
 * missing.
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

public class GameStrategyConsultDelegate$ViewHolder_ViewBinding implements Unbinder {
    private GameStrategyConsultDelegate.ViewHolder holder;
    
    @UiThread
    public GameStrategyConsultDelegate$ViewHolder_ViewBinding(GameStrategyConsultDelegate.ViewHolder target, View source) {
        this.holder = target;
        this.holder.mTypeRv = Utils.findRequiredViewAsType(source, R.id.rv_strategy_type, "field 'mTypeRv'", RecyclerView.class);
        this.holder.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        this.holder.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
        this.holder.mTitleTv = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.title, "field 'mTitleTv'", StrokeTextView.class);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        GameStrategyConsultDelegate.ViewHolder target = this.holder;
        // A second unbind finds holder already null and throws here, so each binding can be
        // unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        
        this.holder = null;
        target.mTypeRv = null;
        target.recyclerView = null;
        target.tvMore = null;
        target.mTitleTv = null;
    }
}
