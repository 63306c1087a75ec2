/*
 * Renders one game-menu card as a MultiType item binder: cover, title, author avatar and name,
 * three game icons and a game count. Taps are forwarded to a listener with the holder's adapter
 * position. onCreateViewHolder inflates the row, and ButterKnife fills the holder's fields.
 * onBindViewHolder then writes every field per item. Because holders are recycled, each bind must
 * overwrite or clear whatever the previous item left behind, which is why bindGameIcons resets the
 * icon slots when data is short.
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

import io.melrevan.virtualapp.bean.HomeGameMenuBean;
import io.melrevan.virtualapp.view.CircleProgressImageView;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class HomeGameMenuHorizonListDelegate extends ItemViewBinder<HomeGameMenuBean, HomeGameMenuHorizonListDelegate.ViewHolder>{

    public static final int NO_ID = -1;

    public static final int INVALID_ID = -2;

    /**
     * Supplied by the owner and shared by every holder this binder creates; it receives the tapped
     * bean and its position.
     */
    private final OnItemClickListener<HomeGameMenuBean> itemClickListener;

    private boolean hasSelection;

    public HomeGameMenuHorizonListDelegate(OnItemClickListener<HomeGameMenuBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final HomeGameMenuBean item) {
        ImageLoader2.loadImage(item.getCover(), holder.ivCover, 9, null);
        ImageLoader2.loadImage(item.getUserAvatar(),holder.ivAvatar);
        holder.tvGameMenuTitle.setText(item.getTitle());
        holder.tvName.setText(item.getUserName());
        bindGameIcons(holder, item);
        // Re-registered on every bind, so a recycled row reports its current item rather than the
        // one it showed before.
        holder.itemView.setOnClickListener(view -> onItemClick(item, holder, view));
    }

    /**
     * The icon slots and the count are filled only when at least three icons exist. With a null
     * list or fewer than three, the icon slots and the count are cleared.
     */
    private void bindGameIcons(ViewHolder holder,HomeGameMenuBean item){
        if(item.getGameIcons()==null||item.getGameIcons().size()<3){
            holder.ivGameIconOne.setImageDrawable(null);
            holder.ivGameIconTwo.setImageDrawable(null);
            holder.ivGameIconThree.setImageDrawable(null);
            holder.tvGameNum.setText("");
            return;
        }
        // Only indices 0 to 2 are shown; a list of five icons still fills just three slots.
        ImageLoader2.loadImage(item.getGameIcons().get(0).getIcon(),holder.ivGameIconOne,5,null);
        ImageLoader2.loadImage(item.getGameIcons().get(1).getIcon(),holder.ivGameIconTwo,5,null);
        ImageLoader2.loadImage(item.getGameIcons().get(2).getIcon(),holder.ivGameIconThree,5,null);
        // The count comes from getGameCount, not from the icon list size, so a menu with 12 games
        // and 3 icons reads "12款".
        holder.tvGameNum.setText(item.getGameCount() + "款");
    }


    private void onItemClick(HomeGameMenuBean bean, ViewHolder holder, View v) {
        // getAdapterPosition is RecyclerView.NO_POSITION (-1) if the item was removed before the
        // layout updated; the value is passed on unchanged.
        itemClickListener.onItemClick(bean, holder.getAdapterPosition());
    }



    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // layout params.
        final View root = inflater.inflate(R.layout.item_main_home_game_menu, parent, false);
        return new ViewHolder(root);
    }

    /**
     * Inner class, so it can be built only through an instance of the enclosing binder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        CircleProgressImageView ivAvatar;
        @BindView(R.id.video_view)
        ImageView ivCover;
        @BindView(R.id.tv_game_menu_title)
        StrokeTextView tvGameMenuTitle;
        @BindView(R.id.iv_game_icon_one)
        ImageView ivGameIconOne;
        @BindView(R.id.iv_game_icon_two)
        ImageView ivGameIconTwo;
        @BindView(R.id.iv_game_icon_three)
        ImageView ivGameIconThree;
        @BindView(R.id.tv_game_num)
        TextView tvGameNum;
        @BindView(R.id.tv_name)
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            // Must run after super so itemView is set; it fills every @BindView field below or
            // throws if one is missing.
            ButterKnife.bind(this, itemView);
        }
    }
}
