/*
 * Binds the history panel's delete icon, heading container and chip list by id, and nulls them on
 * unbind. Each lookup throws when its view is missing or has another type. A second unbind throws
 * because target is already cleared.
 */
package io.melrevan.virtualapp.ui.strategy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class GameStrategySearchDefaultView_ViewBinding implements Unbinder {
    private GameStrategySearchDefaultView target;

    @UiThread
    public GameStrategySearchDefaultView_ViewBinding(GameStrategySearchDefaultView target, View source) {
        this.target = target;

        target.ivHistoryDel = Utils.findRequiredViewAsType(source, R.id.iv_history_del, "field 'ivHistoryDel'", ImageView.class);
        target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
        target.rvHistoryWord = Utils.findRequiredViewAsType(source, R.id.rv_history_word, "field 'rvHistoryWord'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameStrategySearchDefaultView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHistoryDel = null;
        target.llHistory = null;
        target.rvHistoryWord = null;
    }
}
