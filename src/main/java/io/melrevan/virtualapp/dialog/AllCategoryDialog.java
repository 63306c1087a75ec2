/*
 * Shows a full-height side sheet of category tags, grouped under section headers in a three-column
 * grid, restores earlier checks from the category bean, and hands the checked tags to a listener
 * on confirm. setCategory has to run before the view is created. onViewCreated builds the
 * delegates, registers them and fills items with buildItems, and only then installs the layout
 * manager, because its span lookup and the item decoration both read items. items is the single
 * list used by layout, scrolling, counting, reset and confirm, and the adapter is given that same
 * list. Selection is switched off through the content delegate once five tags are checked.
 */
package io.melrevan.virtualapp.dialog;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.melrevan.base.R;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.view.AbsDialogFragment;

import io.melrevan.virtualapp.adapter.ItemViewDelegate.AllCategoryTabContentTitleViewDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.AllCategoryTabContentViewDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.AllCategoryTabViewDelegate;
import io.melrevan.virtualapp.bean.AllCategoryBean;
import io.melrevan.virtualapp.bean.CategoryTabBean;
import io.melrevan.virtualapp.bean.CategoryTabTitleBean;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class AllCategoryDialog extends AbsDialogFragment {

    @BindView(R.id.container)
    ConstraintLayout mConstraintLayout;
    @BindView(com.gelaiyun.cloud.R.id.rv_content)
    RecyclerView rvContent;
    @BindView(com.gelaiyun.cloud.R.id.tv_reset)
    TextView tvReset;
    @BindView(com.gelaiyun.cloud.R.id.tv_confirm)
    TextView tvConfirm;

    private MultiTypeAdapter adapter;
    /**
     * Flat list in which each section header is followed by its tags. Positions in it are the
     * adapter positions used by the span lookup, the decoration and scrollToTitle.
     */
    private List<Object> items;
    /**
     * Section headers, in the same order they appear in items.
     */
    private List<CategoryTabTitleBean> titles;

    private AllCategoryBean category;
    private TabSelectListener selectListener;

    /**
     * Tag-cell delegate. Its allowSelect flag is the five-tag switch, set by buildItems,
     * updateConfirmEnabled and reset.
     */
    private AllCategoryTabContentViewDelegate contentDelegate;
    private AllCategoryTabViewDelegate tabDelegate;
    private AllCategoryTabContentTitleViewDelegate titleDelegate;

    /**
     * Counted only by markCheckedItems and reset in buildItems; updateConfirmEnabled recounts from
     * items instead of reading it.
     */
    private int checkedCount; //选中数

    // RecyclerView 滚动相关变量
    private boolean scrollPending = false;
    private boolean scrollAwaitingTitle;
    private int titleScrollPosition;

    public AllCategoryDialog() {

    }

    /**
     * Must be called before the view is created, because onViewCreated reads it once and a null
     * value leaves the list with no adapter.
     */
    public void setCategory(AllCategoryBean bean) {
        this.category = bean;
    }


    /**
     * @param view               The View returned by {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Top padding equal to the status bar height keeps the content below the bar, since
        // setupWindow makes the window full height. This step runs even when category is null.
        mConstraintLayout.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);

        // With no category, adapter and items stay null, so reset then does nothing and confirm
        // just dismisses.
        if (null == category) {
            return;
        }
        adapter = new MultiTypeAdapter();

        // Delegates must exist before they are registered and before buildItems, which calls
        // contentDelegate.setAllowSelect.
        initDelegates();

        // Only tag and header beans are registered, matching the two types that buildItems puts
        // into items.
        adapter.register(CategoryTabBean.class, contentDelegate);
        adapter.register(CategoryTabTitleBean.class, titleDelegate);

        // Fills items before the span lookup below can be asked about any position.
        buildItems();

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers take all three columns so each section starts on its own row, while tags
                // take one cell each. For items [header, a, b, c, d, header2, e] the rows are
                // header / a b c / d / header2 / e, because header2 cannot share d's row.
                return items.get(position) instanceof CategoryTabTitleBean ? 3 : 1;
            }
        });

        rvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                // Reuses the span lookup so spacing follows the same header/tag rule as the
                // layout. Tags get 6dp right and 12dp bottom, headers get 10dp bottom, and the
                // header at position 0, always the first section's, gets 17dp on top.
                if (layoutManager.getSpanSizeLookup().getSpanSize(position) != 3) {
                    outRect.right = DensityUtils.dp2px(6.0F);
                    outRect.bottom = DensityUtils.dp2px(12.0F);
                } else {
                    if (position == 0) {
                        outRect.top = DensityUtils.dp2px(17.0F);
                    }
                    outRect.bottom = DensityUtils.dp2px(10.0F);
                }
            }
        });
        rvContent.setLayoutManager(layoutManager);
        rvContent.setAdapter(adapter);
    }

    /**
     * 滚动到指定位置的核心算法
     * @param targetPosition 要滚动到的目标位置
     */
    private void scrollToIndex(int targetPosition) {
        // GridLayoutManager extends LinearLayoutManager, so this cast holds for the manager set in
        // onViewCreated.
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvContent.getLayoutManager();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        // There are three cases. A target at or above the first visible row is jumped to directly.
        // A target already on screen is moved to the top. A target below the screen is scrolled
        // into view and scrollPending is set.
        if (targetPosition <= firstVisibleItem) {
            layoutManager.scrollToPosition(targetPosition);
        } else if (targetPosition <= lastVisibleItem) {
            // Children are counted from the first visible item, so target 7 with first visible 3
            // reads child 4.
            int childIndex = targetPosition - firstVisibleItem;
            if (childIndex >= 0 && childIndex <= layoutManager.getChildCount()) {
                View targetView = layoutManager.getChildAt(childIndex);
                int topOffset = targetView.getTop();
                // 确保偏移量不超过0（不向下滚动）
                topOffset = Math.min(topOffset, 0);
                // Example: if child 4 has its top at 350px, the offset becomes 0 and position 7 is
                // laid out flush with the top of the list.
                layoutManager.scrollToPositionWithOffset(targetPosition, topOffset);
            }
        } else {
            // 目标位置不在可见范围内
            scrollPending = true;
            // scrollToPosition only scrolls until the item becomes visible, so a header below the
            // screen ends near the bottom edge rather than at the top.
            layoutManager.scrollToPosition(targetPosition);
        }
    }

    /**
     * 构建数据项
     */
    private void buildItems() {
        // Rebuilds everything from category. Each non-null section adds its header and then its
        // tags, in the fixed order feature, play, theme, painting. Every tag is given its section
        // code as type and unchecked before the stored checks are applied.
        titles = new ArrayList<>();
        checkedCount = 0;
        // Header beans carry the negative ids -4, -1, -2 and -3, and the same numbers are set as
        // each section's tag type. scrollToTitle finds a header by comparing a tab bean's id
        // against these.
        CategoryTabBean tabBean4 = new CategoryTabBean(-4, "特色", 0);
        CategoryTabBean tabBean1 = new CategoryTabBean(-1, "玩法", 0);
        CategoryTabBean tabBean2 = new CategoryTabBean(-2, "题材", 0);
        CategoryTabBean tabBean3 = new CategoryTabBean(-3, "画风", 0);
        CategoryTabTitleBean titleBean4 = new CategoryTabTitleBean(tabBean4);
        CategoryTabTitleBean titleBean1 = new CategoryTabTitleBean(tabBean1);
        CategoryTabTitleBean titleBean2 = new CategoryTabTitleBean(tabBean2);
        CategoryTabTitleBean titleBean3 = new CategoryTabTitleBean(tabBean3);

        items = new ArrayList<>();
        // A null section is skipped along with its header, but an empty list still adds its header
        // alone.
        if (category.getFeature() != null) {
            for (CategoryTabBean item : category.getFeature()) {
                item.setType(-4);
                item.setCheck(false);
            }
            titles.add(titleBean4);
            items.add(titleBean4);
            items.addAll(category.getFeature());
        }
        if (category.getPlay() != null) {
            for (CategoryTabBean item : category.getPlay()) {
                item.setType(-1);
                item.setCheck(false);
            }
            titles.add(titleBean1);
            items.add(titleBean1);
            items.addAll(category.getPlay());
        }
        if (category.getTheme() != null) {
            for (CategoryTabBean item : category.getTheme()) {
                item.setType(-2);
                item.setCheck(false);
            }
            titles.add(titleBean2);
            items.add(titleBean2);
            items.addAll(category.getTheme());
        }
        if (category.getPainting() != null) {
            for (CategoryTabBean item : category.getPainting()) {
                item.setType(-3);
                item.setCheck(false);
            }
            titles.add(titleBean3);
            items.add(titleBean3);
            items.addAll(category.getPainting());
        }

        // Applies checks from category.getAll() after the unchecking above, and before setItems so
        // the first bind already shows them.
        markCheckedItems(items);
        adapter.setItems(items);
        // Selection is locked when 5 or more checks are restored.
        if (checkedCount >= 5) {
            contentDelegate.setAllowSelect(false);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 标记已选中的项目
     */
    private void markCheckedItems(List<Object> list) {
        // For each checked tab in getAll, scans the whole list and checks every tag with the same
        // id, so the cost grows with checked tabs times items. Each match adds one to
        // checkedCount. For example, with ids 7 and 9 checked and 9 listed in two sections, the
        // count is 3.
        if (category != null && list != null) {
            List<CategoryTabBean> tabs = category.getAll();
            for (CategoryTabBean tab : tabs) {
                if (tab.isCheck()) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i) instanceof CategoryTabBean) {
                            CategoryTabBean item = (CategoryTabBean) list.get(i);
                            if (tab.getId() == item.getId()) {
                                item.setCheck(true);
                                checkedCount++;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 滚动到指定标题
     */
    private void scrollToTitle(CategoryTabBean tabBean, int position) {
        // 正在滚动中则不处理
        if (rvContent.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }

        // Looks for the first header whose bean id equals the tapped tab's id. If nothing matches,
        // no scroll happens.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof CategoryTabTitleBean) {
                CategoryTabTitleBean titleBean = (CategoryTabTitleBean) items.get(i);
                if (tabBean.getId() == titleBean.getCategoryTabBean().getId()) {
                    titleScrollPosition = i;
                    scrollAwaitingTitle = true;
                    scrollToIndex(i);
                    break;
                }
            }
        }
    }

    /**
     * 选中数少于5个时允许继续选择
     */
    private void updateConfirmEnabled(final CategoryTabBean bean, int position) {
        // Recounts checked tags over items on every callback, so checks made in this session are
        // included. With five checked, enabled becomes false; a later call with four checked turns
        // selection back on.
        int selectedCount = 0;
        for (Object item : items) {
            if (item instanceof CategoryTabBean && ((CategoryTabBean) item).isCheck()) {
                selectedCount++;
            }
        }
        boolean enabled = selectedCount < 5;
        contentDelegate.setAllowSelect(enabled);
    }

    /**
     * 初始化Delegate
     */
    private void initDelegates() {
        // The tab delegate receives scrollToTitle and the tag delegate receives
        // updateConfirmEnabled as callbacks; the header delegate needs none.
        tabDelegate = new AllCategoryTabViewDelegate(this::scrollToTitle);

        contentDelegate = new AllCategoryTabContentViewDelegate(this::updateConfirmEnabled);

        titleDelegate = new AllCategoryTabContentTitleViewDelegate();
    }

    @Override
    protected void setupWindow(Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Width is 80% of ScreenUtils.getScreenWidth(). The sheet is full height, pinned to the start edge, and enters
        // with the left-to-right animation.
        attributes.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.START;
        window.setAttributes(attributes);
        window.setWindowAnimations(R.style.Anim_LeftToRight);
        // getDialog() is checked first because it can be null. When a dialog exists, a tap outside
        // the sheet cancels it.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return com.gelaiyun.cloud.R.layout.dialog_all_category;
    }

    @OnClick({com.gelaiyun.cloud.R.id.tv_reset, com.gelaiyun.cloud.R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.gelaiyun.cloud.R.id.tv_reset:
                //全部重置
                if (items != null) {
                    for (Object position : items) {
                        if (position instanceof CategoryTabBean) {
                            ((CategoryTabBean) position).setCheck(false);
                        }
                    }
                    adapter.notifyDataSetChanged(); // 确保UI刷新
                    contentDelegate.setAllowSelect(true);
                }
                break;
            case com.gelaiyun.cloud.R.id.tv_confirm:
                // Collects checked tags in items order, which is section order and then position
                // within the section, and passes an empty list when none are checked. The dialog
                // is dismissed even when there is no listener or items is null.
                if (selectListener != null && items != null) {
                    List<CategoryTabBean> tabs = new ArrayList<>();
                    for (Object item : items) {
                        if (item instanceof CategoryTabBean) {
                            CategoryTabBean bean = (CategoryTabBean) item;
                            if (bean.isCheck()) {
                                tabs.add(bean);
                            }
                        }
                    }
                    selectListener.onTabsSelected(tabs);
                }
                dismiss();
                break;
        }
    }

    public void setSelectListener(TabSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Receives the checked tag beans from confirm; they are the same objects held in items.
     */
    public interface TabSelectListener {
        void onTabsSelected(List<CategoryTabBean> tabs);
    }

    @Override
    protected int getThemeResId() {
        return R.style.CustomDialogFragment;
    }
}
