/*
 * Binds the header row above the comment list that holds two sort-order choices. The delegate, not
 * the holder, keeps which choice is active in hotOrder, so every bind paints the same selection on
 * whichever holder it gets. Taps on either choice only report -4 or -5 to the listener; the
 * selection changes only when setHotOrder is called and the row is bound again.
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

import io.melrevan.virtualapp.bean.DetailCommentStartBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class GameDetailCommentStarDelegate extends ItemViewBinder<DetailCommentStartBean, GameDetailCommentStarDelegate.ViewHolder> {

    /**
     * True selects the hot-order view and false the new-order view; starts as true.
     */
    private boolean hotOrder = true;
    protected OnItemClickListener<DetailCommentStartBean> itemClickListener;

    public GameDetailCommentStarDelegate(OnItemClickListener<DetailCommentStartBean> onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DetailCommentStartBean item) {
        // Both views are set in each branch, so a recycled holder never keeps two selected.
        if (hotOrder) {
            holder.tvHotOrder.setSelected(true);
            holder.tvNewOrder.setSelected(false);
        } else {
            holder.tvHotOrder.setSelected(false);
            holder.tvNewOrder.setSelected(true);
        }
        holder.tvHotOrder.setOnClickListener(v -> {
            onHotOrderClick(item, v);
        });
        holder.tvNewOrder.setOnClickListener(v -> {
            onNewOrderClick(item, v);
        });
        holder.itemView.setOnClickListener(v -> {
            onItemClick(item, holder, v);
        });
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_game_detail_comment_start, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Only stores the flag; the shown row updates on its next bind.
     */
    public void setHotOrder(boolean hotOrder) {
        this.hotOrder = hotOrder;
    }

    /**
     * The -4 and -5 values take the place of a position in the listener call, and neither handler
     * changes hotOrder itself.
     */
    private void onHotOrderClick(DetailCommentStartBean bean, View v) {
        itemClickListener.onItemClick(bean, -4);
    }

    private void onNewOrderClick(DetailCommentStartBean bean, View v) {
        itemClickListener.onItemClick(bean, -5);
    }

    /**
     * A tap on the header outside the two choices reports the current adapter position.
     */
    private void onItemClick(DetailCommentStartBean bean, ViewHolder holder, View v) {
        itemClickListener.onItemClick(bean, holder.getAdapterPosition());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.header_detailComment_text_order_zhengxu)
        StrokeTextView tvHotOrder;
        @BindView(R.id.header_detailComment_text_order_daoxu)
        StrokeTextView tvNewOrder;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
