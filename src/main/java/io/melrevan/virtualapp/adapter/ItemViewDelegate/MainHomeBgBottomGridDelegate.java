package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;

import io.melrevan.virtualapp.bean.MainHomeBgBottomBeanWrap;
import io.melrevan.virtualapp.bean.HomeGameCardBean;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 底部背景网格: the row's games in a two-column grid of cover cards. The row is a
 * MainHomeBgBottomBeanWrap; a subclass for another row overrides cards.
 */
public class MainHomeBgBottomGridDelegate extends GameCardListRvDelegate<Object> {

    public MainHomeBgBottomGridDelegate(OnItemClickListener<HomeGameCardBean> itemClickListener) {
        super(itemClickListener, R.layout.item_main_home_grid_bottom_rv, 8f, 10f, 7f);
    }

    @Override
    protected List<?> cards(Object item) {
        return ((MainHomeBgBottomBeanWrap) item).getList();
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
