/*
 * Shows one row that holds a horizontal list of day cards, fed from the list inside each
 * SaveMoneyCenterBean. Each holder builds its own MultiTypeAdapter once, when it is created, and
 * registers the day-card delegate with this delegate's listener, so card clicks reach that
 * listener unchanged. Binding only swaps the nested adapter's items and refreshes it.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;

import io.melrevan.virtualapp.bean.SaveMoneyCenterBean;

import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.ItemViewBinder;

public class SaveMoneyCenterDayCardRvDelegate extends ItemViewBinder<SaveMoneyCenterBean, SaveMoneyCenterDayCardRvDelegate.ViewHolder> {
    private final OnItemClickListener<SaveMoneyCenterBean.ListBean> listener;

    public SaveMoneyCenterDayCardRvDelegate(OnItemClickListener<SaveMoneyCenterBean.ListBean> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_save_money_center_day_card_rv, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SaveMoneyCenterBean item) {
        MultiTypeAdapter adapter = holder.adapter;
        // The holder constructor always sets the adapter. The full-list notify redraws every card,
        // which also reapplies each card's style from its check flag, so a card clicked earlier
        // keeps its selected look.
        if (adapter != null) {
            adapter.setItems(item.getList());
            holder.adapter.notifyDataSetChanged();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        MultiTypeAdapter adapter;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.adapter = new MultiTypeAdapter();
            // listener is reachable because ViewHolder is an inner class of this delegate. A new
            // day-card delegate is made per holder, but every one of them shares the same
            // listener.
            this.adapter.register(SaveMoneyCenterBean.ListBean.class, new SaveMoneyCenterDayCardDelegate(listener));
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(adapter);
        }
    }
}
