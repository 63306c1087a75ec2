/*
 * Butter Knife binder for GameSearchDefaultView. It assigns six view fields and routes clicks on
 * the history-delete icon and the "want game" text to onViewClicked. It keeps both clicked views
 * so unbind can remove their listeners. The "want game" text has no field and is looked up only
 * for its click.
 */
package io.melrevan.virtualapp.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class GameSearchDefaultView_ViewBinding implements Unbinder {
    private GameSearchDefaultView target;

    /**
     * Stored only so unbind can detach the click listener set on it.
     */
    private View historyDelView;

    private View myWantGameView;

    @UiThread
    public GameSearchDefaultView_ViewBinding(final GameSearchDefaultView target,
                                             View source) {
        this.target = target;

        target.rvHotGame = Utils.findRequiredViewAsType(source,
                R.id.rv_search_hot_game,
                "field 'rvHotGame'",
                RecyclerView.class);
        // One lookup serves both the field and the click handler, so the error message names both.
        View view = Utils.findRequiredView(source,
                R.id.iv_history_del,
                "field 'ivHistoryDel' and method 'onViewClicked'");
        target.ivHistoryDel = Utils.castView(view,
                R.id.iv_history_del,
                "field 'ivHistoryDel'",
                ImageView.class);
        historyDelView = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so one tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvHistoryWord = Utils.findRequiredViewAsType(source,
                R.id.rv_history_word,
                "field 'rvHistoryWord'",
                RecyclerView.class);
        target.llHotWord = Utils.findRequiredViewAsType(source,
                R.id.ll_hot_word,
                "field 'llHotWord'",
                LinearLayout.class);
        target.llHistory = Utils.findRequiredViewAsType(source,
                R.id.ll_history,
                "field 'llHistory'",
                LinearLayout.class);
        target.myWantGameLy = Utils.findRequiredViewAsType(source,
                R.id.my_want_game_ly,
                "field 'myWantGameLy'",
                LinearLayout.class);
        // The local view variable is reused for the second clickable view.
        view = Utils.findRequiredView(source,
                R.id.tv_my_want_game,
                "method 'onViewClicked'");
        myWantGameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GameSearchDefaultView target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvHotGame = null;
        target.ivHistoryDel = null;
        target.rvHistoryWord = null;
        target.llHotWord = null;
        target.llHistory = null;
        target.myWantGameLy = null;

        // Removing the listeners drops their references to target along with the view references.
        historyDelView.setOnClickListener(null);
        historyDelView = null;
        myWantGameView.setOnClickListener(null);
        myWantGameView = null;
    }
}
