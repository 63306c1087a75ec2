/*
 * Shows a HomeGameCardBean as a grid cell with its name and its logo, loaded by Glide into a
 * rounded image with a placeholder. The constructor takes no listener, and the cell's click
 * handler has an empty body.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.gelaiyun.cloud.R;
import com.makeramen.roundedimageview.RoundedImageView;

import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class GameCoinVildeGridItemDelegate extends ItemViewBinder<HomeGameCardBean, GameCoinVildeGridItemDelegate.ViewHolder> {
    public GameCoinVildeGridItemDelegate(){

    }

    @NonNull
    @Override
    protected GameCoinVildeGridItemDelegate.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_game_coin_grid, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull GameCoinVildeGridItemDelegate.ViewHolder holder, @NonNull HomeGameCardBean item) {
        // Glide.with(itemView) ties the logo load to the screen holding the cell. into() on a
        // recycled icon cancels that view's earlier load, so scrolling does not leave a stale
        // logo.
        holder.tvName.setText(item.getName());
        ((RequestBuilder) Glide.with(holder.itemView)
                .asDrawable()
                .placeholder(R.drawable.gl_grid_placeholder))
                .load(item.getLlLogo())
                .into(holder.imgIcon);

        // Setting even an empty listener makes the cell clickable, so it gets press feedback but
        // no action.
        holder.itemView.setOnClickListener(view -> {
        });
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_game_icon)
        RoundedImageView imgIcon;
        @BindView(R.id.tv_game_name)
        StrokeTextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
