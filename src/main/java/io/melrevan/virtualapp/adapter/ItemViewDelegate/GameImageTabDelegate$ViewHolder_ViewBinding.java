/*
 * Fills and clears the four ImageView fields of a GameImageTabDelegate.ViewHolder. The constructor
 * finds each id in the row's view and stores it, and it throws if a view is missing or is not an
 * ImageView. unbind nulls the fields and target, and throws if it is called twice.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class GameImageTabDelegate$ViewHolder_ViewBinding implements Unbinder {
    private GameImageTabDelegate.ViewHolder target;

    @UiThread
    public GameImageTabDelegate$ViewHolder_ViewBinding(GameImageTabDelegate.ViewHolder target, View source) {
        this.target = target;

        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.ivPlayBtn = Utils.findRequiredViewAsType(source, R.id.iv_play_btn, "field 'ivPlayBtn'", ImageView.class);
        target.ivMask = Utils.findRequiredViewAsType(source, R.id.iv_mask, "field 'ivMask'", ImageView.class);
        // The field and id names differ here: ivBoard comes from iv_tab_select_board. Renaming
        // either side means changing this line and the BindView annotation together.
        target.ivBoard = Utils.findRequiredViewAsType(source, R.id.iv_tab_select_board, "field 'ivBoard'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameImageTabDelegate.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCover = null;
        target.ivPlayBtn = null;
        target.ivMask = null;
        target.ivBoard = null;
    }
}
