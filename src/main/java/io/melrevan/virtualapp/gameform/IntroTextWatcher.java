/*
 * Copies every edit of an intro text box into the recommendation reason of the game currently
 * bound through setData.
 */
package io.melrevan.virtualapp.gameform;

import android.text.Editable;
import android.text.TextWatcher;

import io.melrevan.virtualapp.bean.HomeGameBean;

/**
 * 游戏单编辑: 把简介输入框的文字写回当前指向的游戏 (推荐语)。
 */
public class IntroTextWatcher implements TextWatcher {
    private HomeGameBean data;

    /**
     * Rebind before changing the text programmatically: setText fires afterTextChanged, so text
     * set while the previous game is still bound is written into that game.
     */
    public void setData(HomeGameBean data) {
        this.data = data;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // With no game bound, the edit is ignored instead of throwing.
        if (data != null) {
            data.setRecommendReason(s.toString());
        }
    }
}
