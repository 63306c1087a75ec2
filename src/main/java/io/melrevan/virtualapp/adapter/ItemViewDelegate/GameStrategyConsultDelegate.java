/*
 * Binds one consult section of a game strategy page: a title, a row of tag tabs in a four-column
 * grid, a vertical list of at most four entries and a "more" button. Tag clicks pass through one
 * tab delegate shared by every holder this binder creates. When a click arrives with position -2
 * and a TagListBean, it records that tag per section id in checkedTags, and the next bind reads
 * the map to decide which tab is checked. List entries are drawn by GameStrategyConsultRvDelegate.
 * Entry, tag and "more" clicks all reach the one listener given to the constructor, with -1
 * marking "more".
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.SpacingDecoration;
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.bean.GameDetailStrategyBean;
import io.melrevan.virtualapp.bean.GameDetailStrategyConsultWrapBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.ItemViewBinder;

public class GameStrategyConsultDelegate extends ItemViewBinder<GameDetailStrategyConsultWrapBean, GameStrategyConsultDelegate.ViewHolder> {

    /**
     * The anonymous listener reads listener and checkedTags only when a tag is clicked. By then
     * the constructor has set both, even though this initializer runs before the constructor body.
     */
    private final GameStrategyTabRvDelegate tabDelegate = new GameStrategyTabRvDelegate(new OnItemClickListener<Object>() {
        @Override
        public void onItemClick(Object obj, int position) {
            if (position == -2 && obj instanceof GameDetailStrategyBean.LmDataBean.TagListBean) {
                GameDetailStrategyBean.LmDataBean.TagListBean tagListBean = (GameDetailStrategyBean.LmDataBean.TagListBean) obj;
                // One entry per section id: a later pick in the same section replaces the earlier
                // one.
                checkedTags.put(tagListBean.getLmId(), tagListBean);
            }
            // Every tag click is forwarded after the map update, so the outer listener sees the
            // new pick already stored.
            listener.onItemClick(obj, position);
        }
    });
    private final OnItemClickListener<Object> listener;
    private final Map<Integer, GameDetailStrategyBean.LmDataBean.TagListBean> checkedTags;
    private ViewHolder currentHolder;

    public GameStrategyConsultDelegate(OnItemClickListener<Object> listener) {
        this.listener = listener;
        this.checkedTags = new HashMap<>();
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GameDetailStrategyConsultWrapBean item) {
        currentHolder = holder;
        List<GameDetailStrategyBean.LmDataBean.TagListBean> typeBeans = item.getLmDataBean().getTagList();
        holder.mTitleTv.setText(item.getLmDataBean().getTitle());

        if (typeBeans != null && typeBeans.size() > 0) {
            holder.mTypeRv.setVisibility(View.VISIBLE);
            for (int i = 0; i < typeBeans.size(); i++) {
                GameDetailStrategyBean.LmDataBean.TagListBean gameStrategyTypeBean = typeBeans.get(i);
                // Each tag is stamped with its section's id and type here, so a tag click carries
                // enough to tell which section it came from.
                gameStrategyTypeBean.setLmId(item.getLmDataBean().getLmId());
                gameStrategyTypeBean.setType(item.getLmDataBean().getType());
                if (checkedTags.containsKey(gameStrategyTypeBean.getLmId())) {
                    // containsValue compares against every stored tag with equals, so a tag is
                    // checked when it equals any section's recorded pick, not only this section's.
                    gameStrategyTypeBean.setCheck(checkedTags.containsValue(gameStrategyTypeBean));
                } else {
                    // Until a tag of this section is clicked, the first tab is checked: for three
                    // tags the flags become true, false, false.
                    gameStrategyTypeBean.setCheck(i == 0);
                }
            }
            if (holder.tagAdapter != null) {
                holder.tagAdapter.setItems(typeBeans);
                holder.tagAdapter.notifyDataSetChanged();
            }
        } else {
            holder.mTypeRv.setVisibility(View.GONE);
        }

        // Visibility is decided from the full size. With 5 entries the button shows, and only 4
        // are displayed.
        holder.tvMore.setVisibility(item.getLmDataBean().getDataList().size() > 4 ? View.VISIBLE : View.GONE);
        if (holder.recyclerView.getAdapter() != null) {
            // 超过4条时只显示前4条
            List<?> dataList = item.getLmDataBean().getDataList();
            if (dataList.size() > 4) {
                // A copy of the first 4 is shown, so the bean's own list stays whole across
                // rebinds.
                dataList = new ArrayList<>(dataList.subList(0, 4));
            }
            ((MultiTypeAdapter) holder.recyclerView.getAdapter()).setItems(dataList);
            holder.recyclerView.getAdapter().notifyDataSetChanged();
        }
        // Position -1 marks a more-button click, and the whole wrap bean is passed rather than a
        // list entry.
        holder.tvMore.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item, -1);
            }
        });
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View contentView = inflater.inflate(R.layout.item_game_strategy_consult, viewGroup, false);
        return new ViewHolder(contentView);
    }

    /**
     * Inner, not static, so holders reach listener and tabDelegate; all holders therefore share
     * one tab delegate and one checkedTags map.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rv_strategy_type)
        RecyclerView mTypeRv;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.tv_more)
        TextView tvMore;
        @BindView(com.gelaiyun.cloud.R.id.title)
        StrokeTextView mTitleTv;

        public MultiTypeAdapter tagAdapter;

        ViewHolder(@NonNull View view) {
            super(view);
            // Binding must come first, because the view fields used below are null until
            // ButterKnife fills them.
            ButterKnife.bind(this, view);

            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false));
            MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter();
            // Each holder gets its own entry adapter, but that adapter reports to the same
            // listener as the section.
            multiTypeAdapter.register(GameDetailStrategyBean.LmDataBean.DataListBean.class, new GameStrategyConsultRvDelegate(listener));
            recyclerView.setAdapter(multiTypeAdapter);

            tagAdapter = new MultiTypeAdapter();
            tagAdapter.register(GameDetailStrategyBean.LmDataBean.TagListBean.class, tabDelegate);
            mTypeRv.setLayoutManager(new GridLayoutManager(view.getContext(), 4));
            mTypeRv.addItemDecoration(new SpacingDecoration(0, DensityUtils.dp2px(4.0F),false));
            mTypeRv.setAdapter(tagAdapter);
        }

    }
}
