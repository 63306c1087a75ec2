/*
 * Shows each FindCategoryBean as a clickable tab label in a MultiType list. onCreateViewHolder
 * inflates the tab layout. onBindViewHolder sets the bean's title and replaces the row's click
 * listener. A click passes the bean and the holder's adapter position at that moment to the
 * listener given at construction.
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
import com.melrevan.base.listener.OnItemClickListener;

import io.melrevan.virtualapp.bean.FindCategoryBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class GameCategoryTabDelegate extends ItemViewBinder<FindCategoryBean, GameCategoryTabDelegate.ViewHolder> {

    private final OnItemClickListener<FindCategoryBean> itemClickListener;

    public GameCategoryTabDelegate(OnItemClickListener<FindCategoryBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.item_game_category_tab, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FindCategoryBean category) {
        holder.tvTab.setText(category.getTitle());
        holder.itemView.setOnClickListener(view -> onTabClick(category, holder, view));
    }

    private void onTabClick(FindCategoryBean category, ViewHolder holder, View view) {
        // The position is read at click time and can be NO_POSITION (-1) if the tab was removed
        // before the layout updated.
        itemClickListener.onClick(category, holder.getAdapterPosition());
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_tab)
        StrokeTextView tvTab;

        ViewHolder(View view) {
            super(view);
            // Binding fills tvTab before the constructor returns, so onBindViewHolder can use it
            // without a null check.
            ButterKnife.bind(this, view);
        }
    }

}
