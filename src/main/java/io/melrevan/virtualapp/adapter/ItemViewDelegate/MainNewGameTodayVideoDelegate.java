package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import com.melrevan.base.listener.OnItemClickListener;

import io.melrevan.virtualapp.bean.HomeGameCardBean;

/**
 * 新游页的视频卡片: the same card as the home feed's video card.
 */
public class MainNewGameTodayVideoDelegate extends MainHomeVideoDelegate {

    public MainNewGameTodayVideoDelegate(OnItemClickListener<HomeGameCardBean> itemClickListener) {
        super(itemClickListener);
    }
}
