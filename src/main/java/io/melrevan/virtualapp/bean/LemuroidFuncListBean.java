/*
 * Defines seven fixed function entries, each with a numeric id from 291 to 297, two icon resource
 * ids, two display labels and a boolean flag that every constant starts as true. The two icons and
 * two labels go with the two values of that flag. Enum constants are single process-wide
 * instances, so any setter call changes the entry for every piece of code that reads it.
 */
package io.melrevan.virtualapp.bean;

import com.gelaiyun.cloud.R;

public enum LemuroidFuncListBean {
    ARCHIVE(291, R.drawable.bz_lemuroid_func_archive_icon,0,"游戏存档","",true),
    SCREENSHOT(292,R.drawable.bz_lemuroid_screenshot,0,"截图保存","",true),
    VOICE(293,R.drawable.bz_lemuroid_voice_open_icon,R.drawable.bz_lemuroid_voice_close_icon,"声音/开","声音/关",true),
    SHOCK(294,R.drawable.bz_lemuroid_shock_icon,0,"震动/开","震动/关",true),
    EDIT(295,R.drawable.bz_lemuroid_edit_icon,0,"编辑触控按键","",true),
    QUIT(296,R.drawable.bz_lemuroid_quit_icon,0,"退出游戏","",true),
    RESTART(297,R.drawable.bz_lemuroid_restart_icon,0,"重新开始","",true);
    
    private int id;
    private int selectIcon;
    private String selectName;
    private int unSelectIcon;
    private String unSelectName;
    private boolean isSelect = true;

    /**
     * Arguments come as both icons first, then both names, which differs from the field order. An
     * icon of 0 or an empty name marks a constant that supplies only the first icon or label, as
     * ARCHIVE does.
     */
    LemuroidFuncListBean(int id, int selectIcon, int unSelectIcon,String selectName, String unSelectName, boolean isSelect) {
        this.id = id;
        this.selectIcon = selectIcon;
        this.unSelectIcon = unSelectIcon;
        this.selectName = selectName;
        this.unSelectName = unSelectName;
        this.isSelect = isSelect;
    }

    public int getId() {
        return id;
    }

    public int getSelectIcon() {
        return selectIcon;
    }

    public String getSelectName() {
        return selectName;
    }

    public int getUnSelectIcon() {
        return unSelectIcon;
    }

    public String getUnSelectName() {
        return unSelectName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSelectIcon(int selectIcon) {
        this.selectIcon = selectIcon;
    }

    public void setSelectName(String selectName) {
        this.selectName = selectName;
    }

    public void setUnSelectIcon(int unSelectIcon) {
        this.unSelectIcon = unSelectIcon;
    }

    public void setUnSelectName(String unSelectName) {
        this.unSelectName = unSelectName;
    }
}
