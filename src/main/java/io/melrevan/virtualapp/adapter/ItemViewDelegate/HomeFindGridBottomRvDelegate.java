package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import com.melrevan.base.listener.OnItemClickListener;

import io.melrevan.virtualapp.bean.HomeFindGridBottomBeanWrap;
import io.melrevan.virtualapp.bean.HomeGameCardBean;

import java.util.List;

/**
 * 发现页底部双列网格: the row's games in the two-column grid of MainHomeBgBottomGridDelegate.
 */
public class HomeFindGridBottomRvDelegate extends MainHomeBgBottomGridDelegate {

    public HomeFindGridBottomRvDelegate(OnItemClickListener<HomeGameCardBean> itemClickListener) {
        super(itemClickListener);
    }

    @Override
    protected List<?> cards(Object item) {
        return ((HomeFindGridBottomBeanWrap) item).getList();
    }
}
