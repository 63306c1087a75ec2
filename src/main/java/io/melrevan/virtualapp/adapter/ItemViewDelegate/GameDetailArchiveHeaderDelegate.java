/*
 * Renders the header above the archive list: two order toggles and an entry button. Which toggle
 * appears selected comes only from the hotOrder field, not from the bound item, and taps never
 * change that field. Taps only report -4 for hot, -5 for new and -9 for the entry button to the
 * listener. The owner must therefore call setHotOrder and then have the row rebound before the
 * selection moves.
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

import io.melrevan.virtualapp.bean.GameDetailArchiveHeaderBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class GameDetailArchiveHeaderDelegate extends ItemViewBinder<GameDetailArchiveHeaderBean, GameDetailArchiveHeaderDelegate.ViewHolder> {

    /**
     * Starts true, so the hot toggle stays selected until setHotOrder(false) is followed by a
     * rebind.
     */
    private boolean hotOrder = true;
    private final OnItemClickListener<GameDetailArchiveHeaderBean> itemClickListener;

    public GameDetailArchiveHeaderDelegate(OnItemClickListener<GameDetailArchiveHeaderBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_game_detail_archive_list_order, parent, false);
        return new ViewHolder(view);
    }



    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GameDetailArchiveHeaderBean item) {
        // Exactly one toggle ends up selected in either branch. Both are set explicitly because a
        // recycled holder keeps its previous state.
        if (hotOrder) {
            holder.tvHotOrder.setSelected(true);
            holder.tvNewOrder.setSelected(false);
        } else {
            holder.tvHotOrder.setSelected(false);
            holder.tvNewOrder.setSelected(true);
        }
        holder.tvHotOrder.setOnClickListener(v->onHotOrderClick(item,v));
        holder.tvNewOrder.setOnClickListener(v->onNewOrderClick(item,v));
        holder.tvEntryArchive.setOnClickListener(v->onEntryArchiveClick(item,v));
    }

    private void onNewOrderClick(GameDetailArchiveHeaderBean bean,View v) {
        itemClickListener.onItemClick(bean, -5);
    }

    private void onHotOrderClick(GameDetailArchiveHeaderBean bean,View v) {
        itemClickListener.onItemClick(bean, -4);
    }

    private void onEntryArchiveClick(GameDetailArchiveHeaderBean bean,View v) {
        itemClickListener.onItemClick(bean, -9);
    }




    /**
     * Only stores the flag; the views change at the next onBindViewHolder.
     */
    public void setHotOrder(boolean hotOrder) {
        this.hotOrder = hotOrder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_entry_archive)
        StrokeTextView tvEntryArchive;

        @BindView(R.id.header_detailComment_text_order_zhengxu)
        StrokeTextView tvHotOrder;
        @BindView(R.id.header_detailComment_text_order_daoxu)
        StrokeTextView tvNewOrder;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
