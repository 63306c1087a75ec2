/*
 * Shows one rebate activity as a list row with its name, its content and an action button whose
 * label and selected state come from the activity type. A multi-type adapter inflates rows through
 * onCreateViewHolder and fills them through onBindViewHolder. A button tap goes through
 * onItemClick to the listener given to the constructor, together with the row's current adapter
 * position.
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

import io.melrevan.virtualapp.bean.RebateActiveBean;

import me.drakeet.multitype.ItemViewBinder;

public class GameDetailRebateActiveDelegate extends ItemViewBinder<RebateActiveBean, GameDetailRebateActiveDelegate.ViewHolder> {

    private final OnItemClickListener<RebateActiveBean> itemClickListener;

    public GameDetailRebateActiveDelegate(OnItemClickListener<RebateActiveBean> onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RebateActiveBean item) {
        holder.tvTitle.setText(item.getName());
        holder.tvDes.setText(item.getContent());
        // Type 0 gives the 自动发放 (issued automatically) label and a selected button. Any other
        // type, for example 1, gives 申请 (apply) and an unselected button.
        holder.tvBtn.setText(item.getType() == 0 ? "自动发放" : "申请");
        holder.tvBtn.setSelected(item.getType() == 0);
        // The listener is set again on each bind, so the lambda captures this row's current item.
        holder.tvBtn.setOnClickListener(v -> {
            onItemClick(item, holder, v);
        });
    }

    /**
     * Does nothing when no listener was supplied. The adapter position can be
     * RecyclerView.NO_POSITION if the tap arrives while the row is being removed or before a
     * pending layout has run.
     */
    private void onItemClick(RebateActiveBean item, ViewHolder holder, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(item, holder.getAdapterPosition());
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_game_detail_rebate_active, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_des)
        TextView tvDes;
        @BindView(R.id.tv_btn)
        TextView tvBtn;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
