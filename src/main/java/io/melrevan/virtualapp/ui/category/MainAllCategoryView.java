/*
 * Shows a panel where the user picks category tabs from four sections in a three-column grid, then
 * hands the picks to a listener. initViews wires the adapter, span sizes and spacing. setData must
 * come after it, because buildItems uses the adapter and the content delegate. buildItems flattens
 * the data into items, with a full-width title row per section, and clears each tab's check before
 * restoring checks from the data's getAll list. The callback given to the content delegate
 * recounts checks so at most five can be chosen; reset clears them and confirm delivers the
 * checked tabs and hides the panel.
 */
package io.melrevan.virtualapp.ui.category;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.view.AbsViewHolder;

import io.melrevan.virtualapp.adapter.ItemViewDelegate.AllCategoryTabContentTitleViewDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.AllCategoryTabContentViewDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.AllCategoryTabViewDelegate;
import io.melrevan.virtualapp.bean.AllCategoryBean;
import io.melrevan.virtualapp.bean.CategoryTabBean;
import io.melrevan.virtualapp.bean.CategoryTabTitleBean;
import io.melrevan.virtualapp.dialog.AllCategoryDialog;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class MainAllCategoryView extends AbsViewHolder {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(com.melrevan.base.R.id.container)
    ConstraintLayout mConstraintLayout;
    @BindView(R.id.space_view)
    View spaceView;

    private MultiTypeAdapter adapter;
    /**
     * Flat list backing the adapter, holding CategoryTabTitleBean and CategoryTabBean rows in
     * display order. The span lookup and the click handlers read it directly, and it stays null
     * until setData runs.
     */
    private List<Object> items;
    /**
     * Titles of the sections that made it into items, in the same order; rebuilt from scratch by
     * each buildItems call.
     */
    private List<CategoryTabTitleBean> titleItems;
    private AllCategoryBean allCategoryData;
    private AllCategoryTabContentViewDelegate contentDelegate;
    private AllCategoryTabContentTitleViewDelegate titleDelegate;
    private AllCategoryTabViewDelegate featureDelegate;
    private boolean confirmEnabled;
    /**
     * Set to zero by buildItems and raised by markChecked once per matching row, so it reflects
     * the state right after a rebuild, not later toggles.
     */
    private int selectedCount; // 已选择数量
    private int checkedCount;
    /**
     * May be null; confirm then only hides the panel.
     */
    private TabSelectListener selectListener;
    /**
     * Set by scrollToItem when the target lies below the visible rows.
     */
    private boolean scrollPending = false;

    public MainAllCategoryView(Context context, ViewGroup parentNode, Object... args) {
        super(context, parentNode, args);
    }

    /**
     * Receives a new list of the checked tabs in display order; the beans in it are the same
     * objects held in items.
     */
    public interface TabSelectListener {
        void onTabsSelected(List<CategoryTabBean> selected);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_category_all_category_view;
    }

    /**
     * Brings position targetIndex into view in rvContent. This assumes rvContent's layout manager
     * is a LinearLayoutManager; the GridLayoutManager set in initViews is one.
     */
    private void scrollToItem(int targetIndex) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvContent.getLayoutManager();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        // A target at or above the first visible row is jumped to directly; scrollToPosition
        // scrolls only as far as needed to show it.
        if (targetIndex <= firstVisibleItem) {
            layoutManager.scrollToPosition(targetIndex);
        } else if (targetIndex <= lastVisibleItem) {
            // For a visible target, movePosition is its index among attached children; for
            // example, target 7 with first visible 4 gives child 3. With min(top, 0), a row lying
            // fully below the top edge is moved up to that edge, and a row already cut off above
            // it keeps its offset.
            int movePosition = targetIndex - firstVisibleItem;
            if (movePosition >= 0 && movePosition <= layoutManager.getChildCount()) {
                int top = layoutManager.getChildAt(movePosition).getTop();
                layoutManager.scrollToPositionWithOffset(targetIndex, Math.min(top, 0));
            }
        } else {
            // A target below the visible range is flagged as pending and then jumped to, which
            // leaves it at the bottom edge.
            scrollPending = true;
            layoutManager.scrollToPosition(targetIndex);
        }
    }


    /**
     * Rebuilds the flat list in the order feature, play, theme, painting: a full-width title
     * first, then that section's tabs. A null or empty section is left out, title included. This
     * needs allCategoryData set and initViews already run.
     */
    private void buildItems() {
        titleItems = new ArrayList<>();
        // markChecked below adds to this counter, so it must start at zero on every rebuild.
        selectedCount = 0; // 重置计数器

        // The header tabs carry ids -4, -1, -2 and -3, the same values written into each child
        // tab's type below, so a header and its tabs share a number.
        CategoryTabBean featureTab = new CategoryTabBean(-4, "特色", 0);
        CategoryTabBean playTab = new CategoryTabBean(-1, "玩法", 0);
        CategoryTabBean themeTab = new CategoryTabBean(-2, "题材", 0);
        CategoryTabBean paintingTab = new CategoryTabBean(-3, "画风", 0);

        CategoryTabTitleBean featureTitle = new CategoryTabTitleBean(featureTab);
        CategoryTabTitleBean playTitle = new CategoryTabTitleBean(playTab);
        CategoryTabTitleBean themeTitle = new CategoryTabTitleBean(themeTab);
        CategoryTabTitleBean paintingTitle = new CategoryTabTitleBean(paintingTab);

        items = new ArrayList<>();
        // Each tab in the section gets the section's type and is unchecked before being appended;
        // markChecked restores the checks afterwards.
        if (allCategoryData.getFeature() != null && allCategoryData.getFeature().size() > 0) {
            for (CategoryTabBean bean : allCategoryData.getFeature()) {
                bean.setType(-4);
                bean.setCheck(false);
            }
            titleItems.add(featureTitle);
            items.add(featureTitle);
            items.addAll(allCategoryData.getFeature());
        }

        if (allCategoryData.getPlay() != null && allCategoryData.getPlay().size() > 0) {
            for (CategoryTabBean bean : allCategoryData.getPlay()) {
                bean.setType(-1);
                bean.setCheck(false);
            }
            titleItems.add(playTitle);
            items.add(playTitle);
            items.addAll(allCategoryData.getPlay());
        }

        if (allCategoryData.getTheme() != null && allCategoryData.getTheme().size() > 0) {
            for (CategoryTabBean bean : allCategoryData.getTheme()) {
                bean.setType(-2);
                bean.setCheck(false);
            }
            titleItems.add(themeTitle);
            items.add(themeTitle);
            items.addAll(allCategoryData.getTheme());
        }

        if (allCategoryData.getPainting() != null && allCategoryData.getPainting().size() > 0) {
            for (CategoryTabBean bean : allCategoryData.getPainting()) {
                bean.setType(-3);
                bean.setCheck(false);
            }
            titleItems.add(paintingTitle);
            items.add(paintingTitle);
            items.addAll(allCategoryData.getPainting());
        }

        // Checks are restored before setItems and the allow-select call, since both the bound rows
        // and selectedCount depend on them.
        markChecked(items);
        adapter.setItems(items);
        // Further selection is blocked once five or more tabs are already checked.
        contentDelegate.setAllowSelect(selectedCount < 5);
        // A full rebind is used because the whole list object was replaced.
        adapter.notifyDataSetChanged();
    }

    /**
     * Copies the checked state from allCategoryData.getAll() onto rows with the same id. Each
     * checked source tab scans the whole list, so selectedCount rises once per matching row; two
     * checked ids that each appear once add 2. Nothing changes when the data or the list is null.
     */
    private void markChecked(List<Object> items) {
        if (allCategoryData == null || items == null) return;

        List<CategoryTabBean> allTabs = allCategoryData.getAll();
        for (CategoryTabBean selected : allTabs) {
            if (selected.isCheck()) {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i) instanceof CategoryTabBean) {
                        CategoryTabBean tab = (CategoryTabBean) items.get(i);
                        if (selected.getId() == tab.getId()) {
                            tab.setCheck(true);
                            selectedCount++;
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides the panel without calling the listener, so tabs checked so far stay checked in the
     * beans but are not delivered.
     */
    private void onSpaceClicked(View view) {
        hide();
    }

    /**
     * Recounts every checked row instead of tracking increments, so the limit holds after any
     * toggle. For example, four checked still allows selection, while a fifth check brings the
     * count to 5 and blocks further picks.
     */
    private void updateConfirmState(CategoryTabBean tabBean, int position) {
        int count = 0;
        for (Object item : items) {
            if (item instanceof CategoryTabBean && ((CategoryTabBean) item).isCheck()) {
                count++;
            }
        }
        // 最多可选 5 个
        contentDelegate.setAllowSelect(count < 5);
    }

    /**
     * Must run before the register calls in initViews; the content delegate reports each toggle
     * back through updateConfirmState.
     */
    private void initDelegates() {
        contentDelegate = new AllCategoryTabContentViewDelegate((tabBean, position) -> updateConfirmState(tabBean, position));
        titleDelegate = new AllCategoryTabContentTitleViewDelegate();
    }


    @Override
    public void initViews() {
        // The adapter and delegates are created and registered here; setData relies on them
        // existing.
        adapter = new MultiTypeAdapter();
        initDelegates();

        adapter.register(CategoryTabBean.class, contentDelegate);
        adapter.register(CategoryTabTitleBean.class, titleDelegate);

        // Three columns: a title row returns span 3 and fills a whole row, while each tab takes
        // one column.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads items rather than the adapter's list; buildItems sets both to the same
                // list, so they stay in step.
                Object object = items.get(position);
                if (object instanceof CategoryTabTitleBean) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });


        rvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Title rows get 10dp below them, and the first row also gets 21dp on top. Tab
                // cells get 6dp on the right and 12dp below.
                int position = parent.getChildAdapterPosition(view);
                GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup();
                int spanSize = lookup.getSpanSize(position);
                if (spanSize == 3) {
                    if (position == 0) {
                        outRect.top = DensityUtils.dp2px(21);
                    }

                    outRect.bottom = DensityUtils.dp2px(10);
                } else {
                    outRect.right = DensityUtils.dp2px(6);
                    outRect.bottom = DensityUtils.dp2px(12);
                }
            }
        });
        rvContent.setLayoutManager(layoutManager);
        rvContent.setAdapter(adapter);

        // Tapping the blank area outside the grid closes the panel.
        spaceView.setOnClickListener(view -> this.onSpaceClicked(view));
    }


    /**
     * Reached through the debounced listeners that the view binding attaches to the reset and
     * confirm views.
     */
    @OnClick({R.id.tv_reset, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reset:
                // Unchecks every tab in place without rebuilding; the guard covers a tap before
                // setData. Selection is allowed again since nothing is checked.
                if (items != null) {
                    for (Object item : items) {
                        if (item instanceof CategoryTabBean)
                            ((CategoryTabBean) item).setCheck(false);
                    }
                    adapter.notifyDataSetChanged();
                    contentDelegate.setAllowSelect(true);
                }
                break;
            case R.id.tv_confirm:
                // 回调
                if (selectListener != null) {
                    // Collects checked tabs in display order, skipping title rows.
                    List<CategoryTabBean> selected = new ArrayList<>();
                    for (Object item : items) {
                        if (!(item instanceof CategoryTabBean))
                            continue;

                        CategoryTabBean tabBean = (CategoryTabBean) item;
                        if (tabBean.isCheck()) {
                            selected.add(tabBean);
                        }
                    }
                    selectListener.onTabsSelected(selected);
                }
                // Hides the panel whether or not a listener is set.
                hide();
                break;
        }
    }


    /**
     * Needs initViews to have run. Replacing the data rebuilds the list, so tabs not checked in
     * the new data's getAll list come back unchecked.
     */
    public void setData(AllCategoryBean data) {
        this.allCategoryData = data;
        buildItems();
    }

    public void setOnTabSelectListener(TabSelectListener listener) {
        selectListener = listener;
    }
}
