/*
 * Shows tag names in a dialog anchored at the bottom of the screen, one inflated row per tag, and
 * closes when a row is tapped. The constructor sets the layout, and setupContent fills the rows,
 * sizes the window and calls show, so creating the dialog also displays it.
 */
package io.melrevan.virtualapp.ui.detail;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bz.bzcloudlibrary.utils.ScreenUtils;
import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.bean.TagListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TagMoreDialog extends Dialog {
    private final Context context;
    private LinearLayout tagContainer;

    public TagMoreDialog(@NonNull Context context, List<TagListBean> mTagList) {
        super(context, R.style.DialogTheme_dim);
        this.context = context;
        setContentView(R.layout.dialog_tag_more);
        setupContent(mTagList);
    }

    /**
     * mTagList must be non-null; an empty list shows an empty container.
     */
    private void setupContent(List<TagListBean> mTagList) {
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        tagContainer = findViewById(R.id.ll_tag_content);
        for (int i = 0; i < mTagList.size(); i++) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_tag_more_list, tagContainer, false);
            if (itemView != null) {
                TagListBean tagListBean = mTagList.get(i);
                TextView tv_tag_title = itemView.findViewById(R.id.tv_tag_title);
                tv_tag_title.setText(tagListBean.getName());
                itemView.setOnClickListener(view -> onTagClick(tagListBean, view));
                tagContainer.addView(itemView);
            }
        }
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Uses the shorter screen side, so a 1080x2340 screen gives 1080 in either orientation.
        attributes.width = Math.min(ScreenUtils.getRealScreenHeight(), ScreenUtils.getRealScreenWidth());
        // Up to five tags size the window to its content; six or more fix it at 350dp.
        attributes.height = mTagList.size() > 5 ? ScreenUtils.dpToPx(350) : ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(attributes);
        getWindow().setWindowAnimations(com.melrevan.base.R.style.Anim_bottomToTop300);
        show();
    }

    /**
     * Builds a map of type 0 with the tag's id and name, then dismisses the dialog.
     */
    private void onTagClick(TagListBean item, View view) {
        Map<String, Object> mExtras = new HashMap<>();
        mExtras.put("type", 0);
        mExtras.put("id", item.getId());
        mExtras.put("name", item.getName());
        dismiss();
    }
}
