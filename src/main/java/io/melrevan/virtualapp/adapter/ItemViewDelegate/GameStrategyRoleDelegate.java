/*
 * Binds a role section and lets callers swap its grid contents later. Tag clicks go through one
 * tab delegate shared by all holders. It stores the picked tag per section id in checkedTags,
 * which decides the checked tab on the next bind, and looks up that section's holder in
 * holdersByLmId to make it currentHolder. updateRoleList then writes into that holder's grid, so a
 * list passed after a tag click lands in the section whose tag was clicked. Role cells are drawn
 * by GameStrategyRoleRvDelegate with the same listener.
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

import io.melrevan.virtualapp.bean.GameDetailStrategyBean;
import io.melrevan.virtualapp.bean.GameDetailStrategyRoleWrapBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds one role section: tag tabs, a four-column grid of roles and a "more" button. It keeps the
 * holder of the section whose tag was last clicked (or else the last bound) so updateRoleList can refresh it.
 */
public class GameStrategyRoleDelegate extends ItemViewBinder<GameDetailStrategyRoleWrapBean, GameStrategyRoleDelegate.ViewHolder> {

    /**
     * All fields used here are read only when a tag is clicked, after construction has finished,
     * so their declaration order below does not matter.
     */
    private final GameStrategyTabRvDelegate tabDelegate = new GameStrategyTabRvDelegate(new OnItemClickListener<Object>() {
        @Override
        public void onItemClick(Object obj, int position) {
            if (position == -2 &&
                    obj instanceof GameDetailStrategyBean.LmDataBean.TagListBean) {
                GameDetailStrategyBean.LmDataBean.TagListBean tagListBean = (GameDetailStrategyBean.LmDataBean.TagListBean) obj;
                checkedTags.put(tagListBean.getLmId(), tagListBean);
                // The holder comes from the last bind of that section id; if none was recorded,
                // currentHolder stays as it was.
                ViewHolder clicked = holdersByLmId.get(tagListBean.getLmId());
                if (clicked != null) {
                    currentHolder = clicked;
                }
            }
            // The outer listener is called after currentHolder has moved, so an updateRoleList
            // call made from inside it already targets the clicked section.
            listener.onItemClick(obj,position);
        }
    });
    private final OnItemClickListener<Object> listener;
    private final Map<Integer, GameDetailStrategyBean.LmDataBean.TagListBean> checkedTags;
    private ViewHolder currentHolder;
    /**
     * Maps a section id to the holder last bound for it; a later bind with the same id overwrites
     * the entry.
     */
    private final Map<Integer, ViewHolder> holdersByLmId = new HashMap<>();

    public GameStrategyRoleDelegate(OnItemClickListener<Object> listener) {
        this.listener = listener;
        this.checkedTags = new HashMap<>();
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GameDetailStrategyRoleWrapBean item) {
        // The last bound holder is reachable from updateRoleList until a tag click selects another.
        currentHolder = holder;
        holdersByLmId.put(item.getLmDataBean().getLmId(), holder);
        List<GameDetailStrategyBean.LmDataBean.TagListBean> typeBeans = item.getLmDataBean().getTagList();
        holder.mTitleTv.setText(item.getLmDataBean().getTitle());

        if (typeBeans != null && typeBeans.size() > 0) {
            holder.mTypeRv.setVisibility(View.VISIBLE);
            for (int i = 0; i < typeBeans.size(); i++) {
                GameDetailStrategyBean.LmDataBean.TagListBean gameStrategyTypeBean = typeBeans.get(i);
                // Tags are stamped with their section's id and type so the tab delegate's click
                // can find this section in checkedTags and holdersByLmId.
                gameStrategyTypeBean.setLmId(item.getLmDataBean().getLmId());
                gameStrategyTypeBean.setType(item.getLmDataBean().getType());
                if (checkedTags.containsKey(gameStrategyTypeBean.getLmId())) {
                    // A tag is checked when it equals any stored pick, since containsValue scans
                    // every section's entry. Otherwise the first tab is checked: four tags give
                    // true, false, false, false.
                    gameStrategyTypeBean.setCheck(checkedTags.containsValue(gameStrategyTypeBean));
                } else {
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

        // The cap here is twelve. With 15 roles the button shows and 12 are drawn; with exactly 12
        // it hides and all 12 are drawn.
        holder.tvMore.setVisibility(item.getLmDataBean().getDataList().size() > 12 ? View.VISIBLE : View.GONE);
        if (holder.recyclerView.getAdapter() != null) {
            List<GameDetailStrategyBean.LmDataBean.DataListBean> roles = item.getLmDataBean().getDataList();
            if (roles.size() > 12) {
                // A copy of the first twelve is shown; the bean's own list stays whole.
                roles = new ArrayList<>(roles.subList(0, 12));
            }
            ((MultiTypeAdapter) holder.recyclerView.getAdapter()).setItems(roles);
            holder.recyclerView.getAdapter().notifyDataSetChanged();
        }
        holder.tvMore.setOnClickListener(v -> {
            if (listener != null) {
                // -1 marks a more-button click and carries the whole section bean.
                listener.onItemClick(item, -1);
            }
        });
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View contentView = inflater.inflate(R.layout.item_game_strategy_role, viewGroup, false);
        return new ViewHolder(contentView);
    }

    /**
     * Inner class, so holders share the outer tabDelegate and listener.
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
            ButterKnife.bind(this, view);

            // Roles are laid out four per row; the decoration spacing is given in dp and converted
            // with DensityUtils.dp2px.
            recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(),4));
            recyclerView.addItemDecoration(new SpacingDecoration(DensityUtils.dp2px(14.0F), DensityUtils.dp2px(15.0F),false));
            MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter();
            multiTypeAdapter.register(GameDetailStrategyBean.LmDataBean.DataListBean.class, new GameStrategyRoleRvDelegate(listener));
            recyclerView.setAdapter(multiTypeAdapter);

            tagAdapter = new MultiTypeAdapter();
            // Every holder registers the same tabDelegate, which is how a click in any section
            // updates the shared checkedTags and currentHolder.
            tagAdapter.register(GameDetailStrategyBean.LmDataBean.TagListBean.class, tabDelegate);
            mTypeRv.setLayoutManager(new GridLayoutManager(view.getContext(), 4));
            mTypeRv.addItemDecoration(new SpacingDecoration(0, DensityUtils.dp2px(4.0F),false));
            mTypeRv.setAdapter(tagAdapter);
        }

    }

    /**
     * Swaps the role grid's items on the holder of the section whose tag was last clicked, or else
     * the holder bound most recently. It does nothing before the first bind.
     */
    public void updateRoleList(List<GameDetailStrategyBean.LmDataBean.DataListBean> dataList) {
        // The given list is set as is, without the twelve-item cap used in binding, and tvMore's
        // visibility is left unchanged.
        if (currentHolder != null && currentHolder.recyclerView.getAdapter() != null) {
            ((MultiTypeAdapter) currentHolder.recyclerView.getAdapter()).setItems(dataList);
            currentHolder.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
