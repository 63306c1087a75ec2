/*
 * Shows a horizontally scrolling strip of game-menu cards as one row of an outer list. Each outer
 * holder builds its own inner MultiTypeAdapter with HomeGameMenuHorizonListDelegate registered for
 * HomeGameMenuBean, passing along this binder's click listener. Binding a wrapper item swaps that
 * inner adapter's items and redraws the strip. A tap on any card therefore reaches the listener
 * given to this class, with the card's position inside the strip.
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

import io.melrevan.virtualapp.bean.HomeGameMenuBean;
import io.melrevan.virtualapp.bean.HomeGameMenuListBeanWrap;

import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.ItemViewBinder;

public class HomeGameMenuHorizonListRvDelegate extends ItemViewBinder<HomeGameMenuListBeanWrap, HomeGameMenuHorizonListRvDelegate.ViewHolder> {


    /**
     * Not used directly here; ViewHolder hands it to each inner HomeGameMenuHorizonListDelegate.
     */
    private final OnItemClickListener<HomeGameMenuBean> itemClickListener;

    public HomeGameMenuHorizonListRvDelegate(OnItemClickListener<HomeGameMenuBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeGameMenuListBeanWrap item) {
        // The constructor always installs an adapter, so for holders made here this check passes;
        // the cast assumes it is a MultiTypeAdapter.
        if (holder.recyclerView.getAdapter() != null) {
            ((MultiTypeAdapter) holder.recyclerView.getAdapter()).setItems(item.getHomeGameMenuBeans());
            // The whole strip is redrawn because the item list is replaced outright.
            holder.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View root = inflater.inflate(R.layout.item_main_home_horizon_rv, parent, false);
        return new ViewHolder(root);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            MultiTypeAdapter rvAdapter = new MultiTypeAdapter();
            // ViewHolder is a non-static inner class, so it can read the enclosing binder's
            // itemClickListener here.
            rvAdapter.register(HomeGameMenuBean.class,new HomeGameMenuHorizonListDelegate(itemClickListener));
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int position = parent.getChildAdapterPosition(view);
                    // The first card gets 13dp on its left and every later one 10dp, giving a
                    // wider lead-in than the gaps. A view reported as NO_POSITION (-1) falls into
                    // the 10dp branch.
                    if(position==0){
                        outRect.left = DensityUtils.dp2px(13);
                    }else {
                        outRect.left = DensityUtils.dp2px(10);
                    }
                }
            });
            // Keeps the inner horizontal list from taking part in the outer list's nested
            // scrolling.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(),RecyclerView.HORIZONTAL,false);
            // Lets the inner list prefetch two cards while the outer list scrolls this row into
            // view.
            layoutManager.setInitialPrefetchItemCount(2);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(rvAdapter);
        }
    }
}
