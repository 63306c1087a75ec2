package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.bean.DiscoverPlateBean;
import io.melrevan.virtualapp.bean.DiscoverPlateBeanWrapper;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 发现页金刚区: the plates as a four-column grid of icons with names, each drawn by
 * DiscoverPlateItemDelegate; a tap reports the plate.
 */
public class DiscoverPlateItemGoldAreaDelegate extends ItemViewBinder<DiscoverPlateBeanWrapper, DiscoverPlateItemGoldAreaDelegate.ViewHolder> {
    private final OnItemClickListener<DiscoverPlateBean> itemClickListener;

    public DiscoverPlateItemGoldAreaDelegate(OnItemClickListener<DiscoverPlateBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        RecyclerView recyclerView = new RecyclerView(parent.getContext());
        recyclerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.setPadding(DensityUtils.dp2px(10f), DensityUtils.dp2px(10f), DensityUtils.dp2px(10f), 0);
        return new ViewHolder(recyclerView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DiscoverPlateBeanWrapper item) {
        holder.adapter.setItems(item.getList() == null ? new java.util.ArrayList<>() : item.getList());
        holder.adapter.notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final MultiTypeAdapter adapter = new MultiTypeAdapter();

        ViewHolder(@NonNull RecyclerView recyclerView) {
            super(recyclerView);
            adapter.register(DiscoverPlateBean.class, new DiscoverPlateItemDelegate(itemClickListener));
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 4));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(adapter);
        }
    }
}
