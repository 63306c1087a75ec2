/*
 * Shows one image URL per list item in a multi-type list and reports taps to an optional listener,
 * together with the item's current adapter position.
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

import me.drakeet.multitype.ItemViewBinder;

public class MainHomeTodayMoreImageDelegate extends ItemViewBinder<String, MainHomeTodayMoreImageDelegate.ViewHolder> {

    private final OnItemClickListener<String> itemClickListener;

    public MainHomeTodayMoreImageDelegate(OnItemClickListener<String> onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }


    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String item) {
        // Reloaded on every bind, because holders are recycled across different URLs.
        ImageLoader2.loadImage(item, holder.imageView);
        holder.itemView.setOnClickListener(v -> {
            onImageClick(item, holder, v);
        });
    }

    private void onImageClick(String item, ViewHolder holder, View v) {
        // A null listener is allowed; taps are then ignored.
        if (this.itemClickListener != null) {
            // The position is read when the tap happens, not when the holder was bound, so it
            // reflects later moves. For a holder no longer in the adapter it is
            // RecyclerView.NO_POSITION, which is -1.
            this.itemClickListener.onItemClick(item, holder.getAdapterPosition());
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_main_home_today_more_image, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageView)
        ImageView imageView;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
