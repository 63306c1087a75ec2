/*
 * Shows PictureWallBean entries as thumbnail tiles, marks video entries with a play button, and
 * forwards taps to an OnItemClickListener. onCreateViewHolder inflates the tile layout, and the
 * ViewHolder wires its fields through ButterKnife. onBindViewHolder loads the thumbnail and sets
 * the button's visibility. It also installs a click handler that reports the item together with
 * the adapter position at the moment of the tap.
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

import io.melrevan.virtualapp.bean.PictureWallBean;

import me.drakeet.multitype.ItemViewBinder;

public class GameImageTabDelegate extends ItemViewBinder<PictureWallBean, GameImageTabDelegate.ViewHolder> {
    /**
     * May be null; taps are then ignored.
     */
    protected OnItemClickListener<PictureWallBean> listener;

    public GameImageTabDelegate(OnItemClickListener<PictureWallBean> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected GameImageTabDelegate.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_game_detail_img_tab, parent, false);
        return new GameImageTabDelegate.ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull GameImageTabDelegate.ViewHolder holder,
                     @NonNull PictureWallBean item) {
        ImageLoader2.loadImage(item.getThumbPicUrl(), holder.ivCover);
        // Only a picUrl of exactly "VIDEO" shows the play button, and any other value, including a
        // different case, hides it. getPicUrl() must not return null, since equals is called on
        // it.
        if (item.getPicUrl().equals("VIDEO")) {
            holder.ivPlayBtn.setVisibility(View.VISIBLE);
        } else {
            holder.ivPlayBtn.setVisibility(View.GONE);
        }
        // The lambda captures this bind's item; the next bind of a recycled holder replaces it.
        holder.itemView.setOnClickListener(view -> onItemClick(item, holder, view));
    }

    private void onItemClick(PictureWallBean bean, GameImageTabDelegate.ViewHolder holder, View view) {
        if (listener != null) {
            // The position is read at tap time, and it can be RecyclerView.NO_POSITION (-1) while
            // the row is being removed.
            listener.onItemClick(bean, holder.getAdapterPosition());
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.iv_play_btn)
        ImageView ivPlayBtn;
        @BindView(R.id.iv_mask)
        ImageView ivMask;
        @BindView(R.id.iv_tab_select_board)
        ImageView ivBoard;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
