/*
 * Binds the image and name views of one role cell to its holder from the inflated layout, and sets
 * both to null on unbind. Either id missing from source makes the lookup throw, so construction
 * fails rather than leaving a null field.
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

public class GameStrategyRoleRvDelegate$ViewHolder_ViewBinding implements Unbinder {
    private GameStrategyRoleRvDelegate.ViewHolder holder;
    
    @UiThread
    public GameStrategyRoleRvDelegate$ViewHolder_ViewBinding(GameStrategyRoleRvDelegate.ViewHolder target, View source) {
        this.holder = target;
        this.holder.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleProgressImageView.class);
        this.holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        GameStrategyRoleRvDelegate.ViewHolder target = this.holder;
        // A repeated unbind throws here because the first call already set holder to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        
        this.holder = null;
        target.ivHeader = null;
        target.tvName = null;
    }
}
