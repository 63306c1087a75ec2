package io.melrevan.virtualapp.utils;

import android.view.View;

/**
 * 点击监听: onClick 交给 onViewClick。
 */
public abstract class OnViewClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    public abstract void onViewClick(View v);
}
