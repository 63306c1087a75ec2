/*
 * Describes one on-screen button's layout: margins, size, rotation, visibility, key strings and
 * codes, style and name, plus an optional list of child buttons. Stored positions are in the
 * coordinate space of screenWidth and screenHeight. Once curScreenW and curScreenH are set, the
 * margin, width and height getters rescale into the current screen's space, truncating toward
 * zero. Setting only one of the two current-screen values leaves some getters unscaled.
 */
package com.bz.bzcloudlibrary.entity;

import java.util.List;

public class LocationBean {
    // 左边距、上边距
    int leftMargin;
    int topMargin;

    float rotation;

    int key_mod;
    String[] key_str;
    int[] key_code;
    int visible =0;
    int click_mod;
    int width;
    int height;


    int curScreenW;
    int curScreenH;
    /**
     * Defaults to 0.5, and getRadioSize also returns 0.5 whenever the stored value is 0.
     */
    float radioSize=0.5f;

    String style;
    String name;

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    int position;


    int screenWidth;
    int screenHeight;

    public void setButtonList(List<LocationBean> buttonList) {
        this.buttonList = buttonList;
    }

    public List<LocationBean> getButtonList() {
        return buttonList;
    }

    /**
     * Child buttons use this same class, so each carries its own scaling fields, and nothing here
     * passes screen sizes down to them.
     */
    List<LocationBean> buttonList;



    public void setVisible(int visible) {
        this.visible = visible;
    }

    public int getVisible() {
        return visible;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public float getRotation() {
        return rotation;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setCurScreenH(int curScreenH) {
        this.curScreenH = curScreenH;
    }

    public void setCurScreenW(int curScreenW) {
        this.curScreenW = curScreenW;
    }
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRadioSize(float radioSize) {
        this.radioSize = radioSize;
    }
    public float getRadioSize() {
        return radioSize==0 ? 0.5f : radioSize;
    }

    // width and height are scaled by the screen height ratio
    public int getHeight() {
        if (curScreenW!=0&&screenWidth!=0) {
            return (int) ((float) height / screenHeight * curScreenH);
        }
        return height;
    }

    /**
     * Scales by the height ratio rather than the width ratio, keeping the button's aspect: width
     * 60 with screenHeight 720 and curScreenH 1080 gives 60/720*1080 = 90.
     */
    public int getWidth() {
        if (curScreenW!=0&&screenWidth!=0) {
            return (int) ((float) width / (float) screenHeight * (float)curScreenH);
        }
        return width;
    }

    public void setClick_mod(int click_mod) {
        this.click_mod = click_mod;
    }

    public int getClick_mod() {
        return click_mod;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }
    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    /**
     * Only position and margins are set here, and the screen sizes stay 0, so getters return raw
     * values until the screen fields are filled.
     */
    public LocationBean(int position, int mLeftMargin, int mTopMargin) {
        this.position = position;
        this.leftMargin = mLeftMargin;
        this.topMargin = mTopMargin;
    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    /**
     * Scales by the width ratio when curScreenW and screenWidth are nonzero: leftMargin 100,
     * screenWidth 1080 and curScreenW 2160 give 200. Otherwise it returns the stored value.
     */
    public int getLeftMargin() {
        if (curScreenW!=0&&screenWidth!=0){
            return  (int) ((float) leftMargin / (float) screenWidth * (float)curScreenW);
        }else {
            return leftMargin;
        }
    }


    /**
     * Applies the same scheme on the vertical axis: topMargin 50, screenHeight 720 and curScreenH
     * 1080 give 75. The int cast drops any fraction, so 0.9 becomes 0.
     */
    public int getTopMargin() {
        if (curScreenH!=0&&screenHeight!=0){
            return  (int) ((float) topMargin / (float) screenHeight * (float)curScreenH);
        }else {
            return topMargin;
        }
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    /**
     * Exposes key_mod under the name FunState, and the setter writes the same field.
     */
    public int getFunState() {
        return key_mod;
    }

    public void setFunState(int key_mod) {
        this.key_mod = key_mod;
    }

    public String[] getKey_str() {
        return key_str;
    }

    public void setKey_str(String[] key_str) {
        this.key_str = key_str;
    }

    public int[] getKey_code() {
        return key_code;
    }

    public void setKey_code(int[] key_code) {
        this.key_code = key_code;
    }
}
