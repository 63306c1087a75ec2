/*
 * Shows a FindGameTitleBean as a section title row with an optional "more" label. The topAdjust
 * flag, shared by every bind of this delegate, decides whether the row's container also gets a top
 * margin that depends on position. Each bind sets the title and the more label's visibility and
 * installs a click handler. The click handler passes the bean and the current adapter position to
 * the listener.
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
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.bean.FindGameTitleBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class FindGameTitleViewDelegate extends ItemViewBinder<FindGameTitleBean, FindGameTitleViewDelegate.ViewHolder> {

    private final OnItemClickListener<FindGameTitleBean> itemClickListener;
    /**
     * Read on every bind, so call setTopAdjust before the rows are bound. Rows already on screen
     * do not change until they are bound again.
     */
    private boolean topAdjust;

    public FindGameTitleViewDelegate(OnItemClickListener<FindGameTitleBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.item_main_find_category_title, viewGroup, false);
        return new ViewHolder(view);
    }

    public void setTopAdjust(boolean on) {
        topAdjust = on;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull FindGameTitleBean titleBean) {
        if (topAdjust) {
            // The cast requires the container's parent to give it margin layout params; any other
            // type throws ClassCastException here.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewHolder.mViewGroup.getLayoutParams();
            // The margin is set in both branches because holders are recycled. A holder first
            // bound at position 0 with a 14dp margin gets 16dp when it is reused at, say, position
            // 3. A position of NO_POSITION (-1) also takes the 16dp branch.
            if (viewHolder.getAdapterPosition() == 0) {
                layoutParams.topMargin = DensityUtils.dp2px(14f);
            } else {
                layoutParams.topMargin = DensityUtils.dp2px(16f);
            }
            // Setting the params again, after changing the object in place, makes the view request
            // a new layout so the margin change takes effect.
            viewHolder.mViewGroup.setLayoutParams(layoutParams);
        }
        viewHolder.tvTitle.setText(titleBean.getTitle());
        viewHolder.itemView.setOnClickListener(view -> onItemClick(titleBean, viewHolder, view));
        // INVISIBLE keeps the label's space in the layout, so the title stays where it is. Both
        // branches set visibility so a recycled row does not keep the previous bean's state.
        if (titleBean.isGoneMore()) {
            viewHolder.tvMore.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.tvMore.setVisibility(View.VISIBLE);
        }
    }

    private void onItemClick(FindGameTitleBean titleBean, final ViewHolder viewHolder, View view) {
        // getAdapterPosition is read at click time and can be NO_POSITION (-1) if the item has
        // been removed but the layout has not caught up yet.
        itemClickListener.onClick(titleBean, viewHolder.getAdapterPosition());
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        StrokeTextView tvTitle;
        @BindView(com.melrevan.base.R.id.container)
        ViewGroup mViewGroup;
        @BindView(R.id.tv_more)
        StrokeTextView tvMore;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
