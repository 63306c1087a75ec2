/*
 * A title bar that inflates its layout into itself, with a back button, a left area, a center
 * title, a right title and a container for menu items. The bar's top padding grows by the status
 * bar height so its content sits below a transparent status bar. The back button and the left area
 * both go through onClick, which calls the return listener if one is set and otherwise finishes
 * the activity given through setFinishAtivity.
 */
package io.melrevan.virtualapp.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.utils.AppUtils;

public class TitleBarTransparentView extends LinearLayout implements View.OnClickListener {

    private StrokeTextView leftTitleView;
    private Activity activity;
    private LinearLayout rightContainer;
    private StrokeTextView centerTitleView;
    private TextView rightTitleView;
    private View titleContainer;
    private final Context context;
    private View.OnClickListener returnListener;

    public TitleBarTransparentView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public TitleBarTransparentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarTransparentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflates with this view as the root, so the layout's children become children of this
        // LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.titlebar_transparent_view, this);

        titleContainer = view.findViewById(R.id.titlebar_contain);
        // The status bar height is added on top of the existing top padding, once for each
        // construction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            titleContainer.setPadding(titleContainer.getPaddingLeft(),
                    titleContainer.getPaddingTop() + AppUtils.getStatusBarHeight(context),
                    titleContainer.getPaddingRight(),
                    titleContainer.getPaddingBottom());
        }

        ImageView returnButton = (ImageView) view.findViewById(R.id.actionbar_return);
        ViewGroup leftView = (ViewGroup) view.findViewById(R.id.actionbar_left);
        leftTitleView = view.findViewById(R.id.actionbar_left_title);
        centerTitleView = view.findViewById(R.id.center_title);
        rightContainer = (LinearLayout) view.findViewById(R.id.actionbar_right);

        // Both views share this class as listener; onClick tells them apart by id.
        leftView.setOnClickListener(this);
        returnButton.setOnClickListener(this);

        rightTitleView = view.findViewById(R.id.right_title);
    }


    public void addMenu(ActionMenuItem menuItem) {
        if (menuItem == null) {
            return;
        }

        // -2 and -1 are WRAP_CONTENT and MATCH_PARENT: the item is as wide as its content and as
        // tall as the container.
        rightContainer.addView(menuItem.getView(), -2, -1);
    }

    public void addRightView(View view) {
        rightContainer.addView(view);
    }

    public void setCenterTitleBold(String title, boolean bold) {
        centerTitleView.setText(title);
        centerTitleView.getPaint().setFakeBoldText(bold);
    }

    public void setCenterTitleStyle(String title, boolean bold, int textColor) {
        centerTitleView.setText(title);
        centerTitleView.getPaint().setFakeBoldText(bold);
        // textColor is a color resource id, not a color value; it is resolved through Resources.
        centerTitleView.setTextColor(getResources().getColor(textColor));
    }

    public void setRightTitle(String title, View.OnClickListener onClickListener) {
        rightTitleView.setText(title);
        rightTitleView.setVisibility(View.VISIBLE);
        rightTitleView.setOnClickListener(onClickListener);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.actionbar_left || id == R.id.actionbar_return) {
            // A return listener takes precedence over finishing; with neither set, tapping back
            // does nothing.
            if (returnListener != null) {
                returnListener.onClick(v);
            } else if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public void setBackgroundColor(@ColorInt int color) {
        titleContainer.setBackgroundColor(color);
    }

    public void setCenterTitle(String title) {
        centerTitleView.setText(title);
    }

    public void setFinishAtivity(Activity ativity) {
        activity = ativity;
    }

    /** For callers holding the screen as a Context; only an Activity can be finished. */
    public void setFinishAtivity(Context context) {
        // A Context that is not an Activity leaves any activity set earlier unchanged.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    public void setLeftTitleText(String text) {
        leftTitleView.setText(text);
    }

    public void setReturnListener(View.OnClickListener l) {
        returnListener = l;
    }
}
