/*
 * Renders one home-screen grid card from a HomeGameCardBean in a MultiType list.
 * onCreateViewHolder inflates the grid layout once per holder, and onBindViewHolder fills the
 * cover, name and phrase for each item bound to it. A tap anywhere on the card goes to the
 * listener given at construction.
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

import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 首页网格游戏
 */
public class CommonGameGridListDelegate extends ItemViewBinder<HomeGameCardBean, CommonGameGridListDelegate.ViewHolder> {
    
    private final OnItemClickListener<HomeGameCardBean> itemClickListener;
    
    public CommonGameGridListDelegate(OnItemClickListener<HomeGameCardBean> onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }
    
    private void onItemClick(HomeGameCardBean bean, View view) {
        // The clicked view is ignored: the listener only gets the bean and the fixed action code
        // 1000.
        itemClickListener.onItemClick(bean, 1000);
    }
    
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeGameCardBean item) {
        // The cover shows the banner image, not the logo; the values 7 and null are handed to
        // ImageLoader2 as they are.
        ImageLoader2.loadImage(item.getBanner(), holder.ivGameCover, 7, null);
        String name = item.getName();
        holder.tvGameName.setText(name);
        holder.tvPhrase.setText(item.getGamePhrase());
        
        // The listener is set again on every bind, so a recycled holder reports the item it shows
        // now and not the one it showed before.
        holder.itemView.setOnClickListener(v -> onItemClick(item, v));
    }
    
    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_main_home_grid_list, parent, false);
        return new ViewHolder(view);
    }
    
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_game_cover)
        ImageView ivGameCover;
        @BindView(R.id.tv_game_name)
        StrokeTextView tvGameName;
        @BindView(R.id.tv_phrase)
        TextView tvPhrase;
        
        ViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the @BindView fields through
            // CommonGameGridListDelegate$ViewHolder_ViewBinding, so those fields are set before
            // the constructor returns.
            ButterKnife.bind(this, view);
        }
    }
}
