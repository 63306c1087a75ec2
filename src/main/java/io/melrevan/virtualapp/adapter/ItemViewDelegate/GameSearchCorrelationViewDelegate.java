package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import com.melrevan.base.listener.OnItemClickListener;

import io.melrevan.virtualapp.bean.CorrelativeItemBean;

/**
 * 搜索联想条目: a suggested game while typing, drawn like the hot-game entries of the search page.
 */
public class GameSearchCorrelationViewDelegate extends SearchHotGameDataDelegate {

    public GameSearchCorrelationViewDelegate(OnItemClickListener<CorrelativeItemBean> itemClickListener) {
        super(itemClickListener);
    }
}
