/*
 * Binds one tag chip: it shows the tag name and forwards taps to the click listener with the tag
 * and its current adapter position. MainHomeTabRvDelegate registers it inside its horizontal
 * strip, so the reported position is within that inner list.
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

import io.melrevan.virtualapp.bean.TagListBean;

import me.drakeet.multitype.ItemViewBinder;

public class MainHomeTabDelegate extends ItemViewBinder<TagListBean, MainHomeTabDelegate.ViewHolder> {

    private final OnItemClickListener<TagListBean> itemClickListener;

    public MainHomeTabDelegate(OnItemClickListener<TagListBean> itemClickListener) {

        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_main_home_game_tab, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TagListBean item) {
        holder.tvName.setText(item.getName());
        // The click handler goes on the text view, not the whole item view. It is set again on
        // each bind, so it refers to the item just bound.
        holder.tvName.setOnClickListener(v -> {
            onTagClick(item, holder, v);
        });
    }

    /**
     * The position is read at tap time, so it follows moves made after binding. With no listener,
     * the tap is ignored.
     */
    private void onTagClick(TagListBean model, ViewHolder holder, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(model, holder.getAdapterPosition());
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;

        ViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }

    }
}
