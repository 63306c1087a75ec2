/*
 * Binds HomeGameBean items in a MultiType list to a single rounded image. A bean with id 0 shows a
 * fixed add drawable, and any other bean loads its logo over a placeholder. A click forwards the
 * item and its current position to the listener given at construction.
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

import me.drakeet.multitype.ItemViewBinder;

public class CreateGameFormDelegate extends ItemViewBinder<HomeGameBean, CreateGameFormDelegate.ViewHolder> {

    private final OnItemClickListener<HomeGameBean> onItemClickListener;

    public CreateGameFormDelegate(OnItemClickListener<HomeGameBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing parent with attach false applies the parent's layout params while leaving
        // attachment to the RecyclerView.
        View root = inflater.inflate(R.layout.item_game_des, parent, false);
        return new ViewHolder(root);
    }


    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeGameBean item) {
        // Id 0 marks the add-a-game entry rather than a real game.
        if (item.getId() == 0) {
            //添加游戏
            holder.imageView.setImageResource(R.drawable.add);
        } else {
            ImageLoader2.loadImage(item.getLlLogo(), holder.imageView, R.drawable.gl_grid_placeholder);
        }
        // A fresh listener is set on each bind, so a recycled view always reports the item it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called unchecked, so it must be non-null; getPosition is read at
                // click time.
                onItemClickListener.onItemClick(item, getPosition(holder));
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_add_img)
        RoundedImageView imageView;

        ViewHolder(View root) {
            super(root);
            // ButterKnife.bind fills imageView through the generated binding class.
            ButterKnife.bind(this, root);
        }
    }
}
