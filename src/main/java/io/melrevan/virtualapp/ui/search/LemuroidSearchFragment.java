/*
 * Search tab for emulator games: it shows game cards from the shared search flow with a vertical
 * card delegate and spaces them with its own item decoration. Tapping a card opens the game
 * through the home list's position-based opener.
 */
package io.melrevan.virtualapp.ui.search;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MainHomeLemuroidVerDelegate;
import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.bean.SearchEmptyFeedbackBean;
import io.melrevan.virtualapp.ui.home.BaseMainHomeListFragment;

/**
 * 模拟器搜索 fragment
 */
public class LemuroidSearchFragment extends AbsSearchFragment {

    @Override
    void bindAdapterDelegates(GeneralTypeAdapter adapter) {
        // Each HomeGameCardBean in the results is drawn by this delegate, and its click goes to
        // openGameCard with the bean and its adapter position.
        adapter.register(HomeGameCardBean.class, new MainHomeLemuroidVerDelegate(this::openGameCard));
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
                // getChildAdapterPosition returns -1 for a view that is not bound to an adapter
                // slot, so that value falls to the 32dp branch and fails the range check below.
                int childAdapterPosition = parent.getChildAdapterPosition(view);

                if (childAdapterPosition == 0) {
                    outRect.top = DensityUtils.dp2px(20.0F);
                } else {
                    outRect.top = DensityUtils.dp2px(32.0F);
                }
                if (adapter == null) {
                    return;
                }
                // The empty-result feedback item keeps a zero side inset so it spans the full
                // width. Real cards get 22dp on each side.
                if (childAdapterPosition >= 0 && childAdapterPosition < adapter.getItems().size()
                        && adapter.getItems().get(childAdapterPosition) instanceof SearchEmptyFeedbackBean) {
                    return;
                }

                outRect.left = DensityUtils.dp2px(22.0F);
                outRect.right = DensityUtils.dp2px(22.0F);
            }
        };
    }

    @Override
    protected int getFilterType() {
        return 3;
    }
}
