/*
 * A search-results tab that sends filter type 2, so its pages take AbsSearchFragment's plain path
 * without rearranging. Each HomeGameCardBean is shown with the landscape game item delegate. A tap
 * opens the game detail through NewMainCloudGameFragment, passing the item's position.
 */
package io.melrevan.virtualapp.ui.search;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.CommonGameLandscapeItemViewDelegate;
import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.ui.home.NewMainCloudGameFragment;

public class CloudSearchFragment extends AbsSearchFragment {
    @Override
    protected int getFilterType() {
        return 2;
    }

    @Override
    void bindAdapterDelegates(GeneralTypeAdapter operator) {
        operator.register(HomeGameCardBean.class, new CommonGameLandscapeItemViewDelegate((gameDetailBean, position) -> {
            onGameClicked(gameDetailBean, position);
        }));
    }

    private void onGameClicked(HomeGameCardBean gameDetailBean, int position) {
        NewMainCloudGameFragment.openGameDetail(activity, gameDetailBean, position);
    }


    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // The first row gets 25dp above it and every other row 18dp, with 17.5dp on both sides,
        // all converted to pixels through DensityUtils.
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = DensityUtils.dp2px(25f);
                } else {
                    outRect.top = DensityUtils.dp2px(18f);
                }
                outRect.right = DensityUtils.dp2px(17.5f);
                outRect.left = DensityUtils.dp2px(17.5f);
            }
        };
    }
}
