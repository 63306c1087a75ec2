/*
 * Shows one home-page row as a vertical list of game cards nested in the outer list. Each
 * ViewHolder creates its own MultiTypeAdapter and registers a MainHomeVerCommonDelegate for
 * HomeGameCardBean, with 19 passed to setMarginDp. It then attaches the adapter with a vertical
 * LinearLayoutManager. Each bind swaps in the list from a MainCommonVerticalListWrap, and the
 * constructor's click listener reaches every card through that delegate.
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

import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.bean.MainCommonVerticalListWrap;

import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.ItemViewBinder;

public class MainCommonVerticalRvDelegate extends ItemViewBinder<MainCommonVerticalListWrap, MainCommonVerticalRvDelegate.ViewHolder> {
    private final OnItemClickListener<HomeGameCardBean> itemClickListener;

    public MainCommonVerticalRvDelegate(OnItemClickListener<HomeGameCardBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_main_home_vertical_rv, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MainCommonVerticalListWrap item) {
        if (holder.adapter != null) {
            // setItems only replaces the list, so the full refresh below is what redraws the rows.
            holder.adapter.setItems(item.getList());
            holder.adapter.notifyDataSetChanged();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        /**
         * Kept in a field so that binds can update the list without casting getAdapter().
         */
        MultiTypeAdapter adapter;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            adapter = new MultiTypeAdapter();
            MainHomeVerCommonDelegate mainHomeVerCommonDelegate = new MainHomeVerCommonDelegate(itemClickListener);
            mainHomeVerCommonDelegate.setMarginDp(19);
            adapter.register(HomeGameCardBean.class, mainHomeVerCommonDelegate);
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemViewCacheSize(10);
            // With nested scrolling off, the inner list does not dispatch nested scroll events to
            // its parent.
            recyclerView.setNestedScrollingEnabled(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
    }
}
