/*
 * Renders one FindCategoryBean as a grid cell in a MultiType list and forwards taps to the
 * listener given at construction. onCreateViewHolder inflates the cell and ButterKnife wires its
 * views. onBindViewHolder then writes the title and installs a click handler that reports the bean
 * together with the holder's adapter position.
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

import io.melrevan.virtualapp.bean.FindCategoryBean;

import me.drakeet.multitype.ItemViewBinder;

public class GameCategoryViewDelegate extends ItemViewBinder<FindCategoryBean, GameCategoryViewDelegate.ViewHolder> {

    private final OnItemClickListener<FindCategoryBean> itemClickListener;

    public GameCategoryViewDelegate(OnItemClickListener<FindCategoryBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_game_category_grid, parent, false);
        return new ViewHolder(root);
    }

    private void onItemClick(FindCategoryBean type, ViewHolder holder, View view) {
        // getAdapterPosition is read at tap time, not bind time, so a cell that moved after
        // binding reports where it sits now. It can be RecyclerView.NO_POSITION (-1) while a
        // layout update is pending.
        itemClickListener.onClick(type, holder.getAdapterPosition());
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FindCategoryBean item) {
        holder.tvName.setText(item.getTitle());

        // The click handler is replaced on every bind, so a recycled cell never reports the bean
        // it showed before.
        holder.itemView.setOnClickListener(view -> onItemClick(item, holder, view));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_bg)
        ImageView ivBg;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
