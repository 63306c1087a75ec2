/*
 * Lists game cards as an icon and a name, taking HomeGameCardBean items. Each bind loads the logo
 * into a RoundWithWaterImageView using the bean's corner value and sets the name. It also wires a
 * tap to send the item and its adapter position to the listener.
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

import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.view.RoundWithWaterImageView;

import me.drakeet.multitype.ItemViewBinder;

public class VipExcludeAdGameDelegate extends ItemViewBinder<HomeGameCardBean, VipExcludeAdGameDelegate.ViewHolder> {

    private final OnItemClickListener<HomeGameCardBean> listener;

    public VipExcludeAdGameDelegate(OnItemClickListener<HomeGameCardBean> listener) {
        this.listener = listener;
    }

    /**
     * Its fields are filled by ButterKnife.bind through the generated binding when the holder is
     * created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        RoundWithWaterImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.item_vip_exclude_game_list_rv, parent, false);
        return new ViewHolder(rootView);
    }

    private void onItemClick(HomeGameCardBean item, ViewHolder holder, View view) {
        // The null check lets the delegate be built without a listener; taps are then ignored.
        if (listener != null) {
            listener.onItemClick(item, holder.getAdapterPosition());
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeGameCardBean item) {
        // The icon view loads the image itself, using the card's logo and corner values as given.
        holder.ivIcon.loadImage(item.getLlLogo(), item.getCorner());
        holder.tvName.setText(item.getName());
        holder.itemView.setOnClickListener(view -> onItemClick(item, holder, view));
    }
}
