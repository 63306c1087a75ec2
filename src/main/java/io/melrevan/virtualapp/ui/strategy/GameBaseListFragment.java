/*
 * Base list screen for the strategy list, shown as a three-column grid in which a footer item
 * takes a full row. setupRecyclerView adds cell spacing plus extra top space on the first row.
 * createLayoutManager builds the grid, sizing spans from the inherited generalAdapter's items.
 */
package io.melrevan.virtualapp.ui.strategy;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.utils.SpacingDecoration;

import io.melrevan.virtualapp.bean.FootBean;

/**
 * 游戏基础列表  （GameStrategyListActivity.TYPE_BASE_LIST）
 */
public class GameBaseListFragment extends GameStrategyListBaseFragment {

    @Override
    void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(
                new SpacingDecoration(DensityUtils.dp2px(16), DensityUtils.dp2px(14), false));
        // RecyclerView adds up the offsets from every decoration, so the first row's 20dp comes on
        // top of whatever top spacing SpacingDecoration gives.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                // Positions 0 to 2 form the first row of three, so only they get the extra top
                // space; a view with no adapter position reports -1 and fails the lower bound.
                if (position >= 0 && position < 3) {
                    outRect.top = DensityUtils.dp2px(20);
                }
            }
        });
    }

    @Override
    LinearLayoutManager createLayoutManager() {
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A FootBean takes all 3 spans so it sits on its own row; e.g. with 7 items and a
                // footer, the rows hold 3, 3 and 1 items and the footer at position 7 wraps to the
                // next row.
                if (generalAdapter.getItems().get(position) instanceof FootBean) {
                    return 3;
                }
                return 1;
            }
        });
        return layoutManager;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_strategy_base_list;
    }
}
