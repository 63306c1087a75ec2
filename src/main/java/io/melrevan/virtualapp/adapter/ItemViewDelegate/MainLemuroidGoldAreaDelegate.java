/*
 * Binds one LemuroidGoldAreaListBean to a row inflated from item_main_lemuroid_gold_area. Its icon
 * goes into the cover image, its name goes into the text view, and a tap on the row reports the
 * bean to the listener passed in. MainLemuroidGoldAreaRvDelegate inflates the same layout for each
 * entry and fills it in code instead of through this binder.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.ImageLoader2;

import io.melrevan.virtualapp.bean.LemuroidGoldAreaListBean;

import me.drakeet.multitype.ItemViewBinder;

public class MainLemuroidGoldAreaDelegate extends ItemViewBinder<LemuroidGoldAreaListBean, MainLemuroidGoldAreaDelegate.ViewHolder> {

    private final OnItemClickListener<LemuroidGoldAreaListBean> itemClickListener;

    public MainLemuroidGoldAreaDelegate(OnItemClickListener<LemuroidGoldAreaListBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void onItemClick(LemuroidGoldAreaListBean item, ViewHolder holder, View view) {
        // The position is read when the tap happens, so it reflects moves since the bind. It is
        // RecyclerView.NO_POSITION (-1) if the holder's position is not known at that moment.
        this.itemClickListener.onItemClick(item, holder.getAdapterPosition());
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull LemuroidGoldAreaListBean item) {

        ImageLoader2.loadImage(item.getIconUrl(), viewHolder.ivCover);
        viewHolder.tvName.setText(item.getName());
        // Set on each bind so a recycled row reports its current bean.
        viewHolder.itemView.setOnClickListener(view -> {
            this.onItemClick(item, viewHolder, view);
        });

    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {

        View view = layoutInflater.inflate(R.layout.item_main_lemuroid_gold_area, viewGroup, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.video_view)
        ImageView ivCover;

        @BindView(R.id.tv_name)
        TextView tvName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
