package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;

import io.melrevan.virtualapp.bean.HomeFindGridBottomBeanWrap;
import io.melrevan.virtualapp.bean.HomeGameCardBean;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 发现页底部双列网格: the row's games in a two-column grid, drawn like the cloud bottom grid.
 */
public class HomeFindGridBottomRvDelegate extends GameCardListRvDelegate<HomeFindGridBottomBeanWrap> {

    public HomeFindGridBottomRvDelegate(OnItemClickListener<HomeGameCardBean> itemClickListener) {
        super(itemClickListener, R.layout.item_main_home_grid_bottom_rv, 8f, 10f, 7f);
    }

    @Override
    protected List<?> cards(HomeFindGridBottomBeanWrap item) {
        return item.getList();
    }

    @Override
    protected ItemViewBinder<HomeGameCardBean, ?> cardBinder() {
        return new MainCloudBottomDelegate(itemClickListener);
    }

    @Override
    protected RecyclerView.LayoutManager layoutManager(Context context) {
        return new GridLayoutManager(context, 2);
    }
}
