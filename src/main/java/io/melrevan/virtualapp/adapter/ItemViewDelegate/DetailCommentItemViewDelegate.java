/*
 * Shows a HomeGameBean as a head image with a short name for the game detail comment entry.
 * Binding loads the logo over a placeholder and cuts the name to five characters. A click is
 * routed through onItemClick to the listener with the holder's current position.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.ImageLoader2;

import io.melrevan.virtualapp.bean.HomeGameBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class DetailCommentItemViewDelegate extends ItemViewBinder<HomeGameBean, DetailCommentItemViewDelegate.ViewHolder> {

    private final OnItemClickListener<HomeGameBean> onItemClickListener;

    public DetailCommentItemViewDelegate(OnItemClickListener<HomeGameBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflating against parent without attaching keeps the parent's layout params; the
        // RecyclerView attaches the view itself.
        View root = inflater.inflate(R.layout.layout_game_detail_comment_entry, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeGameBean item) {
        ImageLoader2.loadImage(item.getLlLogo(), holder.ivHeadImg, R.drawable.gl_grid_placeholder);
        String name = item.getName();
        // Names longer than five characters are cut, so "ABCDEFG" shows as "ABCDE". getName must
        // not return null, since length() is called on it directly.
        if (name.length() > 5) {
            name = name.substring(0, 5);
        }
        holder.tvName.setText(name);

        // The lambda captures this bind's item, replacing any handler left from an earlier bind of
        // the recycled view.
        holder.itemView.setOnClickListener(v -> onItemClick(item, holder, v));
    }

    private void onItemClick(HomeGameBean item, ViewHolder holder, View v) {
        // The listener is called unchecked, so the constructor's listener must be non-null.
        onItemClickListener.onItemClick(item, getPosition(holder));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head_img)
        RoundedImageView ivHeadImg;
        @BindView(R.id.tv_name)
        StrokeTextView tvName;

        ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }
}
