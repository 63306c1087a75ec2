/*
 * Consult list screen: a plain vertical list with no item decorations, whose setup hook only
 * raises the inherited pageSize to 20.
 */
package io.melrevan.virtualapp.ui.strategy;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 游戏资讯列表  （GameStrategyListActivity.TYPE_CONSULT_LIST）
 */
public class GameConsultListFragment extends GameStrategyListBaseFragment{
    @Override
    void setupRecyclerView(RecyclerView recyclerView) {
        pageSize = 20;
    }

    @Override
    LinearLayoutManager createLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        return layoutManager;
    }
}
