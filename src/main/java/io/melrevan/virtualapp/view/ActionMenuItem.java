/*
 * Wraps one inflated action-bar menu layout that holds an icon, a check box and a text label, and
 * shows one of the three at a time. setIconResource, setCheckBoxDrawable and setText each make
 * their own view visible and hide the other two, so the last of these calls decides what the item
 * shows. The root returned by getView is what a title bar adds to its container, and item clicks
 * are set on that root.
 */
package io.melrevan.virtualapp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.gelaiyun.cloud.R;

public class ActionMenuItem {
    private final ImageView icon;
    private final TextView textView;
    private View rootView;
    private final CheckBox checkBox;
    private final View imageContainer;

    public ActionMenuItem(Context context) {
        // Inflated with a null parent, so the root is attached nowhere until a caller adds
        // getView() to a container.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.menu_actionbar, null);
        this.icon = (ImageView) this.rootView.findViewById(R.id.menu_img);
        this.checkBox = (CheckBox) this.rootView.findViewById(R.id.menu_check);
        this.textView = (TextView) this.rootView.findViewById(R.id.menu_txt);
        this.imageContainer = this.rootView.findViewById(R.id.image_container);
    }

    public ImageView getIcon() {
        return this.icon;
    }

    public TextView getTextView() {
        return this.textView;
    }

    public View getView() {
        return this.rootView;
    }

    public void setChecked(boolean checked) {
        this.checkBox.setChecked(checked);
    }

    public void setCheckBoxDrawable(int resId) {
        this.icon.setVisibility(View.GONE);
        this.checkBox.setVisibility(View.VISIBLE);
        this.textView.setVisibility(View.GONE);
        this.checkBox.setButtonDrawable(resId);
    }

    /**
     * Replaces only the root reference: icon, checkBox, textView and imageContainer still point
     * into the layout inflated in the constructor, while setOnItemClickListener and getView
     * afterwards use the new view.
     */
    public void setView(View view) {
        this.rootView = view;
    }

    public void setIconResource(int resId) {
        this.icon.setVisibility(View.VISIBLE);
        this.checkBox.setVisibility(View.GONE);
        this.textView.setVisibility(View.GONE);
        this.icon.setImageResource(resId);
    }

    /**
     * Only switches the item to icon mode; neither argument is read here.
     */
    public void setBadgeNumber(int msgBgRes, int msgNum) {
        this.icon.setVisibility(View.VISIBLE);
        this.checkBox.setVisibility(View.GONE);
        this.textView.setVisibility(View.GONE);
    }

    public void setOnCheckedListener(CompoundButton.OnCheckedChangeListener checkListener) {
        this.checkBox.setOnCheckedChangeListener(checkListener);
    }

    public void setOnItemClickListener(View.OnClickListener clickListener) {
        // Clicks on the whole item go to the root view, apart from check box changes set through
        // setOnCheckedListener.
        this.rootView.setOnClickListener(clickListener);
    }

    public void setContainerPadding(int padding) {
        // Applies the same padding to all four sides of the image container.
        this.imageContainer.setPadding(padding, padding, padding, padding);
    }

    public void setContainerPadding(int left, int top, int right, int bottom) {
        this.imageContainer.setPadding(left, top, right, bottom);
    }

    public void setText(String text) {
        this.icon.setVisibility(View.GONE);
        this.checkBox.setVisibility(View.GONE);
        this.textView.setVisibility(View.VISIBLE);
        this.textView.setText(text);
    }

    public void setTextColor(int color) {
        this.textView.setTextColor(color);
    }

    public void setCheckBoxClickListener(View.OnClickListener l) {
        this.checkBox.setOnClickListener(l);
    }
}
