/*
 * Shows an eight-page tutorial overlay inflated from game_guide_ly. Each next button hides its own
 * page and shows the following one. The skip button and the last page's button instead hide the
 * whole view, store guide_state as true in shared preferences and notify the listener set by
 * setItemClickListener. Only the single-argument constructor inflates the layout and binds the
 * buttons.
 */
package com.bz.bzcloudlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bz.bzcloudlibrary.R;
import com.bz.bzcloudlibrary.utils.SharedPrefUtils;

public class FunctionGuideView extends FrameLayout implements View.OnClickListener {

    private View guidePage1, guidePage2, guidePage3, guidePage4, guidePage5, guidePage6, guidePage7, guidePage8;

    /**
     * Uses GONE rather than INVISIBLE, so a hidden page takes no space in the layout.
     */
    private void setPageShown(View view, boolean isShow) {
        if (isShow) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public FunctionGuideView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with this view as parent, so the pages become children of this FrameLayout.
        View layout = LayoutInflater.from(context).inflate(R.layout.game_guide_ly, this);
        TextView tvGuideSkip = layout.findViewById(R.id.tv_guide_skip);
        TextView tvGuideNext1 = layout.findViewById(R.id.tv_guide_next1);
        TextView tvGuideNext2 = layout.findViewById(R.id.tv_guide_next2);
        TextView tvGuideNext3 = layout.findViewById(R.id.tv_guide_next3);
        TextView tvGuideNext4 = layout.findViewById(R.id.tv_guide_next4);
        TextView tvGuideNext5 = layout.findViewById(R.id.tv_guide_next5);
        TextView tvGuideNext6 = layout.findViewById(R.id.tv_guide_next6);
        TextView tvGuideNext7 = layout.findViewById(R.id.tv_guide_next7);
        TextView tvGuideNext8 = layout.findViewById(R.id.tv_guide_next8);
        // A click listener makes the root clickable, so taps on empty parts of the overlay are
        // consumed here instead of reaching views beneath.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击整个区域不触发下一页Tab
            }
        });
        guidePage1 = layout.findViewById(R.id.guide_page1);
        guidePage2 = layout.findViewById(R.id.guide_page2);
        guidePage3 = layout.findViewById(R.id.guide_page3);
        guidePage4 = layout.findViewById(R.id.guide_page4);
        guidePage5 = layout.findViewById(R.id.guide_page5);
        guidePage6 = layout.findViewById(R.id.guide_page6);
        guidePage7 = layout.findViewById(R.id.guide_page7);
        guidePage8 = layout.findViewById(R.id.guide_page8);
        // All nine buttons share this view's onClick, which tells them apart by id.
        tvGuideSkip.setOnClickListener(this);
        tvGuideNext1.setOnClickListener(this);
        tvGuideNext2.setOnClickListener(this);
        tvGuideNext3.setOnClickListener(this);
        tvGuideNext4.setOnClickListener(this);
        tvGuideNext5.setOnClickListener(this);
        tvGuideNext6.setOnClickListener(this);
        tvGuideNext7.setOnClickListener(this);
        tvGuideNext8.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only page 1 is hidden explicitly; setting the whole view to GONE covers whichever page
        // is showing.
        if (v.getId() == R.id.tv_guide_skip) {//跳过
            setPageShown(guidePage1, false);
            this.setVisibility(GONE);
            // Skip and finish write the same preference value, so later reads cannot tell them
            // apart.
            SharedPrefUtils.putBoolean("guide_state", true);
            if (itemClickListener != null) itemClickListener.onClick(this);
        } else if (v.getId() == R.id.tv_guide_next1) {//下一步
            setPageShown(guidePage1, false);
            setPageShown(guidePage2, true);
        } else if (v.getId() == R.id.tv_guide_next2) {//下一步
            setPageShown(guidePage2, false);
            setPageShown(guidePage3, true);
        } else if (v.getId() == R.id.tv_guide_next3) {//下一步
            setPageShown(guidePage3, false);
            setPageShown(guidePage4, true);
        } else if (v.getId() == R.id.tv_guide_next4) {//下一步
            setPageShown(guidePage4, false);
            setPageShown(guidePage5, true);
        } else if (v.getId() == R.id.tv_guide_next5) {//下一步
            setPageShown(guidePage5, false);
            setPageShown(guidePage6, true);
        } else if (v.getId() == R.id.tv_guide_next6) {//下一步
            setPageShown(guidePage6, false);
            setPageShown(guidePage7, true);
        } else if (v.getId() == R.id.tv_guide_next7) {//下一步
            setPageShown(guidePage7, false);
            setPageShown(guidePage8, true);
        } else if (v.getId() == R.id.tv_guide_next8) {//完成
            setPageShown(guidePage8, false);
            this.setVisibility(GONE);
            SharedPrefUtils.putBoolean("guide_state", true);
            if (itemClickListener != null) itemClickListener.onClick(this);
        }
    }

    /**
     * Receives this view once the guide closes; when it is null, nobody is notified.
     */
    private OnClickListener itemClickListener;

    public void setItemClickListener(OnClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * These constructors do not inflate the layout or bind any buttons, so the guide page fields
     * stay null.
     */
    public FunctionGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FunctionGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FunctionGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
