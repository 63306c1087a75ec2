/*
 * Search tab for QQ games: it renders game cards with a QQ-specific delegate that owns the
 * horizontal margin. Its item decoration only sets vertical spacing, with extra room when the list
 * shows just the empty feedback item. Taps open the game by position.
 */
package io.melrevan.virtualapp.ui.search;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.SearchQqGameDelegate;
import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.bean.SearchEmptyFeedbackBean;
import io.melrevan.virtualapp.ui.home.BaseMainHomeListFragment;

/**
 * QQ 搜索 fragment
 */
public class QqSearchFragment extends AbsSearchFragment {

    @Override
    void bindAdapterDelegates(GeneralTypeAdapter adapter) {
        // setMargin(22) gives the side spacing inside the delegate, so the decoration below never
        // touches left or right.
        adapter.register(HomeGameCardBean.class, new SearchQqGameDelegate(this::openGameCard).setMargin(22));
    }

    private void openGameCard(HomeGameCardBean bean, int position) {
        BaseMainHomeListFragment.openGameByPosition(activity, bean, position);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                // The first row gets 10dp, or 20dp when that row is the empty feedback item. Every
                // later row gets 8dp.
                if (childAdapterPosition == 0) {
                    outRect.top = DensityUtils.dp2px(10.0F);

                    // Before the adapter exists, the first row keeps the 10dp value.
                    if (adapter == null) {
                        return;
                    }
                    if (adapter.getItems().get(0) instanceof SearchEmptyFeedbackBean) {
                        outRect.top = DensityUtils.dp2px(20.0F);
                    }
                } else {
                    outRect.top = DensityUtils.dp2px(8.0F);
                }

            }
        };
    }

    @Override
    protected int getFilterType() {
        return 1;
    }
}
