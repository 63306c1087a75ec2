package io.melrevan.virtualapp.ui.strategy;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.utils.SpacingDecoration;

/**
 * 游戏视频列表  （GameStrategyListActivity.TYPE_VIDEO_LIST）
 */
public class GameVideoListFragment extends GameStrategyListBaseFragment {
    @Override
    void setupRecyclerView(RecyclerView recyclerView) {
        pageSize = 20;
        recyclerView.addItemDecoration(new SpacingDecoration(0, DensityUtils.dp2px(10), false));
    }

    @Override
    LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }
}
