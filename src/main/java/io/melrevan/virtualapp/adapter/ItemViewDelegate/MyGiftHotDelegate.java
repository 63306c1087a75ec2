package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import com.melrevan.base.listener.OnItemClickListener;

import io.melrevan.virtualapp.bean.GiftInfoBean;

/**
 * 热门礼包: a gift row drawn like a received gift (icon, name, game, code). A tap on the row
 * reports -1, a tap on copy the position.
 */
public class MyGiftHotDelegate extends MyGiftReceiveDelegate {

    public MyGiftHotDelegate(OnItemClickListener<GiftInfoBean> itemClickListener) {
        super(itemClickListener);
    }
}
