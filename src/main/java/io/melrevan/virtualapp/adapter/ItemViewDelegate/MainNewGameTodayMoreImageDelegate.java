/*
 * Shows one MainHomeTodayMoreImageBean as a row whose cover is a horizontal strip of images in a
 * nested RecyclerView. Each ViewHolder builds its own MultiTypeAdapter and layout once, in its
 * constructor. onBindViewHolder fills the text and logo, puts the item's image list into that
 * adapter and sets click listeners. A tap on a strip image is forwarded to the row's own click, so
 * both open GameDetailActivity. Start-button clicks go through handleClick to the constructor's
 * listener.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.bean.MainHomeTodayMoreImageBean;
import io.melrevan.virtualapp.ui.detail.GameDetailActivity;
import io.melrevan.virtualapp.view.RoundRecyclerView;
import io.melrevan.virtualapp.view.RoundWithWaterImageView;
import io.melrevan.virtualapp.view.SwGameListBtn;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 新游速递今日上新
 */
public class MainNewGameTodayMoreImageDelegate extends ItemViewBinder<MainHomeTodayMoreImageBean,
        MainNewGameTodayMoreImageDelegate.ViewHolder> {

    private final OnItemClickListener<HomeGameCardBean> itemClickListener;

    public MainNewGameTodayMoreImageDelegate(OnItemClickListener<HomeGameCardBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater,
                                            @NonNull ViewGroup viewGroup) {

        View view = layoutInflater.inflate(R.layout.item_today_new_game_more_image_rv,
                viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MainHomeTodayMoreImageBean item) {

        holder.tvTab.setText(item.getTagStatus());

        holder.ivIcon.loadImage(item.getLlLogo(), item.getCorner());

        holder.tvTitle.setText(item.getName());
        holder.tvDes.setText(item.getRtitle());

        holder.tvStartOne.setOnClickListener(v -> {

            handleClick(holder, item, v);
        });

        holder.tvStartOne.setGameInfo(item);
        // The adapter from the constructor is reused across binds. Only its items are swapped for
        // getLlLogob, followed by a full refresh, so a recycled row shows the new game's images.
        if (holder.recyclerView.getAdapter() != null) {
            MultiTypeAdapter adapter = (MultiTypeAdapter) holder.recyclerView.getAdapter();
            adapter.setItems(item.getLlLogob());
            holder.recyclerView.getAdapter().notifyDataSetChanged();

        }


        // This listener also runs when forwardClick calls performClick for a tapped strip image.
        holder.itemView.setOnClickListener(v -> {
            GameDetailActivity.startDetail((AppCompatActivity) holder.itemView.getContext(), item.getGameId());
        });

        holder.recyclerView.setOnClickListener(v -> {
            GameDetailActivity.startDetail((AppCompatActivity) holder.itemView.getContext(), item.getGameId());
        });
    }

    /**
     * 处理一下点击事件
     */
    private void handleClick(@NonNull ViewHolder holder, MainHomeTodayMoreImageBean bean, View view) {
        // The selected state wins and returns early with 1005. Otherwise bookingGame 1 gives 1004
        // and anything else gives 1001.
        if (holder.tvStartOne.isSelected()) {
            itemClickListener.onItemClick(bean, 1005);
            return;
        }

        if (bean.getBookingGame() == 1) {
            // 可预约游戏
            itemClickListener.onItemClick(bean, 1004);
        } else {
            itemClickListener.onItemClick(bean, 1001);
        }


    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tab)
        TextView tvTab;

        @BindView(R.id.recyclerView)
        RoundRecyclerView recyclerView;

        @BindView(R.id.iv_icon)
        RoundWithWaterImageView ivIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_des)
        TextView tvDes;
        @BindView(R.id.tv_start_one)
        SwGameListBtn tvStartOne;

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            //适配器
            MultiTypeAdapter adapter = new MultiTypeAdapter();
            // Only items of class String are registered, and each is drawn by
            // MainHomeTodayMoreImageDelegate. Its callback hands every tap to forwardClick.
            adapter.register(String.class, new MainHomeTodayMoreImageDelegate(
                    (obj, flag) -> {
                        forwardClick(obj, flag);
                    }));

            recyclerView.setHasFixedSize(true);
            // 9dp is converted to pixels using the device density before it becomes the top corner
            // radius.
            recyclerView.setTopCornerRadius(DensityUtils.dp2px(9.0F));
            LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(
                    itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(horizontalLayoutManagaer);

            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                           @NonNull RecyclerView parent,
                                           @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Every image except the last gets a 10 px gap on its right. With three
                    // images, positions 0 and 1 get 10 and position 2 gets 0. The adapter is read
                    // at layout time, after setAdapter below has run.
                    if (parent.getChildAdapterPosition(view) < recyclerView.getAdapter().
                            getItemCount() - 1) {

                        outRect.right = 10;
                    } else {
                        outRect.right = 0;
                    }

                }
            });
            recyclerView.setAdapter(adapter);

        }

        /**
         * 转发点击
         */
        private void forwardClick(String obj, int flag) {
            // Both arguments are ignored; the tap is replayed as a click on the whole row. That
            // row's listener is set in onBindViewHolder, so before the first bind no detail page
            // opens.
            itemView.performClick();
        }
    }
}
