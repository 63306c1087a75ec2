/*
 * Renders one home-page section as a row with a title, a "more" link and a horizontally scrolling
 * strip of game cards. Each row holder builds its own MultiTypeAdapter in its constructor,
 * registering MainHomeHorCommonDelegate for card beans. Later, onBindViewHolder passes the
 * section's card list through GameFilterManager and then hands it to that adapter. The delegate
 * keeps the last adapter it fed so refresh() can redraw that strip. Tapping "more" opens
 * QqMoreGameListActivity with the section's id and name.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.app.Activity;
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
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.bean.MainHomeHorizonCommonBeanWrap;
import io.melrevan.virtualapp.manager.GameFilterManager;
import io.melrevan.virtualapp.ui.category.QqMoreGameListActivity;
import io.melrevan.virtualapp.view.StrokeTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class MainQqHorizonRvDelegate extends ItemViewBinder<MainHomeHorizonCommonBeanWrap, MainQqHorizonRvDelegate.ViewHolder> {
    private final Activity activity;

    /**
     * Handed to each inner card delegate created by the row holders, so card taps in every row
     * reach this one listener.
     */
    private final OnItemClickListener<HomeGameCardBean> itemClickListener;

    /**
     * Set in onBindViewHolder to the inner adapter of the most recently bound row, replacing any
     * earlier one. It stays null before the first bind, and refresh() then does nothing.
     */
    private MultiTypeAdapter adapter;

    public MainQqHorizonRvDelegate(Activity activity, OnItemClickListener<HomeGameCardBean> itemClickListener) {
        this.activity = activity;
        this.itemClickListener = itemClickListener;
    }

    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MainHomeHorizonCommonBeanWrap item) {
        // The ViewHolder constructor installs a MultiTypeAdapter, so this branch runs on binds.
        // The check guards the casts below.
        if (holder.recyclerView.getAdapter() != null) {
            List<HomeGameCardBean> datas = item.getList();
            // The bean's list goes through GameFilterManager before setItems. The strip shows
            // whatever that list holds after the call.
            GameFilterManager.getInstance().removeFilteredItems(datas);
            ((MultiTypeAdapter) holder.recyclerView.getAdapter()).setItems(datas);
            // setItems only swaps the backing list, so this full notify is what makes the strip
            // redraw with the new cards.
            holder.recyclerView.getAdapter().notifyDataSetChanged();
            adapter = (MultiTypeAdapter) holder.recyclerView.getAdapter();
        }

        holder.tvTitle.setText(item.getName());
        // The listener is replaced on every bind so the lambda captures the current section. A
        // recycled holder keeps no link to the section it showed before. The id is sent as text,
        // so id 12 becomes the string "12" in the extras map.
        holder.tvMore.setOnClickListener(v -> {
            Map<String, Object> intentMap = new HashMap<>();
            intentMap.put("id", String.valueOf(item.getId()));
            intentMap.put("name", item.getName());
            ActivityNavigator.startActivity(activity, QqMoreGameListActivity.class, intentMap);
        });
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_main_home_horizon_common, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerView_style)
        RecyclerView recyclerView;
        @BindView(R.id.tv_title)
        StrokeTextView tvTitle;
        @BindView(R.id.tv_more)
        StrokeTextView tvMore;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // One inner adapter per holder, created once and reused across binds. Only its items
            // change in onBindViewHolder.
            MultiTypeAdapter adapter = new MultiTypeAdapter();
            adapter.register(HomeGameCardBean.class, new MainHomeHorCommonDelegate(itemClickListener));
            // Wider spacing before the first and after the last card
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Offsets are in dp, converted by DensityUtils. The first card gets 13 on the
                    // left and the others 10, and only the last card gets 13 on the right. With
                    // three cards, positions 0, 1 and 2 get left 13, 10, 10 and right 0, 0, 13.
                    int position = parent.getChildAdapterPosition(view);
                    if (position == 0) {
                        outRect.left = DensityUtils.dp2px(13.0F);
                    } else {
                        outRect.left = DensityUtils.dp2px(10.0F);
                    }
                    // Right is set only when an adapter is attached. Otherwise it keeps the value
                    // from super.
                    if (parent.getAdapter() != null) {
                        outRect.right = position == parent.getAdapter().getItemCount() - 1 ? DensityUtils.dp2px(13.0F) : 0;
                    }
                }
            });
            recyclerView.setHasFixedSize(true);
            // Nested scrolling is turned off on the horizontal strip, which sits inside a
            // scrolling parent.
            recyclerView.setNestedScrollingEnabled(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false);
            // Sets how many cards the nested list prefetches when the outer list brings this row
            // close to the screen.
            layoutManager.setInitialPrefetchItemCount(5);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
    }
}
