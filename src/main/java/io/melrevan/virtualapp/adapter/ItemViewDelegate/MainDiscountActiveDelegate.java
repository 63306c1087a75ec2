/*
 * Draws one discount-activity card: a title, a short phrase, a cover image loaded with a per-item
 * corner value, and the game name, split onto two lines when it is long. Only taps on the cover,
 * not on the whole card, go to the listener supplied at construction, together with the holder's
 * current adapter position.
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

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;

import io.melrevan.virtualapp.bean.MainHomeDiscountActiveBean;
import io.melrevan.virtualapp.view.RoundWithWaterImageView;

import me.drakeet.multitype.ItemViewBinder;

public class MainDiscountActiveDelegate extends ItemViewBinder<MainHomeDiscountActiveBean, MainDiscountActiveDelegate.ViewHolder> {

    private final OnItemClickListener<MainHomeDiscountActiveBean> itemClickListener;

    public MainDiscountActiveDelegate(OnItemClickListener<MainHomeDiscountActiveBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_game_active_tag, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MainHomeDiscountActiveBean item) {
        holder.tvTitle.setText(item.getRtitle());
        holder.tvDes.setText(item.getPhrase());
        // The corner value is read from each item and passed with the logo to the cover view's own
        // loader.
        holder.ivCover.loadImage(item.getLl_logo(), item.getCorner());
        String name = item.getName();
        // Names longer than five chars are split after the fifth, so "ABCDEFGH" shows as "ABCDE"
        // over "FGH". A 12-char name still gets only one break, leaving 7 chars on the second
        // line, and names of five or fewer are unchanged.
        if (name.length() > 5) {
            name = name.substring(0, 5) + "\n" + name.substring(5);
        }
        holder.tvGameName.setText(name);
        holder.ivCover.setOnClickListener(v -> onItemClick(item, holder, v));
    }

    private void onItemClick(MainHomeDiscountActiveBean item, ViewHolder holder, View view) {
        // The position is read at tap time and is -1 (NO_POSITION) if the holder currently has
        // none.
        itemClickListener.onItemClick(item, holder.getAdapterPosition());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_des)
        TextView tvDes;
        @BindView(R.id.view_circle)
        View viewCircle;
        @BindView(R.id.video_view)
        RoundWithWaterImageView ivCover;
        @BindView(R.id.tv_game_name)
        TextView tvGameName;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
