package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;

import io.melrevan.virtualapp.bean.MainFourGridListWrap;
import io.melrevan.virtualapp.bean.HomeGameCardBean;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 四宫格: the row's games in a four-column grid, each drawn by MainHomeFourGridVerDelegate.
 */
public class MainFourGridRvDelegate extends GameCardListRvDelegate<MainFourGridListWrap> {

    public MainFourGridRvDelegate(OnItemClickListener<HomeGameCardBean> itemClickListener) {
        super(itemClickListener, R.layout.item_main_home_grid_bottom_rv, 4f, 8f, 8f);
    }

    @Override
    protected List<?> cards(MainFourGridListWrap item) {
        return item.getList();
    }

    @Override
    protected ItemViewBinder<HomeGameCardBean, ?> cardBinder() {
        return new MainHomeFourGridVerDelegate(itemClickListener);
    }

    @Override
    protected RecyclerView.LayoutManager layoutManager(Context context) {
        return new GridLayoutManager(context, 4);
    }
}
