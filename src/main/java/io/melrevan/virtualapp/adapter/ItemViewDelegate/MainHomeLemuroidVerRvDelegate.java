/*
 * Shows a section of the home list as a vertical RecyclerView of game cards rendered by
 * MainHomeLemuroidVerDelegate. Each holder sets up its adapter, spacing and layout manager once,
 * in its constructor. onBindViewHolder then passes the wrap's card list through GameFilterManager
 * and hands it to that adapter. The card delegate is built without setMargin, so its rows have
 * zero side margins and horizontal spacing comes only from the item decoration.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.graphics.Rect;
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
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.bean.MainHomeLemuroidVerListBeanWrap;
import io.melrevan.virtualapp.manager.GameFilterManager;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.ItemViewBinder;

public class MainHomeLemuroidVerRvDelegate extends ItemViewBinder<MainHomeLemuroidVerListBeanWrap,MainHomeLemuroidVerRvDelegate.ViewHolder> {
    private final OnItemClickListener<HomeGameCardBean> itemClickListener;

    public MainHomeLemuroidVerRvDelegate(OnItemClickListener<HomeGameCardBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MainHomeLemuroidVerListBeanWrap item) {
        if (holder.recyclerView.getAdapter() != null) {
            List<HomeGameCardBean> list = item.getList();
            // Any return value of removeFilteredItems is ignored, so only changes it makes to list
            // itself reach the adapter.
            GameFilterManager.getInstance().removeFilteredItems(list);
            MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) holder.recyclerView.getAdapter();
            multiTypeAdapter.setItems(list);
            // The whole inner list is redrawn after each bind, because the items are swapped
            // without a diff.
            holder.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View inflate = inflater.inflate(R.layout.item_main_home_vertical_rv,parent,false);
        return new ViewHolder(inflate);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            MultiTypeAdapter adapter = new MultiTypeAdapter();
            MainHomeLemuroidVerDelegate verDelegate = new MainHomeLemuroidVerDelegate(itemClickListener);
            adapter.register(HomeGameCardBean.class, verDelegate);
            // Every card gets 19dp on both sides. The first card gets 18dp above it and the rest
            // get 24dp; for example, cards 0, 1 and 2 sit 18dp, 24dp and 24dp below what precedes
            // them.
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int childAdapterPosition = parent.getChildAdapterPosition(view);

                    outRect.left = DensityUtils.dpToPx(19);
                    outRect.right = DensityUtils.dpToPx(19);

                    if (childAdapterPosition == 0) {
                        outRect.top = DensityUtils.dpToPx(18);
                    } else {
                        outRect.top = DensityUtils.dpToPx(24);
                    }

                }
            });
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            // LinearLayoutManager defaults to vertical. With nested scrolling off and prefetch set
            // to 10, the outer list can lay out ten cards ahead of time when this section comes
            // into view.
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            layoutManager.setInitialPrefetchItemCount(10);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);

        }
    }
}
