/*
 * Shows a TagListBean as a tag with an optional icon and passes taps to the listener given at
 * construction. Each bind sets the selected state from the highlight flag, shows or hides the
 * icon, and sets the name. It also attaches a click handler that reports the item and its adapter
 * position.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.text.TextUtils;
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

import io.melrevan.virtualapp.bean.TagListBean;

import me.drakeet.multitype.ItemViewBinder;

public class TagListDelegate extends ItemViewBinder<TagListBean, TagListDelegate.ViewHolder> {

    private final OnItemClickListener<TagListBean> clickListener;

    public TagListDelegate(OnItemClickListener<TagListBean> clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View mView = layoutInflater.inflate(R.layout.item_game_detail_tag, viewGroup, false);
        return new ViewHolder(mView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TagListBean item) {

        // Both branches set the state because holders are recycled; without the else branch a row
        // would keep the highlight of an earlier item.
        if (item.isHightLight()) {
            holder.itemView.setSelected(true);
            holder.tvTab.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
            holder.tvTab.setSelected(false);
        }

        // An empty or null icon string hides the image with GONE, so it takes no space; otherwise
        // the image is loaded and shown.
        if (!TextUtils.isEmpty(item.getIcon())) {
            ImageLoader2.loadImage(item.getIcon(), holder.imgTag);
            holder.imgTag.setVisibility(View.VISIBLE);
        } else {
            holder.imgTag.setVisibility(View.GONE);
        }

        holder.tvTab.setText(item.getName());

        holder.itemView.setOnClickListener((view) -> onItemClick(item, holder, view));
    }


    private void onItemClick(TagListBean item, ViewHolder holder, View view) {
        // The position is read at tap time; for a holder no longer in the adapter, RecyclerView
        // returns NO_POSITION, which is -1.
        clickListener.onItemClick(item, holder.getAdapterPosition());
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_tag)
        TextView tvTab;

        @BindView(R.id.img_tag)
        ImageView imgTag;

        ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
