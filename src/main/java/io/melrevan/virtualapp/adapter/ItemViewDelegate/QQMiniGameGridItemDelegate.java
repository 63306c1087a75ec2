/*
 * Shows one game per grid cell in a MultiType list, with its name, score and icon.
 * onCreateViewHolder inflates the cell and binds its views through ButterKnife, and
 * onBindViewHolder fills them from an Appinfo. A tap anywhere on the cell is passed, with the
 * cell's adapter position, to the listener given at construction.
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

public class QQMiniGameGridItemDelegate extends ItemViewBinder<QQMiniGameBean.Appinfo,
        QQMiniGameGridItemDelegate.ViewHolder> {
    private final OnItemClickListener<QQMiniGameBean.Appinfo> onItemClickListener;

    public QQMiniGameGridItemDelegate(OnItemClickListener<QQMiniGameBean.Appinfo> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The position is read at click time rather than at bind time, so it follows later moves of
     * the row. It is -1 when the row has no current adapter position.
     */
    private void onItemClicked(QQMiniGameBean.Appinfo appinfo, ViewHolder holder, View view) {
        this.onItemClickListener.onItemClick(appinfo, holder.getAdapterPosition());
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull QQMiniGameBean.Appinfo item) {
        holder.tvName.setText(item.getName());
        holder.tvCount.setText(item.getScore());
        // Glide scopes the request to the cell view and shows the placeholder until the getLlLogo
        // image arrives. Calling into on a recycled ImageView replaces that view's earlier
        // request.
        Glide.with(holder.itemView).asDrawable().placeholder(R.drawable.gl_grid_placeholder).load(item.getLlLogo()).into(holder.imgIcon);
        // The listener is set again on each bind so that a recycled cell reports the item it
        // currently shows.
        holder.itemView.setOnClickListener(view -> onItemClicked(item, holder, view));
    }

    @NonNull
    @Override
    protected QQMiniGameGridItemDelegate.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_qq_mini_game_grid, parent, false);
        return new QQMiniGameGridItemDelegate.ViewHolder(view);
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
