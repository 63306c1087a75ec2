/*
 * Renders played games (MyPlayGameBean) as list rows. onCreateViewHolder inflates the row,
 * ViewHolder binds its views, and onBindViewHolder loads the banner image and writes the name,
 * last-update and total-duration texts. A tap anywhere on the row forwards the game to the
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

import io.melrevan.virtualapp.bean.MyPlayGameBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class MyGameItemViewDelegate extends ItemViewBinder<MyPlayGameBean, MyGameItemViewDelegate.ViewHolder> {
    private final OnItemClickListener<MyPlayGameBean> itemClickListener;

    public MyGameItemViewDelegate(OnItemClickListener<MyPlayGameBean> itemClickListener) {
        super();
        this.itemClickListener = itemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_game_name)
        StrokeTextView tvGameName;
        @BindView(R.id.tv_play_all_time)
        TextView tvPlayAllTime;
        @BindView(R.id.tv_game_phrase)
        TextView tvGameLastTime;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void onGameClick(MyPlayGameBean data, View v) {
        // The listener gets the fixed value 1000 as the position argument, not the row's adapter
        // position, so receivers cannot tell rows apart by it.
        itemClickListener.onItemClick(data, 1000);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MyPlayGameBean data) {
        ImageLoader2.loadImage(data.getBanner(), holder.ivAvatar, 5, null);
        holder.tvGameLastTime.setText(data.getUpdate_time_text());
        holder.tvPlayAllTime.setText(data.getGame_duration_text());

        String game_name = data.getName();
        holder.tvGameName.setText(game_name);

        // Set on the whole itemView and replaced on each bind, so a recycled row reports the game
        // it now shows.
        holder.itemView.setOnClickListener(v -> {
            onGameClick(data, v);
        });
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent still
        // supplies the layout params.
        View root = inflater.inflate(R.layout.item_my_game_start_list, parent, false);
        return new ViewHolder(root);
    }
}
