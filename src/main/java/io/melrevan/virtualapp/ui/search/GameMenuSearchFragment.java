/*
 * Builds a vertical list that can show two kinds of item: an empty-result feedback card and a game
 * card. The SmartListGroup gets a page size of 20, a layout manager, a 30 dp spacing decoration
 * and an extra 20 dp top offset for the first item, and it follows this fragment's lifecycle. The
 * presenter creates the adapter and registers both delegates; tapping the feedback card opens a
 * SearchFeedbackDialog on the child fragment manager.
 */
package io.melrevan.virtualapp.ui.search;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.utils.SpacingDecoration;

import io.reactivex.Observable;
import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MainHomeVerCommonDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.SearchFeedbackDelegate;
import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.bean.SearchEmptyFeedbackBean;
import io.melrevan.virtualapp.dialog.SearchFeedbackDialog;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.ListPresenter;
import io.melrevan.virtualapp.view.SmartListGroup;

import java.util.List;

public class GameMenuSearchFragment extends BaseLogicFragment {

    @BindView(R.id.default_loading_view)
    DefaultLoadingView defaultLoadingView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Raw type, so the lists the presenter handles carry no element type.
     */
    private SmartListGroup listGroup;
    private GeneralTypeAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.item_vertical_rv_with_loading;
    }

    @Override
    protected void initViews() {

        listGroup = new SmartListGroup<>()
                .bindRecyclerView(recyclerView, 20)
                .setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false))
                .addItemDecoration(new SpacingDecoration(0, DensityUtils.dp2px(30.0F), false))
                .addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        // Keeps the offsets the base class set, then adds top space only at
                        // adapter position 0; every other position, including -1 for a view being
                        // removed, keeps its offsets.
                        super.getItemOffsets(outRect, view, parent, state);
                        int position = parent.getChildAdapterPosition(view);
                        if (position == 0) {
                            outRect.top = DensityUtils.dp2px(20.0F);
                        }
                    }
                })
                .bindLifecycle(this)
                .setListPresenter(new ListPresenter() {
                    @Override
                    public GeneralTypeAdapter createAdapter(List listData) {

                        // A new adapter is built on each call to createAdapter, and the field
                        // keeps the latest one.
                        adapter = new GeneralTypeAdapter();
                        adapter.register(SearchEmptyFeedbackBean.class, new SearchFeedbackDelegate((data, index) -> {
                            showFeedbackDialog(data, index);
                        }));
                        adapter.register(HomeGameCardBean.class, new MainHomeVerCommonDelegate((bean, count) -> {

                        }));
                        return adapter;
                    }

                    private void showFeedbackDialog(SearchEmptyFeedbackBean searchEmptyFeedbackBean, int index) {
                        // Shown on the child fragment manager so the dialog belongs to this
                        // fragment; the tag is this class's simple name.
                        SearchFeedbackDialog gameFeedbackDialog = new SearchFeedbackDialog();
                        gameFeedbackDialog.show(getChildFragmentManager(), GameMenuSearchFragment.class.getSimpleName());
                    }

                    @Override
                    public Observable<List<?>> requestPage(int pageIndex) {
                        return null;
                    }
                });
    }
}
