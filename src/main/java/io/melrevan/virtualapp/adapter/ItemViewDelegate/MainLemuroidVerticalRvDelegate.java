/*
 * Fills in the hooks that GameCardListRvDelegate asks of a subclass: the wrap's list as the cards,
 * a fresh MainHomeLemuroidVerDelegate as the card binder, and a top-to-bottom, non-reversed
 * LinearLayoutManager. The constructor hands the tap listener, a row layout and three float values
 * to the base class, which decides how they are used.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;

import io.melrevan.virtualapp.bean.MainLemuroidVerticalListWrap;
import io.melrevan.virtualapp.bean.HomeGameCardBean;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 模拟器竖排列表: the row's emulator games one below the other, each drawn by MainHomeLemuroidVerDelegate.
 */
public class MainLemuroidVerticalRvDelegate extends GameCardListRvDelegate<MainLemuroidVerticalListWrap> {

    public MainLemuroidVerticalRvDelegate(OnItemClickListener<HomeGameCardBean> itemClickListener) {
        super(itemClickListener, R.layout.item_main_home_vertical_rv, 19f, 12f, 12f);
    }

    @Override
    protected List<?> cards(MainLemuroidVerticalListWrap item) {
        return item.getList();
    }

    @Override
    protected ItemViewBinder<HomeGameCardBean, ?> cardBinder() {
        // Each call builds a new binder that shares the inherited itemClickListener.
        return new MainHomeLemuroidVerDelegate(itemClickListener);
    }

    @Override
    protected RecyclerView.LayoutManager layoutManager(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }
}
