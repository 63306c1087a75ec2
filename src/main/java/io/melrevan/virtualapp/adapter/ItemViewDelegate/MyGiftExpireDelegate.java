package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import com.melrevan.base.listener.OnItemClickListener;

import io.melrevan.virtualapp.bean.GiftInfoBean;

/**
 * 已过期礼包: a gift row drawn like a received gift (icon, name, game, code). A tap on the row
 * reports -1, a tap on copy the position.
 */
public class MyGiftExpireDelegate extends MyGiftReceiveDelegate {

    public MyGiftExpireDelegate(OnItemClickListener<GiftInfoBean> itemClickListener) {
        super(itemClickListener);
    }
}
