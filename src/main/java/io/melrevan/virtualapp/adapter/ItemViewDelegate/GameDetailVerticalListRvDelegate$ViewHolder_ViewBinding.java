/*
 * Binds the single nested RecyclerView of the vertical game-list holder from the inflated row by
 * id, and clears it on unbind, which works only once.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class GameDetailVerticalListRvDelegate$ViewHolder_ViewBinding implements Unbinder {
    private GameDetailVerticalListRvDelegate.ViewHolder target;

    @UiThread
    public GameDetailVerticalListRvDelegate$ViewHolder_ViewBinding(GameDetailVerticalListRvDelegate.ViewHolder target, View source) {
        this.target = target;
        // Throws, with the quoted description, when the layout lacks this id or the view is not a
        // RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameDetailVerticalListRvDelegate.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;

        this.target = null;
    }
}
