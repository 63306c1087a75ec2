/*
 * Shows six size filter options and reports the picked one to a CategoryConditionResultListener.
 * initViews tags the options with codes 4 to 9 and highlights code 4. A click goes through
 * onViewClicked, which stores the tag, moves the highlight with updateSelection and passes the
 * option's text and code to the listener. A listener must be set with setResultListener before
 * clicks have any effect.
 */
package io.melrevan.virtualapp.ui.category;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gelaiyun.cloud.R;
import com.melrevan.base.view.AbsViewHolder;

import io.melrevan.virtualapp.callback.CategoryConditionResultListener;

public class SecondListCategoryConditionViewHolder extends AbsViewHolder {
    @BindView(R.id.tv_all_size)
    TextView tvAllSize;
    @BindView(R.id.tv_less_100)
    TextView tvLess100;
    @BindView(R.id.tv_less_300)
    TextView tvLess300;
    @BindView(R.id.tv_less_500)
    TextView tvLess500;
    @BindView(R.id.tv_less_1g)
    TextView tvLess1G;
    @BindView(R.id.tv_more_1g)
    TextView tvMore1G;
    @BindView(R.id.cl_game_size)
    ConstraintLayout clGameSize;
    @BindView(R.id.view_empty)
    View viewEmpty;
    private CategoryConditionResultListener resultListener;
    /**
     * Code of the highlighted option, matching one of the tags 4 to 9 set in initViews.
     */
    private int selectedCode;

    public SecondListCategoryConditionViewHolder(Context context, ViewGroup parent, Object... args) {
        super(context, parent, args);
    }

    /**
     * Reports an empty text with the unchanged selectedCode, so the highlight stays as it was.
     */
    private void onEmptyClicked(View view) {
        if (resultListener != null) {
            resultListener.onResult("", selectedCode);
        }
    }

    private void clearSelection() {
        tvAllSize.setSelected(false);
        tvLess100.setSelected(false);
        tvLess300.setSelected(false);
        tvLess500.setSelected(false);
        tvLess1G.setSelected(false);
        tvMore1G.setSelected(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_second_list_game_tab_category_size;
    }

    @Override
    protected void initViews() {
        // Starts at code 4, which the tags below assign to tvAllSize.
        selectedCode = 4;

        tvAllSize.setTag(4);
        tvLess100.setTag(5);
        tvLess300.setTag(6);
        tvLess500.setTag(7);
        tvLess1G.setTag(8);
        tvMore1G.setTag(9);
        viewEmpty.setOnClickListener(view -> onEmptyClicked(view));

        updateSelection(selectedCode);
    }

    public void setResultListener(CategoryConditionResultListener categoryConditionResultListener) {
        this.resultListener = categoryConditionResultListener;
    }

    public void updateSelection(int code) {
        this.selectedCode = code;

        // Before the views are bound, only the code is stored and no view is touched.
        if (tvAllSize == null) {
            return;
        }
        clearSelection();
        // For example, 7 clears all options and selects tvLess500. A code outside 4 to 9 leaves
        // every option unselected, because clearSelection already ran.
        if (selectedCode == 4) {
            tvAllSize.setSelected(true);
        } else if (selectedCode == 5) {
            tvLess100.setSelected(true);
        } else if (selectedCode == 6) {
            tvLess300.setSelected(true);
        } else if (selectedCode == 7) {
            tvLess500.setSelected(true);
        } else if (selectedCode == 8) {
            tvLess1G.setSelected(true);
        } else if (selectedCode == 9) {
            tvMore1G.setSelected(true);
        }
    }

    @OnClick({R.id.tv_all_size, R.id.tv_less_100, R.id.tv_less_300, R.id.tv_less_500,
            R.id.tv_less_1g, R.id.tv_more_1g, R.id.view_empty})
    public void onViewClicked(View view) {
        // Without a listener, a click changes neither the code nor the highlight.
        if (resultListener == null) {
            return;
        }
        // Only TextViews with an Integer tag count; any other clicked view is ignored here.
        if (view instanceof TextView) {
            if (view.getTag() instanceof Integer) {
                selectedCode = (int) view.getTag();
                updateSelection(selectedCode);
                resultListener.onResult(((TextView) view).getText().toString(), (int) view.getTag());
            }
        }
    }
}
