/*
 * Connects the views of MainRecommendFragment's layout to its fields after the base class has
 * bound its own, and routes taps on the title and the list icon to onViewClicked. unbind reverses
 * this: it clears the fragment's fields and both click listeners, then lets the base class clear
 * its part. A second call to unbind throws.
 */
package io.melrevan.virtualapp.ui.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class MainRecommendFragment_ViewBinding extends BaseMainHomeListFragment_ViewBinding {
    private MainRecommendFragment target;

    /**
     * The two clickable views are kept so that unbind can detach their listeners after the
     * fragment's fields are nulled.
     */
    private View myGameListView;
    private View recentGameView;

    @UiThread
    public MainRecommendFragment_ViewBinding(final MainRecommendFragment target, View source) {
        // Base bindings run first, so the inherited fields are set before this class binds its
        // own.
        super(target, source);

        this.target = target;

        View view;
        target.rvMyGames = Utils.findRequiredViewAsType(source, R.id.rv_my_games, "field 'rvMyGames'", RecyclerView.class);
        // One view serves as both the ivMyGameList field and a click source; the description
        // string names both uses in the error raised when the id is missing.
        view = Utils.findRequiredView(source, R.id.iv_my_game_list, "field 'ivMyGameList' and method 'onViewClicked'");
        target.ivMyGameList = Utils.castView(view, R.id.iv_my_game_list, "field 'ivMyGameList'", ImageView.class);
        myGameListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_myGame, "field 'mRecentGameTv' and method 'onViewClicked'");
        target.mRecentGameTv = Utils.castView(view, R.id.tv_myGame, "field 'mRecentGameTv'", ImageView.class);
        recentGameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mOftenGameView = Utils.findRequiredView(source, R.id.ll_my_game, "field 'mOftenGameView'");
    }

    @Override
    public void unbind() {
        MainRecommendFragment target = this.target;
        // Clearing target first makes any later unbind call fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMyGames = null;
        target.ivMyGameList = null;
        target.mRecentGameTv = null;
        target.mOftenGameView = null;

        myGameListView.setOnClickListener(null);
        myGameListView = null;
        recentGameView.setOnClickListener(null);
        recentGameView = null;

        // The base class unbinds last, after this class has removed its listeners.
        super.unbind();
    }
}
