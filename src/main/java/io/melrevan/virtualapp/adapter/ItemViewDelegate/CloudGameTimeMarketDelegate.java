/*
 * Shows a market section whose nested three-column grid lists CloudTimeBean.ProductBean cards.
 * Each ViewHolder builds its own MultiTypeAdapter with a CloudGameTimeMarketItemDelegate that
 * shares this delegate's click listener, so buy clicks on cards and the "more" click reach the
 * same listener. onBindViewHolder puts the wrapper's product list into that inner adapter and
 * refreshes it.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.utils.SpacingDecoration;

import io.melrevan.virtualapp.bean.CloudTimeBean;
import io.melrevan.virtualapp.bean.TimeCardMarketWrapBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.ItemViewBinder;

public class CloudGameTimeMarketDelegate extends ItemViewBinder<TimeCardMarketWrapBean, CloudGameTimeMarketDelegate.ViewHolder> {
    private final OnItemClickListener<CloudTimeBean.ProductBean> itemClickListener;

    public CloudGameTimeMarketDelegate(OnItemClickListener<CloudTimeBean.ProductBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * A "more" click calls the shared listener with a null item and position -1, so the listener
     * must treat that pair as the "more" action and must not dereference the item.
     */
    private void onMoreClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, -1);
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TimeCardMarketWrapBean item) {
        holder.tvMore.setOnClickListener(view -> onMoreClick(view));
        // The inner list is replaced and then notifyDataSetChanged redraws the grid; without that
        // call, cards from the previous binding could stay on screen.
        if (holder.adapter != null) {
            holder.adapter.setItems(item.getTimeCardRecommendBeans());
            holder.adapter.notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_cloud_game_time_detail_market, parent,
                false);
        return new ViewHolder(view);
    }


    /**
     * Non-static, so its constructor can read the enclosing delegate's itemClickListener when it
     * creates the item delegate.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        StrokeTextView tvTitle;
        @BindView(R.id.tv_more)
        TextView tvMore;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        public MultiTypeAdapter adapter;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 3));
            adapter = new MultiTypeAdapter();
            CloudGameTimeMarketItemDelegate cloudGameTimeMarketItemDelegate = new CloudGameTimeMarketItemDelegate(itemClickListener);
            adapter.register(CloudTimeBean.ProductBean.class, cloudGameTimeMarketItemDelegate);

            //设置一个space
            int hSpace = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(317f)) / 2;

            // hSpace is half the width left beside 317dp. On a 1080-pixel-wide screen where
            // dp2px(317f) gives 951, it is (1080 - 951) / 2 = 64 after integer division. A screen
            // narrower than 317dp makes it negative.
            recyclerView.addItemDecoration(new SpacingDecoration(hSpace, 0, false));
            recyclerView.setAdapter(adapter);

        }

    }
}
