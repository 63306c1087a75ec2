/*
 * Keeps the state flags of one sign-in item and turns them into view properties: text colors and a
 * background drawable chosen by isSelect, and lock and mask visibility chosen by isVip together
 * with outTime. The colors and drawables are read from resources through AppContext2.application
 * on every call, so it must be set before these getters run. Only the six-argument constructor
 * ties hasSign to the other flags; the setters store values independently.
 */
package io.melrevan.virtualapp.bean;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.AppContext2;

import java.io.Serializable;

public class SignBean implements Serializable {

    private String des;
    private int index;

    private boolean isSelect;
    private boolean outTime;
    private boolean isVip;
    private boolean hasSign;

    public String getDes() {
        return des;
    }

    public int getDesTextColor() {
        if (isSelect) {
            return AppContext2.application.getResources().getColor(R.color.color_69FF7D);
        } else {
            return AppContext2.application.getResources().getColor(com.a7723.bzlogin.R.color.white);
        }
    }

    public int getIndex() {
        return index;
    }

    /**
     * VISIBLE only when isVip and outTime are both true; for example isVip=true with outTime=false
     * gives GONE, and isVip=false gives GONE whatever outTime is.
     */
    public int getLockVis() {
        if (isVip && outTime) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    /**
     * Uses the same condition as getLockVis, so lock and mask always show together; changing one
     * condition without the other lets them diverge.
     */
    public int getMaskVis() {
        if (isVip && outTime) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    /**
     * Background of the day item, depending on whether it is selected.
     */
    public Drawable getSelectBg() {

        if (isSelect){
            return AppContext2.application.getResources().getDrawable(R.drawable.shape_10dp_top_4a2d2d2d_m_34db9755_end_4a2d2d2d);
        }else {
            return AppContext2.application.getResources().getDrawable(R.drawable.shape_10dp_2d2d2d);
        }
    }

    /**
     * Returns an empty string whatever the item's state.
     */
    public String getTip() {
        return "";
    }

    /**
     * When selected, the title uses the same color as the description; when unselected it uses
     * text_c1c1c1 while the description uses white, so the two differ only then.
     */
    public int getTitleTextColor() {
        if (isSelect) {
            return AppContext2.application.getResources().getColor(R.color.color_69FF7D);
        } else {
            return AppContext2.application.getResources().getColor(R.color.text_c1c1c1);
        }
    }

    public boolean isHasSign() {
        return hasSign;
    }

    public boolean isOutTime() {
        return outTime;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setDes(String des) {
        this.des = des;
    }

    /**
     * Setting hasSign here does not force outTime or isSelect as the six-argument constructor
     * does; those keep their current values.
     */
    public void setHasSign(boolean hasSign) {
        this.hasSign = hasSign;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setOutTime(boolean outTime) {
        this.outTime = outTime;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    /**
     * Leaves des null, index 0 and every flag false, so the item starts unselected with lock and
     * mask hidden.
     */
    public SignBean() {
    }

    /**
     * Stores every argument, then lets hasSign override two of them.
     */
    public SignBean(String des, int index, boolean isSelect, boolean outTime, boolean isVip, boolean hasSign) {
        this.des = des;
        this.index = index;
        this.isSelect = isSelect;
        this.outTime = outTime;
        this.isVip = isVip;
        this.hasSign = hasSign;
        // For example (d, 2, true, false, true, true) ends with isSelect=false and outTime=true,
        // so getLockVis and getMaskVis return VISIBLE and both text colors take their unselected
        // values.
        if (hasSign) {
            this.outTime = true;
            this.isSelect = false;
        }
    }

    /**
     * hasSign stays false here, so isSelect and outTime are kept exactly as passed with no
     * override.
     */
    public SignBean(String des, int index, boolean isSelect, boolean outTime, boolean isVip) {
        this.des = des;
        this.index = index;
        this.isSelect = isSelect;
        this.outTime = outTime;
        this.isVip = isVip;
    }
}
