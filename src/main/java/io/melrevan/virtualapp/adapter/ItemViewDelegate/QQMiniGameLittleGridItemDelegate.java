/*
 * Shows one game per cell in the smaller grid style, inflating item_qq_mini_game_little_grid.
 * onCreateViewHolder builds the holder and binds its views, and onBindViewHolder sets the name,
 * score and icon from an Appinfo. Each tap on the cell goes to the listener from the constructor,
 * together with the cell's current adapter position.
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

import io.melrevan.virtualapp.bean.event.QQMiniGameBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 小尺寸样式
 */
public class QQMiniGameLittleGridItemDelegate extends ItemViewBinder<QQMiniGameBean.Appinfo,
        QQMiniGameLittleGridItemDelegate.ViewHolder> {
    /**
     * Called on every tap without a null check, so callers must supply one.
     */
    private final OnItemClickListener<QQMiniGameBean.Appinfo> onItemClickListener;

    public QQMiniGameLittleGridItemDelegate(OnItemClickListener<QQMiniGameBean.Appinfo> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void onItemClicked(QQMiniGameBean.Appinfo appinfo, ViewHolder holder, View view) {
        // getAdapterPosition is evaluated when the tap happens and yields -1 if the cell has no
        // adapter position at that moment.
        this.onItemClickListener.onItemClick(appinfo, holder.getAdapterPosition());
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull QQMiniGameBean.Appinfo item) {
        holder.tvName.setText(item.getName());
        holder.tvCount.setText(item.getScore());
        // The placeholder drawable shows while the logo loads. Reusing holder.imgIcon as the
        // target swaps out any load still pending from the cell's previous item.
        Glide.with(holder.itemView).asDrawable().placeholder(R.drawable.gl_grid_placeholder).load(item.getLlLogo()).into(holder.imgIcon);
        // Rebinding replaces the previous click listener, so the tap always carries the currently
        // shown item.
        holder.itemView.setOnClickListener(view -> onItemClicked(item, holder, view));
    }

    @NonNull
    @Override
    protected QQMiniGameLittleGridItemDelegate.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_qq_mini_game_little_grid, parent, false);
        return new QQMiniGameLittleGridItemDelegate.ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_qq_game_name)
        StrokeTextView tvName;
        @BindView(R.id.img_qq_game_icon)
        RoundedImageView imgIcon;
        @BindView(R.id.tv_qq_game_score)
        TextView tvCount;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
