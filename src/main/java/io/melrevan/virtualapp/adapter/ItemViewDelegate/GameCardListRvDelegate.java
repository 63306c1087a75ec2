package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.bean.HomeGameCardBean;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * A home row whose games sit in a nested list (layout with a recyclerView): the row's wrap hands over
 * its cards, each drawn by cardBinder(), laid out by layoutManager(), spaced by the given dp offsets.
 */
public abstract class GameCardListRvDelegate<W> extends ItemViewBinder<W, GameCardListRvDelegate.ViewHolder> {
    protected final OnItemClickListener<HomeGameCardBean> itemClickListener;
    private final int layoutId;
    private final float sideDp;
    private final float topDp;
    private final float bottomDp;

    protected GameCardListRvDelegate(OnItemClickListener<HomeGameCardBean> itemClickListener, int layoutId,
                                     float sideDp, float topDp, float bottomDp) {
        this.itemClickListener = itemClickListener;
        this.layoutId = layoutId;
        this.sideDp = sideDp;
        this.topDp = topDp;
        this.bottomDp = bottomDp;
    }

    protected abstract List<?> cards(W item);

    protected abstract ItemViewBinder<HomeGameCardBean, ?> cardBinder();

    protected abstract RecyclerView.LayoutManager layoutManager(Context context);

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(layoutId, parent, false);
        ViewHolder holder = new ViewHolder(root);
        holder.adapter.register(HomeGameCardBean.class, cardBinder());
        holder.recyclerView.setLayoutManager(layoutManager(root.getContext()));
        holder.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = DensityUtils.dp2px(sideDp);
                outRect.right = DensityUtils.dp2px(sideDp);
                outRect.top = DensityUtils.dp2px(topDp);
                outRect.bottom = DensityUtils.dp2px(bottomDp);
            }
        });
        holder.recyclerView.setHasFixedSize(true);
        // The enclosing list does the scrolling.
        holder.recyclerView.setNestedScrollingEnabled(false);
        holder.recyclerView.setAdapter(holder.adapter);
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull W item) {
        // The adapter is made once per holder; binding swaps its list and redraws all of it.
        holder.adapter.setItems(cards(item));
        holder.adapter.notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final RecyclerView recyclerView;
        final MultiTypeAdapter adapter = new MultiTypeAdapter();

        ViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }
}
