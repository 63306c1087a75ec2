/*
 * Draws one discovery section: a title, a "more" label and a horizontal list of the section's
 * games. Each ViewHolder builds its nested list once, with its own MultiTypeAdapter using
 * DiscoverGameStyle2ItemDelegate, spacing rules and a horizontal layout manager. onBindViewHolder
 * then hands the section's list to GameFilterManager, swaps that list into the nested adapter and
 * sets the title. Game taps go to the listener passed in, while the "more" label navigates from
 * the stored activity.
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

import io.melrevan.virtualapp.bean.DiscoverGameStyleBean;
import io.melrevan.virtualapp.manager.GameFilterManager;
import io.melrevan.virtualapp.ui.common.CommonCategoryGameActivity;
import io.melrevan.virtualapp.ui.gamemenu.GameMenuDetailActivity;
import io.melrevan.virtualapp.view.StrokeTextView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.ItemViewBinder;

public class DiscoverGameStyle2RvDelegate extends ItemViewBinder<DiscoverGameStyleBean, DiscoverGameStyle2RvDelegate.ViewHolder> {

    private final Activity activity;
    private final OnItemClickListener<DiscoverGameStyleBean.ListGame> itemClickListener;

    public DiscoverGameStyle2RvDelegate(Activity activity, OnItemClickListener<DiscoverGameStyleBean.ListGame> itemClickListener) {
        this.activity = activity;
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull final DiscoverGameStyleBean item) {
        // The adapter is installed in the ViewHolder constructor; this check only skips the refill
        // when none is attached.
        if (viewHolder.recyclerView.getAdapter() != null) {
            List<DiscoverGameStyleBean.ListGame> list = item.getList();
            // The adapter receives the same list object the filter was given, so it shows whatever
            // the filter leaves in it.
            GameFilterManager.getInstance().removeFilteredItems(list);
            ((MultiTypeAdapter) viewHolder.recyclerView.getAdapter()).setItems(list);
            // The whole list is replaced, so every tile is redrawn rather than diffed.
            viewHolder.recyclerView.getAdapter().notifyDataSetChanged();
        }
        viewHolder.tvTitle.setText(item.getName());
        viewHolder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // style -1 opens the game menu detail, others the category list
                if (item.getStyle()==-1) {
                    GameMenuDetailActivity.start(activity,item.getId());
                }else{
                    // Extras for CommonCategoryGameActivity, in insertion order. module_id is sent
                    // as a string, so id 42 becomes "42", while type is the integer 2.
                    Map<String, Object> map = new LinkedHashMap<>();
                    map.put("name", item.getName());
                    map.put("module_id", String.valueOf(item.getId()));
                    map.put("type", 2);
                    ActivityNavigator.startActivity(activity, CommonCategoryGameActivity.class, map);
                }
            }
        });
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.item_discover_game_hori_delegate, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * The nested list is set up here, once per holder, so rebinding a recycled holder adds no
     * second decoration or adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerView_style)
        RecyclerView recyclerView;
        @BindView(R.id.tv_title)
        StrokeTextView tvTitle;
        @BindView(R.id.tv_more)
        StrokeTextView tvMore;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            MultiTypeAdapter adapter = new MultiTypeAdapter();
            // The tiles share this delegate's click listener, read from the enclosing instance.
            adapter.register(DiscoverGameStyleBean.ListGame.class, new DiscoverGameStyle2ItemDelegate(itemClickListener));
            // Spacing: the first tile gets 13dp on its left, every other tile 10dp, and the last
            // tile also gets 13dp on its right. With 3 tiles, positions 0, 1 and 2 get left 13, 10
            // and 10, and only position 2 gets right 13. A view without an adapter position reads
            // -1 and takes the 10dp case.
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int itemPosition = parent.getChildAdapterPosition(view);
                    if (itemPosition == 0) {
                        outRect.left = DensityUtils.dp2px(13f);
                    } else {
                        outRect.left = DensityUtils.dp2px(10f);
                    }
                    if (parent.getAdapter() != null) {
                        outRect.right = itemPosition == parent.getAdapter().getItemCount() - 1 ? DensityUtils.dp2px(13f) : 0;
                    }

                }
            });
            recyclerView.setHasFixedSize(true);
            // Drags stay in this horizontal list instead of being dispatched as nested scrolls to
            // scrolling parents.
            recyclerView.setNestedScrollingEnabled(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false);
            // Lets the outer list prefetch five tiles of this nested list when the section is
            // about to scroll into view.
            layoutManager.setInitialPrefetchItemCount(5);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
    }
}
