/*
 * Draws one banner card of the discovery page. The card's name goes into the title, and
 * ImageLoader2 loads its banner into the image view with the horizontal placeholder drawable
 * passed in. Only the image is tappable. A tap hands the banner and its current adapter position
 * to the listener given at construction, which is called without a null check and so must be
 * non-null.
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

import io.melrevan.virtualapp.bean.DiscoverGameBannerBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class DiscoverGameStyleRvDelegate extends ItemViewBinder<DiscoverGameBannerBean, DiscoverGameStyleRvDelegate.ViewHolder> {

    private final OnItemClickListener<DiscoverGameBannerBean> itemClickListener;

    public DiscoverGameStyleRvDelegate(OnItemClickListener<DiscoverGameBannerBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull final DiscoverGameBannerBean item) {
        viewHolder.tvTitle.setText(item.getName());
        ImageLoader2.loadImage(item.getBanner(), viewHolder.imageView, 13, R.drawable.gl_horizon_placeholder, null);
        // Set on every bind, so a recycled holder reports the banner it shows now; taps on the
        // title do nothing.
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(item, getPosition(viewHolder));
            }
        });
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.item_discover_game_banner_delegate, viewGroup, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon_one)
        ImageView imageView;
        @BindView(R.id.tv_title)
        StrokeTextView tvTitle;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
