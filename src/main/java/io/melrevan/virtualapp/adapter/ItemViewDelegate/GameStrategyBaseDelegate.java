/*
 * Binds one strategy section per GameDetailStrategyBaseWrapBean: a title, a four-column tag grid,
 * a three-column grid of up to nine entries and a more link. Tag clicks from every section pass
 * through one shared tabDelegate, which stores the tag in checkedTags under its section id, makes
 * that section's holder from holdersByLmId the currentHolder if it has been bound, then forwards
 * the click. updateDataList writes into currentHolder, so it has effect only after a bind.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.SpacingDecoration;
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.bean.GameDetailStrategyBaseWrapBean;
import io.melrevan.virtualapp.bean.GameDetailStrategyBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.ItemViewBinder;

public class GameStrategyBaseDelegate extends ItemViewBinder<GameDetailStrategyBaseWrapBean, GameStrategyBaseDelegate.ViewHolder> {

    /**
     * The holder of the section whose tag was last clicked, or else the last bound one.
     * updateDataList writes to that holder alone.
     */
    private ViewHolder currentHolder;
    /**
     * Maps a section id to the holder last bound for it; entries are added or replaced on bind but
     * never removed, so a recycled holder can stay listed under an earlier id too.
     */
    private final Map<Integer, ViewHolder> holdersByLmId = new HashMap<>();
    private final OnItemClickListener<Object> clickListener;
    /**
     * One instance serves the tag adapters of all holders. Its listener reads checkedTags only
     * when a click arrives, which is after the constructor has assigned it.
     */
    private final GameStrategyTabRvDelegate tabDelegate = new GameStrategyTabRvDelegate(new OnItemClickListener<Object>() {
        @Override
        public void onItemClick(Object bean, int type) {
            // Only a -2 event carrying a tag changes state, and currentHolder moves only if that
            // section has been bound; every event, of any type, is still forwarded below.
            if (type == -2 && bean instanceof GameDetailStrategyBean.LmDataBean.TagListBean) {
                GameDetailStrategyBean.LmDataBean.TagListBean tagListBean = (GameDetailStrategyBean.LmDataBean.TagListBean) bean;
                checkedTags.put(tagListBean.getLmId(), tagListBean);
                ViewHolder clicked = holdersByLmId.get(tagListBean.getLmId());
                if (clicked != null) {
                    currentHolder = clicked;
                }
            }
            clickListener.onItemClick(bean, type);
        }
    });

    /**
     * Maps a section id to the tag last clicked in that section; entries persist across rebinds
     * and drive the checked state set on bind.
     */
    private final Map<Integer, GameDetailStrategyBean.LmDataBean.TagListBean> checkedTags;

    public GameStrategyBaseDelegate(OnItemClickListener<Object> clickListener) {
        this.clickListener = clickListener;
        checkedTags = new HashMap<>();
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_game_strategy_base, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GameDetailStrategyBaseWrapBean item) {
        // Every bind moves currentHolder, so a later bind overrides the holder chosen by a tag
        // click.
        currentHolder = holder;
        holdersByLmId.put(item.getLmDataBean().getLmId(), holder);
        List<GameDetailStrategyBean.LmDataBean.TagListBean> tagList = item.getLmDataBean().getTagList();

        holder.mTitleTv.setText(item.getLmDataBean().getTitle());

        if (tagList != null && tagList.size() > 0) {
            holder.mTypeRv.setVisibility(View.VISIBLE);
            for (int i = 0; i < tagList.size(); i++) {
                GameDetailStrategyBean.LmDataBean.TagListBean bean = tagList.get(i);
                // Stamping the section id and type onto each tag lets the click listener find its
                // section through holdersByLmId.
                bean.setLmId(item.getLmDataBean().getLmId());
                bean.setType(item.getLmDataBean().getType());
                // Once a section has a clicked tag, a tag is checked when it equals any stored
                // clicked tag from any section; until then only the first is checked. For tags A,
                // B and C, no click checks A; after clicking B, only B is checked if equals tells
                // the tags apart.
                if (checkedTags.containsKey(bean.getLmId())) {
                    bean.setCheck(checkedTags.containsValue(bean));
                } else {
                    bean.setCheck(i == 0);
                }
            }

            if (holder.typeAdapter != null) {
                holder.typeAdapter.setItems(tagList);
                holder.typeAdapter.notifyDataSetChanged();
            }
        } else {
            // A null or empty tag list hides the tag grid and leaves its adapter's items as they
            // were.
            holder.mTypeRv.setVisibility(View.GONE);
        }

        // The more link depends on the full size. For example, ten entries show the link and nine
        // of them.
        holder.tvMore.setVisibility(item.getLmDataBean().getDataList().size() > 9 ? View.VISIBLE : View.GONE);

        if (holder.recyclerView.getAdapter() != null) {
            // A copy of the first nine is shown, so the bean's own list stays whole across rebinds.
            List<GameDetailStrategyBean.LmDataBean.DataListBean> dataList = item.getLmDataBean().getDataList();
            if (dataList.size() > 9) {
                dataList = new ArrayList<>(dataList.subList(0, 9));
            }
            ((MultiTypeAdapter) holder.recyclerView.getAdapter()).setItems(dataList);
            holder.recyclerView.getAdapter().notifyDataSetChanged();
        }

        // The more link reports the whole wrapper bean with code -1, and the listener is replaced
        // on each bind to capture the current item.
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(item, -1);
                }
            }
        });
    }

    /**
     * This replaces the entries of the holder of the section whose tag was last clicked, or else
     * the last bound holder. Before any bind it does nothing.
     */
    public void updateDataList(List<GameDetailStrategyBean.LmDataBean.DataListBean> dataList) {
        if (currentHolder != null) {
            // Unlike a bind, the list is shown as given with no nine-entry cap, and the more link
            // is not updated.
            if (currentHolder.recyclerView.getAdapter() != null) {
                ((MultiTypeAdapter) currentHolder.recyclerView.getAdapter()).setItems(dataList);
                currentHolder.recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GameDetailStrategyBaseWrapBean item, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, item, payloads);
    }

    /**
     * Non-static, so it can reach clickListener and tabDelegate of the enclosing binder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.gelaiyun.cloud.R.id.title)
        StrokeTextView mTitleTv;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.tv_more)
        TextView tvMore;
        @BindView(R.id.rv_strategy_type)
        RecyclerView mTypeRv;

        public MultiTypeAdapter typeAdapter;
        private final MultiTypeAdapter dataAdapter;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
            recyclerView.addItemDecoration(new SpacingDecoration(DensityUtils.dpToPx(9.0F), DensityUtils.dpToPx(14.0F), false));
            dataAdapter = new MultiTypeAdapter();
            dataAdapter.register(GameDetailStrategyBean.LmDataBean.DataListBean.class, new GameStrategyBaseRvDelegate(clickListener));
            recyclerView.setAdapter(dataAdapter);

            typeAdapter = new MultiTypeAdapter();
            typeAdapter.register(GameDetailStrategyBean.LmDataBean.TagListBean.class, tabDelegate);

            mTypeRv.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
            mTypeRv.addItemDecoration(new SpacingDecoration(0, DensityUtils.dpToPx(6.0F), false));
            mTypeRv.setAdapter(typeAdapter);

        }
    }
}
