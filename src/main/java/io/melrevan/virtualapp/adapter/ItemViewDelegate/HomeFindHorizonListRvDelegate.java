package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;

import io.melrevan.virtualapp.bean.HomeFindHorListBeanWrap;
import io.melrevan.virtualapp.bean.HomeGameCardBean;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 发现页横滑列表: the row's games side by side in a horizontal list, each drawn by MainCommonHorizonDelegate.
 */
public class HomeFindHorizonListRvDelegate extends GameCardListRvDelegate<HomeFindHorListBeanWrap> {

    public HomeFindHorizonListRvDelegate(OnItemClickListener<HomeGameCardBean> itemClickListener) {
        super(itemClickListener, R.layout.item_main_home_horizon_rv, 6f, 0f, 0f);
    }

    @Override
    protected List<?> cards(HomeFindHorListBeanWrap item) {
        return item.getHomeGameCardBeans();
    }

    @Override
    protected ItemViewBinder<HomeGameCardBean, ?> cardBinder() {
        return new MainCommonHorizonDelegate(itemClickListener);
    }

    @Override
    protected RecyclerView.LayoutManager layoutManager(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }
}
