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
import io.melrevan.virtualapp.bean.MainHomeDiscountActiveBean;
import io.melrevan.virtualapp.bean.MainHomeDiscountActiveFirstBean;
import io.melrevan.virtualapp.bean.MainHomeDiscountActiveWrap;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 限时活动横滑列表: the row's games as discount tiles side by side; the first game gets the large
 * first tile (MainDiscountActiveFirstDelegate), the others the common one.
 */
public class MainDiscountActiveRvDelegate extends ItemViewBinder<MainHomeDiscountActiveWrap, MainDiscountActiveRvDelegate.ViewHolder> {
    private final OnItemClickListener<MainHomeDiscountActiveBean> itemClickListener;

    public MainDiscountActiveRvDelegate(OnItemClickListener<MainHomeDiscountActiveBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_main_home_horizon_rv, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MainHomeDiscountActiveWrap item) {
        List<Object> tiles = new ArrayList<>();
        if (item.getList() != null) {
            for (int i = 0; i < item.getList().size(); i++) {
                HomeGameCardBean card = item.getList().get(i);
                tiles.add(i == 0 ? card.getMainHomeDiscountActiveFirstBean() : card.getMainHomeDiscountActiveBean());
            }
        }
        holder.adapter.setItems(tiles);
        holder.adapter.notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        final MultiTypeAdapter adapter = new MultiTypeAdapter();

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            adapter.register(MainHomeDiscountActiveFirstBean.class, new MainDiscountActiveFirstDelegate(itemClickListener));
            adapter.register(MainHomeDiscountActiveBean.class, new MainDiscountActiveDelegate(itemClickListener));
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.left = DensityUtils.dp2px(6f);
                    outRect.right = DensityUtils.dp2px(6f);
                }
            });
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(adapter);
        }
    }
}
