/*
 * Renders an often-played entry as a narrow row whose only interactive part is one image. Taps on
 * that image go to a listener with the item and its adapter position. The bind shows none of the
 * item's fields; it only attaches the click handler, so every row looks the same apart from the
 * layout.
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

import io.melrevan.virtualapp.bean.OftenPlayerNarrowBean;

import me.drakeet.multitype.ItemViewBinder;

public class OftenPlayNarrowDelegate extends ItemViewBinder<OftenPlayerNarrowBean, OftenPlayNarrowDelegate.ViewHolder> {
    /**
     * It is protected and not final, unlike the listener fields of the other delegates, so a
     * subclass can read or replace it.
     */
    protected OnItemClickListener<OftenPlayerNarrowBean> itemClickListener;


    public OftenPlayNarrowDelegate(OnItemClickListener<OftenPlayerNarrowBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_often_game_narrow, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull OftenPlayerNarrowBean item) {
        // The listener sits on the image, not the whole row, so taps elsewhere on the row trigger
        // nothing here. It is replaced on each bind, so a recycled holder reports its current
        // item.
        viewHolder.ivMyGameList.setOnClickListener(view -> {
            onNarrowClicked(item, viewHolder, view);
        });

    }

    private void onNarrowClicked(OftenPlayerNarrowBean item, ViewHolder viewHolder, View view) {
        // The position is read when the tap happens, so it reflects the row's place in the adapter
        // at that moment.
        itemClickListener.onItemClick(item, viewHolder.getAdapterPosition());
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_my_game_list)
        ImageView ivMyGameList;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills `ivMyGameList` through the generated binding class, which is why that field is
            // package-private.
            ButterKnife.bind(this, itemView);

        }
    }
}
