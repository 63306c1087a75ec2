/*
 * Shows one display-grade choice as a radio button with a status badge, filled in by setData from
 * a DisplayGradeBean. Check changes go to a CheckedChangeListener, which receives this row with
 * the current bean already set as its tag.
 */
package com.bz.bzcloudlibrary.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;

import com.bz.bzcloudlibrary.R;
import com.bz.bzcloudlibrary.entity.zjrx.DisplayGradeBean;

public class DisplayGradeItemView extends FrameLayout {

    private RadioButton itemRadio;
    private ImageView statusIcon;
    private DisplayGradeBean gradeData;

    public DisplayGradeItemView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View layoutView = LayoutInflater.from(context).inflate(R.layout.item_display_grade_layout, this, true);
        itemRadio = layoutView.findViewById(R.id.item_name);
        statusIcon = layoutView.findViewById(R.id.img_flg);
    }

    public void setChecked(boolean checked) {
        itemRadio.setChecked(checked);
    }

    public void setCheckedChangerListener(CheckedChangeListener listener) {
        itemRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The row is tagged on every change so the listener reads the bean most recently
                // bound by setData; the tag is null if setData has not run.
                setTag(gradeData);
                listener.onItemChecked(DisplayGradeItemView.this, isChecked);
            }
        });
    }

    /**
     * Status 2 and status 1 each show their own badge; any other value hides the badge with
     * INVISIBLE, so the row keeps its width. Once a listener is set, the setChecked call here also
     * triggers it whenever the state actually changes, so binding data can itself report a check.
     */
    public void setData(DisplayGradeBean time) {
        this.gradeData = time;
        itemRadio.setText(time.msg);
        if (time.getStatus() == 2) {//试用
            statusIcon.setVisibility(View.VISIBLE);
            statusIcon.setImageResource(R.mipmap.cg_try_use_flag);
        } else if (time.getStatus() == 1) {//VIP用户
            statusIcon.setVisibility(View.VISIBLE);
            statusIcon.setImageResource(R.mipmap.cg_vip_flag);
        } else {
            statusIcon.setVisibility(View.INVISIBLE);
        }
        if (time.isCheck()) {
            itemRadio.setChecked(true);
        } else {
            itemRadio.setChecked(false);
        }
    }

    public interface CheckedChangeListener {
        void onItemChecked(DisplayGradeItemView gradeItemView, boolean isCheck);
    }
}
