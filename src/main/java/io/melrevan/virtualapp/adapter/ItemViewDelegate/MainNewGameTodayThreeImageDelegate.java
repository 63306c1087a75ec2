package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import com.melrevan.base.listener.OnItemClickListener;

import io.melrevan.virtualapp.bean.HomeGameCardBean;

/**
 * 新游页的三图卡片: drawn like the home feed's three-image card; a tap reports the card as the game
 * card it is.
 */
public class MainNewGameTodayThreeImageDelegate extends MainHomeThreeImageDelegate {

    public MainNewGameTodayThreeImageDelegate(OnItemClickListener<HomeGameCardBean> itemClickListener) {
        super((bean, position) -> itemClickListener.onItemClick(bean, position));
    }
}
