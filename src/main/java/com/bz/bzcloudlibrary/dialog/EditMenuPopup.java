/*
 * Builds a small focusable popup holding two stacked text entries tagged "edit" and "delete", both
 * wired to the single click listener given by the caller, so that listener tells the entries apart
 * by view tag. The constructor fixes the popup's size, builds the content and sets the background.
 * showAtAnchor records the anchor view, which the listener can read back through getAnchorView,
 * and places the popup under that anchor, centred horizontally.
 */
package com.bz.bzcloudlibrary.dialog;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bz.bzcloudlibrary.R;
import com.bz.bzcloudlibrary.utils.ScreenUtils;

public class EditMenuPopup extends PopupWindow {

    /**
     * Shared by both entries; it must be assigned before initContent runs, because initContent
     * attaches it to the views.
     */
    private View.OnClickListener clickListener;
    /**
     * Stays null until showAtAnchor is called, and is then replaced on each later call.
     */
    private View anchorView;
    public EditMenuPopup(Context context, View.OnClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
        setHeight(ScreenUtils.dpToPx(87));
        setWidth(ScreenUtils.dpToPx(74));
        setOutsideTouchable(true);
        setFocusable(true);
        // Runs after clickListener is stored, since the entries take the listener while they are
        // built; setSystemUiVisibility below also needs the content view that this call creates.
        initContent(context);
        if (Build.VERSION.SDK_INT > 28) {
            getContentView().setSystemUiVisibility(5894);
        }
        setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.cg_archive_pupo_bg));
    }

    private void initContent(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // These paddings, margins and offsets are raw pixels, not dp; only the text sizes of 11
        // are scaled, as sp.
        layout.setPadding(11,0,11,0);
        TextView editView = new TextView(context);
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        editView.setText("修改名称");
        editView.setGravity(Gravity.CENTER);
        editView.setTextSize(11);
        editView.setTextColor(0xffDCDCDC);
        editView.setPadding(0,10,0,10);
        // The tag is the only thing that separates the two entries in the shared listener.
        editView.setTag("edit");

        TextView deleteView = new TextView(context);
        LinearLayout.LayoutParams deleteParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        deleteView.setTextSize(11);
        deleteView.setText("删除");
        deleteView.setTextColor(0xffDCDCDC);
        deleteView.setPadding(0,10,0,10);
        deleteView.setTag("delete");
        deleteView.setGravity(Gravity.CENTER);
        // Only the delete entry gets a top margin, which opens the gap between the two entries.
        deleteParams.setMargins(0,22,0,0);

        editView.setOnClickListener(clickListener);
        deleteView.setOnClickListener(clickListener);
        layout.addView(editView,editParams);
        layout.addView(deleteView,deleteParams);
        setContentView(layout);
    }

    public View getAnchorView(){
        return anchorView;
    }

    public void showAtAnchor(View view){
        anchorView = view;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int anchorY = location[1];
        // The offset centres a 72dp box on the anchor: if dpToPx(72) gives 216 and the anchor is
        // 200px wide, offsetX is (200-216)/2 = -8, shifting the popup 8px left.
        int offsetX = (view.getWidth()- ScreenUtils.dpToPx(72))/2;
        // On API 24 only, the popup is placed by window coordinates: y is the anchor's bottom edge
        // on screen, and x is the anchor's screen x plus offsetX.
        if(Build.VERSION.SDK_INT==Build.VERSION_CODES.N){
            showAtLocation(view, Gravity.NO_GRAVITY,location[0]+offsetX,anchorY+view.getHeight());
        }else{
            // On every other API level the popup drops down directly under the anchor, shifted by
            // offsetX and with no vertical offset.
            showAsDropDown(view,offsetX,0);
        }
    }
}
