/*
 * Shows games as a ranked list in a MultiType adapter. Each row's rank comes from its adapter
 * position, and the top three ranks get their own colours. The name, play count and icon come from
 * an Appinfo. Only the row's play button reports taps, passing the item and its adapter position
 * to the listener from the constructor.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gelaiyun.cloud.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melrevan.base.listener.OnItemClickListener;

import io.melrevan.virtualapp.bean.DiscoverPlateBeanWrapper;
import io.melrevan.virtualapp.bean.event.QQMiniGameBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.ItemViewBinder;

public class QQMiniGameStaggerItemDelegate extends ItemViewBinder<QQMiniGameBean.Appinfo,
        QQMiniGameStaggerItemDelegate.ViewHolder> {

    private final OnItemClickListener<QQMiniGameBean.Appinfo> onItemClickListener;

    private MultiTypeAdapter adapter;
    private MultiTypeAdapter secondAdapter;
    private DiscoverPlateBeanWrapper discoverPlateWrapper;

    public QQMiniGameStaggerItemDelegate(OnItemClickListener<QQMiniGameBean.Appinfo> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The adapter position is read at click time, so a row that has moved since binding reports
     * its current index.
     */
    private void onItemClicked(QQMiniGameBean.Appinfo appinfo, ViewHolder holder, View view) {
        this.onItemClickListener.onItemClick(appinfo, holder.getAdapterPosition());
    }

    public void refresh() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull QQMiniGameBean.Appinfo item) {
        // Ranks are 1-based, so adapter position 0 shows "1" and position 4 shows "5".
        int position = holder.getAdapterPosition() + 1;
        holder.tvPosition.setText(String.valueOf(position));
        // Rank 1 gets one colour, ranks 2 and 3 share a second, and every later rank uses a third.
        // All three are opaque ARGB values.
        if (position == 1) {
            holder.tvPosition.setTextColor(0xffff4949);
        } else if (position == 2 || position == 3) {
            holder.tvPosition.setTextColor(0xffff8049);
        } else {
            holder.tvPosition.setTextColor(0xffd2d2d2);
        }
        holder.tvName.setText(item.getName());
        holder.playCount.setText(item.getScore());
        // Glide loads the logo into the rounded icon with a placeholder. Targeting the same
        // recycled view replaces its pending load.
        Glide.with(holder.itemView).asDrawable().placeholder(R.drawable.gl_grid_placeholder).load(item.getLlLogo()).into(holder.imgIcon);
        // Only directlyPlay is wired, so a tap elsewhere on the row does not reach the listener.
        holder.directlyPlay.setOnClickListener(view -> onItemClicked(item, holder, view));
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_qq_mini_game_stagger, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_position)
        StrokeTextView tvPosition;
        @BindView(R.id.image_icon)
        RoundedImageView imgIcon;
        @BindView(R.id.qq_game_name)
        StrokeTextView tvName;
        @BindView(R.id.qq_game_play_num)
        TextView playCount;
        @BindView(R.id.directly_play)
        StrokeTextView directlyPlay;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
