/*
 * Renders each received gift as a row in a MultiType list and reports taps to one listener.
 * `onCreateViewHolder` inflates the row layout, and the holder fills its view fields through
 * ButterKnife. `onBindViewHolder` sets the icon, title, game and code text, then installs two
 * click listeners. The listener can tell the taps apart only by the int it receives: the adapter
 * position for the copy button and -1 for the rest of the row.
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

import io.melrevan.virtualapp.bean.GiftInfoBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class MyGiftReceiveDelegate extends ItemViewBinder<GiftInfoBean, MyGiftReceiveDelegate.ViewHolder> {

    /**
     * Shared by every row this delegate binds; both click paths call it.
     */
    private final OnItemClickListener<GiftInfoBean> itemClickListener;

    public MyGiftReceiveDelegate(OnItemClickListener<GiftInfoBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_my_gift_receive, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull GiftInfoBean item) {
        ImageLoader2.loadImage(item.getIcon(), viewHolder.ivIcon);
        viewHolder.tvTitle.setText(item.getGiftName());
        // The game name and gift code get fixed prefixes ("Game:" and "Activation code:"), so a
        // null value shows as the text "null" after the prefix.
        viewHolder.tvGameName.setText("游戏："+ item.getGameName());
        viewHolder.tvCode.setText("激活码: " + item.getGiftCode());


        // Listeners are replaced on every bind, so a recycled holder reports the item it now
        // shows, not one it showed earlier.
        viewHolder.tvCopy.setOnClickListener(view -> {
            onCopyClicked(item, viewHolder, view);
        });

        viewHolder.itemView.setOnClickListener(view -> {
            onItemClicked(item, view);
        });

    }

    private void onCopyClicked(GiftInfoBean item, ViewHolder viewHolder, View view) {
        // The position is read when the tap happens, not captured at bind time, so it reflects
        // rows inserted or removed since then.
        itemClickListener.onItemClick(item, viewHolder.getAdapterPosition());
    }

    private void onItemClicked(GiftInfoBean item, View view) {
        // -1 is passed in place of a position, which marks this as a whole-row tap rather than a
        // copy tap.
        itemClickListener.onItemClick(item, -1);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_title)
        StrokeTextView tvTitle;
        @BindView(R.id.tv_game_name)
        TextView tvGameName;
        @BindView(R.id.tv_code)
        TextView tvCode;
        @BindView(R.id.tv_copy)
        TextView tvCopy;



        ViewHolder(View itemView) {
            super(itemView);
            // Fills the `@BindView` fields through the generated binding class. That is why the
            // fields are package-private, not private.
            ButterKnife.bind(this, itemView);

        }
    }
}
