/*
 * Shows each FeedbackType as a selectable tab. Binding sets the tab text and copies the bean's
 * selected flag onto the label's selected state. A tap marks the bean selected and then passes the
 * bean and its adapter position to the listener. This class only ever sets the flag to true, never
 * back to false.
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

import io.melrevan.virtualapp.bean.FeedbackType;

import me.drakeet.multitype.ItemViewBinder;

public class GameCloseFeedbackDelegate extends ItemViewBinder<FeedbackType, GameCloseFeedbackDelegate.ViewHolder> {

    private final OnItemClickListener<FeedbackType> itemClickListener;

    public GameCloseFeedbackDelegate(OnItemClickListener<FeedbackType> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_game_feedback_tab, parent, false);
        return new ViewHolder(root);
    }

    private void onItemClick(FeedbackType type, ViewHolder holder, View view) {
        // Setting the flag before notifying lets the listener see the bean already selected. The
        // label's look changes only on the next bind, because the view's selected state is not
        // touched here.
        type.setSelected(true);
        itemClickListener.onClick(type, holder.getAdapterPosition());
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FeedbackType item) {
        holder.tvTab.setText(item.getTitle());
        holder.itemView.setOnClickListener(view -> onItemClick(item, holder, view));
        holder.tvTab.setSelected(item.isSelected());
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_tab)
        TextView tvTab;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
