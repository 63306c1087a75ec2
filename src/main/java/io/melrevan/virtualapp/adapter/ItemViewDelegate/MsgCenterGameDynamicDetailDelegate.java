/*
 * Renders one game activity notice as a list row: an optional banner, a title, the content, the
 * game logo and name, and a display time. onBindViewHolder fills these from the bean. It routes
 * row clicks through onItemClick to the listener given at construction, passing the item together
 * with its position at click time.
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

import io.melrevan.virtualapp.bean.MsgCenterGameDynamicDetailBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class MsgCenterGameDynamicDetailDelegate extends ItemViewBinder<MsgCenterGameDynamicDetailBean, MsgCenterGameDynamicDetailDelegate.ViewHolder> {

    private final OnItemClickListener<MsgCenterGameDynamicDetailBean> clickListener;

    public MsgCenterGameDynamicDetailDelegate(OnItemClickListener<MsgCenterGameDynamicDetailBean> onItemClickListener) {
        this.clickListener = onItemClickListener;
    }

    /**
     * getPosition is evaluated when the click happens, so the reported index reflects the holder's
     * current place in the adapter.
     */
    private void onItemClick(MsgCenterGameDynamicDetailBean item, ViewHolder holder, View v) {
        clickListener.onClick(item,getPosition(holder));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MsgCenterGameDynamicDetailBean item) {

        // The banner load is requested before the emptiness check below, so an item without a
        // banner still reaches the loader.
        ImageLoader2.loadImage(item.getThumb_banner(), holder.ivGameBanner, 13,null);

        ImageLoader2.loadImage(item.getLl_logo(), holder.imgGameCover,null);
        holder.tvGameActivityName.setText(item.getTitle());
        holder.tvGameActivityDesc.setText(item.getContent());
        holder.tvGameName.setText(item.getGame_name());
        holder.tvTime.setText(item.getNewtime());

        // The handler is reassigned on every bind, so a recycled row reports its current item.
        holder.itemView.setOnClickListener(v->{
            onItemClick(item,holder,v);
        });

        // TextUtils.isEmpty treats null and "" alike, so either one hides the banner. Both
        // branches set visibility because a recycled holder may carry the previous row's state.
        if (TextUtils.isEmpty(item.getThumb_banner())){
            holder.ivGameBanner.setVisibility(View.GONE);
        }else {
            holder.ivGameBanner.setVisibility(View.VISIBLE);
        }


    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {

        View view = inflater.inflate(R.layout.item_msg_center_game_dynamic_detail, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_game_activity_name)
        StrokeTextView tvGameActivityName;
        @BindView(R.id.tv_game_activity_desc)
        TextView tvGameActivityDesc;
        @BindView(R.id.iv_game_banner)
        ImageView ivGameBanner;
        @BindView(R.id.img_game_cover)
        ImageView imgGameCover;
        @BindView(R.id.tv_game_name)
        TextView tvGameName;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields before the holder is returned from onCreateViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }
}
