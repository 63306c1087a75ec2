package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.bean.HomeFindGridBottomBeanWrap;
import io.melrevan.virtualapp.bean.HomeGameCardBean;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 发现页底部双列网格: the row's games in a two-column grid (HomeFindGridBottomBeanWrap.getColumnNum()), drawn like the cloud bottom grid.
 */
public class HomeFindGridBottomRvDelegate extends ItemViewBinder<HomeFindGridBottomBeanWrap, HomeFindGridBottomRvDelegate.ViewHolder> {
    private final OnItemClickListener<HomeGameCardBean> itemClickListener;

    public HomeFindGridBottomRvDelegate(OnItemClickListener<HomeGameCardBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_main_home_grid_bottom_rv, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeFindGridBottomBeanWrap item) {
        // The adapter is made once per holder; binding swaps its list and redraws all of it.
        holder.adapter.setItems(item.getList());
        holder.adapter.notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        final MultiTypeAdapter adapter = new MultiTypeAdapter();

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            adapter.register(HomeGameCardBean.class, new MainCloudBottomDelegate(itemClickListener));
            recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2));
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.left = DensityUtils.dp2px(8f);
                    outRect.right = DensityUtils.dp2px(8f);
                    outRect.top = DensityUtils.dp2px(10f);
                    outRect.bottom = DensityUtils.dp2px(7f);
                }
            });
            recyclerView.setHasFixedSize(true);
            // The enclosing list does the scrolling.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(adapter);
        }
    }
}
