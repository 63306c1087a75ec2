/*
 * Shows a game gift entry as a banner image and the game's name in a StrokeTextView. Taps report
 * the item and its adapter position when a listener is present. ButterKnife fills the holder's
 * views when it is created. Each bind then loads the banner through ImageLoader2, sets the name
 * and reinstalls the click handler.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.ImageLoader2;

import io.melrevan.virtualapp.bean.VipGameGiftBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class VipGameGiftDelegate extends ItemViewBinder<VipGameGiftBean, VipGameGiftDelegate.ViewHolder> {

    /**
     * May be null; onItemClick checks it before use.
     */
    private final OnItemClickListener<VipGameGiftBean> listener;

    public VipGameGiftDelegate(OnItemClickListener<VipGameGiftBean> listener) {
        this.listener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.banner_view)
        ImageView bannerView;
        @BindView(R.id.tv_game_name)
        StrokeTextView tvGameName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.item_vip_game_gift_rv, parent, false);
        return new ViewHolder(rootView);
    }

    private void onItemClick(VipGameGiftBean item, ViewHolder holder, View view) {
        if (listener != null) {
            listener.onItemClick(item, holder.getAdapterPosition());
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull VipGameGiftBean item) {
        // The value from getG_banner is passed to ImageLoader2 together with the fixed arguments 8
        // and null.
        ImageLoader2.loadImage(item.getG_banner(), holder.bannerView, 8, null);
        holder.tvGameName.setText(item.getName());
        // Reinstalled on each bind so the lambda captures the item shown now, not one from before
        // the view was recycled.
        holder.itemView.setOnClickListener(view -> onItemClick(item, holder, view));
    }
}
