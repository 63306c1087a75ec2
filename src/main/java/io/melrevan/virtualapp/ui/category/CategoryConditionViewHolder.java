/*
 * Builds one row for each condition inside a dropdown panel over the list. Sort rows take codes 1
 * to 3 and size rows take 4 to 9. The code of the picked row is kept, so that a tap on the blank
 * area can hand it back unchanged. setConditions rebuilds all rows on each call.
 */
package io.melrevan.virtualapp.ui.category;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.view.AbsViewHolder;

import io.melrevan.virtualapp.callback.CategoryConditionResultListener;

/**
 * 分类页的下拉筛选条件：排序（编码 1~3）或游戏大小（编码 4~9，即 大小 + 4），
 * 盖在列表上方，点击某项把名称和编码交给监听，点击空白处原样回传当前编码。
 */
public class CategoryConditionViewHolder extends AbsViewHolder<Context> {

    /**
     * The index plus 1 gives the code, so "最新" is code 2.
     */
    private static final String[] SORT_NAMES = {"热门", "最新", "最热"};
    /**
     * The index plus 4 gives the code; for example "300M以下" is index 2 and code 6.
     */
    private static final String[] SIZE_NAMES = {"全部大小", "100M以下", "300M以下", "500M以下", "1G以下", "1G以上"};

    private LinearLayout llConditionList;

    private CategoryConditionResultListener listener;
    /**
     * Code of the highlighted row; it is updated on each row tap so that a later tap on the blank
     * area returns the newest choice.
     */
    private int selectedCode;

    public CategoryConditionViewHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_category_condition;
    }

    @Override
    protected void initViews() {
        llConditionList = findViewById(R.id.ll_condition_list);
        findViewById(R.id.view_empty).setOnClickListener(v -> {
            if (listener != null) {
                // An empty name together with the current code tells the listener to close the
                // panel without changing the choice.
                listener.onResult("", selectedCode);
            }
        });
    }

    public void setOnConditionSelectListener(CategoryConditionResultListener listener) {
        this.listener = listener;
    }

    /**
     * @param sort         true 显示排序条件，false 显示大小条件
     * @param selectedCode 当前选中的编码
     */
    public void setConditions(boolean sort, int selectedCode) {
        this.selectedCode = selectedCode;
        // Old rows are removed first, so switching between sort and size never mixes the two
        // lists.
        llConditionList.removeAllViews();
        String[] names = sort ? SORT_NAMES : SIZE_NAMES;
        int firstCode = sort ? 1 : 4;
        for (int i = 0; i < names.length; i++) {
            int code = firstCode + i;
            TextView item = new TextView(context);
            item.setText(names[i]);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(DensityUtils.dp2px(18), 0, DensityUtils.dp2px(18), 0);
            item.setTextSize(14);
            item.setSelected(code == selectedCode);
            // 选中项以青色底衬深色字标出，未选项为白底深色字
            item.setTextColor(context.getResources().getColor(R.color.color_333));
            item.setBackgroundResource(code == selectedCode ? R.color.color_25CFD6 : R.color.white);
            item.setOnClickListener(v -> {
                // The code is stored before the listener runs, so it holds even if the listener
                // reopens the panel with this code.
                this.selectedCode = code;
                if (listener != null) {
                    listener.onResult(((TextView) v).getText().toString(), code);
                }
            });
            // Each row fills the panel's width and is 44dp tall.
            llConditionList.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(44)));
        }
    }
}
