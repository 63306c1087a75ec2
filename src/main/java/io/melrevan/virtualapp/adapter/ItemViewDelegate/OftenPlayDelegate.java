/*
 * Shows each MyPlayGameBean as an item_me_often_play card inflated through data binding, with the
 * bean's banner bound as the image URL. A tap on the card sends the bean to the listener passed to
 * the constructor.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.gelaiyun.cloud.R;
import com.calromex.virtual.databinding.ItemMeOftenPlayBinding;
import com.melrevan.base.listener.OnItemClickListener;

import io.melrevan.virtualapp.bean.MyPlayGameBean;

import me.drakeet.multitype.ItemViewBinder;

public class OftenPlayDelegate extends ItemViewBinder<MyPlayGameBean, OftenPlayDelegate.OftenPlayViewHolder> {

    private final OnItemClickListener<MyPlayGameBean> itemClickListener;

    public OftenPlayDelegate(OnItemClickListener<MyPlayGameBean> onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    private void onGameClicked(final MyPlayGameBean bean, final View v) {
        // The position argument is always the constant 1000, so the bean is what identifies the
        // tapped game.
        itemClickListener.onItemClick(bean, 1000);
    }

    @Override
    protected void onBindViewHolder(@NonNull OftenPlayViewHolder holder, @NonNull MyPlayGameBean item) {
        holder.binding.setImgUrl(item.getBanner());
        // The click listener is replaced on every bind, so a recycled card reports the item it now
        // shows.
        holder.itemView.setOnClickListener(v -> onGameClicked(item, v));
    }

    @NonNull
    @Override
    protected OftenPlayViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ItemMeOftenPlayBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_me_often_play, parent, false);
        return new OftenPlayViewHolder(binding);
    }

    class OftenPlayViewHolder extends RecyclerView.ViewHolder {
        private ItemMeOftenPlayBinding binding;

        public OftenPlayViewHolder(ItemMeOftenPlayBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * This constructor leaves binding null, and onBindViewHolder dereferences binding; holders
         * used by this delegate must therefore come from the binding constructor above.
         */
        public OftenPlayViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
