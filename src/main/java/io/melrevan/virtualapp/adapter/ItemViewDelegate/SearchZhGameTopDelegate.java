/*
 * Renders the top search-result card for one game and routes its taps. onBindViewHolder fills the
 * game's logo, score, phrase, name and at most three tag chips, and wires the start button. It
 * then calls bindNotices to rebuild the notice rows from the custom and tool lists, and feeds the
 * info list into the strategy carousel. Each notice chip takes its icon, text colour and
 * background from three switch lookups keyed by the entry's name. Row taps end in jump, or in
 * SearchToolActivity when several tools are folded into one row. The nested ViewHolder creates one
 * MultiTypeAdapter per holder and attaches it to a horizontal RecyclerView of
 * SearchZhStrategyDelegate cards.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.bean.GameDetailStrategyBean;
import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.bean.SearchToolBean;
import io.melrevan.virtualapp.bean.SearchZhGameTopBean;
import io.melrevan.virtualapp.bean.TagListBean;
import io.melrevan.virtualapp.ui.detail.GameDetailActivity;
import io.melrevan.virtualapp.ui.func.FunctionActivity;
import io.melrevan.virtualapp.ui.gamemenu.GameMenuDetailActivity;
import io.melrevan.virtualapp.ui.home.BaseMainHomeListFragment;
import io.melrevan.virtualapp.ui.search.SearchToolActivity;
import io.melrevan.virtualapp.view.RoundWithWaterImageView;
import io.melrevan.virtualapp.view.StrokeTextView;
import io.melrevan.virtualapp.view.SwGameListBtn;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Registered with a MultiTypeAdapter for SearchZhGameTopBean items; onCreateViewHolder builds a
 * holder, and onBindViewHolder runs on every bind of a possibly recycled holder.
 */
public class SearchZhGameTopDelegate extends ItemViewBinder<SearchZhGameTopBean, SearchZhGameTopDelegate.ViewHolder> {

    /**
     * Chooses a screen by jump_type. Values 1 and 3 open FunctionActivity with type 33, the title
     * as content and jump_assoc_url as url. Values 2 and 5 open GameDetailActivity, and 4 opens
     * GameMenuDetailActivity, each with jump_assoc_id. Any other value does nothing.
     */
    static void jump(SearchZhGameTopBean.CustomListBean bean) {
        // Every branch starts from the Activity returned by ActivityUtils.getTopActivity(), not from the clicked view's
        // context.
        Activity mainActivity = ActivityUtils.getTopActivity();
        // For example, jump_type 3 takes this branch exactly like 1; the bundle keys "type",
        // "content" and "url" are what FunctionActivity receives.
        if (bean.getJump_type() == 1 || bean.getJump_type() == 3) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 33);
            bundle.putString("content", bean.getTitle());
            bundle.putString("url", bean.getJump_assoc_url());
            ActivityNavigator.startActivity(mainActivity, FunctionActivity.class, bundle);
        } else if (bean.getJump_type() == 2) {
            // 游戏详情
            GameDetailActivity.startDetail(ActivityUtils.getTopActivity(), bean.getJump_assoc_id());
        } else if (bean.getJump_type() == 4) {
            // 游戏合集
            GameMenuDetailActivity.start(mainActivity, bean.getJump_assoc_id());
        } else if (bean.getJump_type() == 5) {
            GameDetailActivity.startDetail(mainActivity, bean.getJump_assoc_id());
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SearchZhGameTopBean item) {
        // The game info is dereferenced directly, so each item must carry one.
        HomeGameCardBean gameInfo = item.getGameInfo();
        holder.ivAvatar.loadImage(gameInfo.getLlLogo(), gameInfo.getCorner());
        holder.tvScore.setText(gameInfo.getScore());
        holder.tvGamePhrase.setText(gameInfo.getGamePhrase());
        String name = gameInfo.getName();
        holder.tvGameName.setText(name);
        // Holders are recycled, so chips from the previously bound game must be removed before
        // adding new ones or they would pile up.
        holder.llTabContainerThree.removeAllViews();
        // With a null tag list no chips are added and the container stays empty.
        if (gameInfo.getTagList() != null && gameInfo.getTagList() != null) {
            for (int i = 0; i < gameInfo.getTagList().size(); i++) {
                TagListBean bean = gameInfo.getTagList().get(i);
                TextView textView = new TextView(holder.itemView.getContext());
                // When getHightTag() is 1, only the first chip gets the orange, centred,
                // highlighted look; every other chip gets the grey colour resource.
                if (i == 0 && gameInfo.getHightTag() == 1) {
                    textView.setTextColor(0xFFFF9900);
                    textView.setGravity(Gravity.CENTER);
                    textView.setBackgroundResource(R.drawable.bg_high_light_tab);
                } else {
                    textView.setTextColor(
                            holder.itemView.getContext()
                                    .getResources()
                                    .getColor(R.color.color_999));
                }
                // Highlighted lists pad the first chip 5dp sideways and 2dp vertically, the second
                // 6dp on the left and later ones 8dp on the left. Plain lists pad every chip 8dp
                // on the right.
                if (gameInfo.getHightTag() == 1) {
                    if (i == 0) {
                        textView.setPadding(
                                DensityUtils.dp2px(5.0F),
                                DensityUtils.dp2px(2.0F),
                                DensityUtils.dp2px(5.0F),
                                DensityUtils.dp2px(2.0F)
                        );
                    } else {
                        if (i == 1) {
                            textView.setPadding(
                                    DensityUtils.dp2px(6.0F),
                                    0,
                                    0,
                                    0
                            );
                        } else {
                            textView.setPadding(DensityUtils.dp2px(8.0F), 0, 0, 0);
                        }
                    }
                } else {
                    textView.setPadding(0, 0, DensityUtils.dp2px(8.0F), 0);
                }
                // setTextSize with a float uses sp units by default.
                textView.setTextSize(10.0F);
                textView.setSingleLine(true);
                textView.setText(bean.getName());
                holder.llTabContainerThree.addView(textView);
                // Stops after index 2, so a list of five tags shows only indices 0, 1 and 2.
                if (i == 2) {
                    break;
                }
            }
        }
        // Setting any listener makes the card body clickable, so taps on it are consumed here
        // instead of reaching the views behind it.
        holder.layoutGameItem.setOnClickListener(v -> {
            // 消费点击事件，不做处理
        });
        // The button gets the game info before the listener reads its selected state.
        holder.tvStart.setGameInfo(gameInfo);
        holder.tvStart.setOnClickListener(v -> {
            // The code passed to openGameByPosition is 1005 when the button is selected. Otherwise
            // it is 1004 for a booking game (getBookingGame() == 1) or 1001. The row context is
            // cast to AppCompatActivity, so the list must be hosted in one.
            if (holder.tvStart.isSelected()) {
                BaseMainHomeListFragment.openGameByPosition((AppCompatActivity) holder.itemView.getContext(), gameInfo, 1005);
            } else {
                if (gameInfo.getBookingGame() == 1) {
                    BaseMainHomeListFragment.openGameByPosition((AppCompatActivity) holder.itemView.getContext(), gameInfo, 1004);
                } else {
                    BaseMainHomeListFragment.openGameByPosition((AppCompatActivity) holder.itemView.getContext(), gameInfo, 1001);
                }
            }
        });
        // Notices are rebuilt on every bind, independent of the tag chips above.
        bindNotices(holder, item);
        // The strategy group is shown only for a non-null, non-empty info list.
        if (item.getInfoList() != null && item.getInfoList().size() > 0) {
            holder.strategyGroup.setVisibility(View.VISIBLE);
        } else {
            holder.strategyGroup.setVisibility(View.GONE);
        }
        // Only a non-empty list replaces the carousel items, followed by a full refresh. The
        // adapter is created in the holder constructor, so it is non-null here.
        if (holder.adapter != null && item.getInfoList() != null && item.getInfoList().size() > 0) {
            holder.adapter.setItems(item.getInfoList());
            holder.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Maps an entry name to its chip icon. Unknown names fall back to the same icon as "公告". The
     * name must be non-null, because a switch on a null String throws NullPointerException.
     */
    private int getNoticeIcon(SearchZhGameTopBean.CustomListBean customListBean) {
        // The initial value is always overwritten, since the default case also assigns.
        int noticeIcon = 0;
        String name = customListBean.getName();
        switch (name) {
            case "公告":
                noticeIcon = R.drawable.bz_search_notice_gg_icon;
                break;
            case "礼包":
                noticeIcon = R.drawable.bz_search_notice_lb_icon;
                break;
            case "攻略":
                noticeIcon = R.drawable.bz_search_notice_gl_icon;
                break;
            case "事件":
                noticeIcon = R.drawable.bz_search_notice_sj_icon;
                break;
            case "开服":
                noticeIcon = R.drawable.bz_search_notice_kf_icon;
                break;
            case "招募":
                noticeIcon = R.drawable.bz_search_notice_zm_icon;
                break;
            case "爆料":
                noticeIcon = R.drawable.bz_search_notice_bl_icon;
                break;
            case "工具":
                noticeIcon = R.drawable.bz_search_notice_gj_icon;
                break;
            case "活动":
                noticeIcon = R.drawable.bz_search_notice_hd_icon;
                break;
            case "游戏":
                noticeIcon = R.drawable.bz_search_notice_yx_icon;
                break;
            default:
                noticeIcon = R.drawable.bz_search_notice_gg_icon;
        }
        return noticeIcon;
    }

    /**
     * Maps an entry name to the chip text colour. Unknown names get the same colour as "公告" and
     * "礼包". A null name throws, just as in getNoticeIcon.
     */
    private int getNoticeColor(SearchZhGameTopBean.CustomListBean customListBean) {
        int noticeColor = 0;
        String name = customListBean.getName();
        switch (name) {
            case "公告":
                noticeColor = Color.parseColor("#FF5E42");
                break;
            case "礼包":
                noticeColor = Color.parseColor("#FF5E42");
                break;
            case "攻略":
                noticeColor = Color.parseColor("#FC7032");
                break;
            case "事件":
                noticeColor = Color.parseColor("#FF575B");
                break;
            case "开服":
                noticeColor = Color.parseColor("#039D6B");
                break;
            case "招募":
                noticeColor = Color.parseColor("#33B0FF");
                break;
            case "爆料":
                noticeColor = Color.parseColor("#FF575B");
                break;
            case "工具":
                noticeColor = Color.parseColor("#039D6B");
                break;
            case "活动":
                noticeColor = Color.parseColor("#FF6B6A");
                break;
            case "游戏":
                noticeColor = Color.parseColor("#33B0FF");
                break;
            default:
                noticeColor = Color.parseColor("#FF5E42");
        }
        return noticeColor;
    }

    /**
     * Maps an entry name to the chip background. This starts from a fallback drawable that the
     * empty default keeps. "活动" has no case of its own, so it gets that fallback, like any
     * unlisted name.
     */
    private int getNoticeBackground(SearchZhGameTopBean.CustomListBean customListBean) {
        int noticeBackground = R.drawable.c11_ff6b6a;
        String name = customListBean.getName();
        switch (name) {
            case "公告":
                noticeBackground = R.drawable.c11_f66842;
                break;
            case "礼包":
                noticeBackground = R.drawable.c11_f66842;
                break;
            case "攻略":
                noticeBackground = R.drawable.c11_ff8037;
                break;
            case "事件":
                noticeBackground = R.drawable.c11_fae8e8;
                break;
            case "开服":
                noticeBackground = R.drawable.c11_e5f0eb;
                break;
            case "招募":
                noticeBackground = R.drawable.c11_37adff;
                break;
            case "爆料":
                noticeBackground = R.drawable.c11_ff5b5b;
                break;
            case "工具":
                noticeBackground = R.drawable.c11_40a476;
                break;
            case "游戏":
                noticeBackground = R.drawable.c11_37adff;
                break;
            default:
        }
        return noticeBackground;
    }

    /**
     * Tap on a custom-list row: passes the entry straight to jump.
     */
    private void onCustomItemClick(SearchZhGameTopBean.CustomListBean customListBean, View view) {
        jump(customListBean);
    }

    /**
     * Tap on the single tool row shown below custom rows; delegates to jump.
     */
    private void onToolItemClick(SearchZhGameTopBean.CustomListBean customListBean, View view) {
        jump(customListBean);
    }

    /**
     * Tap on one of the individual tool rows shown when there are no custom rows; delegates to
     * jump.
     */
    private void onToolItemDefaultClick(SearchZhGameTopBean.CustomListBean customListBean, View view) {
        jump(customListBean);
    }

    /**
     * Rebuilds llActive with one row per custom entry, then the tool rows. Both lists are sized
     * without null checks, so the item must supply both.
     */
    private void bindNotices(ViewHolder viewHolder, SearchZhGameTopBean item) {
        viewHolder.llActive.removeAllViews();
        List<SearchZhGameTopBean.CustomListBean> customList = item.getCustomList();
        List<SearchZhGameTopBean.CustomListBean> toolList = item.getToolList();
        int i = 0;
        while (i < customList.size()) {
            SearchZhGameTopBean.CustomListBean bean = customList.get(i);
            // Inflating against llActive without attaching gives the row LinearLayout margin
            // params, which the cast below relies on.
            View noticeView = LayoutInflater.from(viewHolder.itemView.getContext()).inflate(R.layout.item_search_notice_layout, viewHolder.llActive, false);
            // Every custom row except the first is pushed 10dp below the previous one.
            if (i != 0) {
                ViewGroup.MarginLayoutParams noticeLayoutParams = ((ViewGroup.MarginLayoutParams) noticeView.getLayoutParams());
                noticeLayoutParams.topMargin = DensityUtils.dp2px(10.0F);
            }
            TextView tvNotice = noticeView.findViewById(R.id.tv_notice);
            TextView tvContent = noticeView.findViewById(R.id.tv_content);
            // 背景颜色
            int background = getNoticeBackground(bean);
            // 文字颜色
            int color = getNoticeColor(bean);
            // Chip style comes from the lookups keyed by the entry name.
            tvNotice.setBackgroundDrawable(viewHolder.itemView.getContext().getDrawable(background));
            tvNotice.setTextColor(color);
            tvNotice.setText(bean.getName());
            int icon = getNoticeIcon(bean);
            Drawable drawable = viewHolder.itemView.getContext().getDrawable(icon);
            // setCompoundDrawables draws the drawable at its current bounds, so without explicit
            // bounds the icon would have no size.
            drawable.setBounds(new Rect(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()));
            tvNotice.setCompoundDrawables(drawable, null, null, null);
            tvContent.setText(bean.getTitle());
            viewHolder.llActive.addView(noticeView);
            // Each listener captures the entry of its own iteration.
            noticeView.setOnClickListener(v -> {
                onCustomItemClick(bean, v);
            });
            i++;
        }
        // Tool rows follow the custom rows in the same container. How many appear depends on
        // getToolNum(), not on toolList's size.
        for (int j = 0; j < toolList.size(); j++) {
            SearchZhGameTopBean.CustomListBean bean = toolList.get(j);
            View noticeView = LayoutInflater.from(viewHolder.itemView.getContext()).inflate(R.layout.item_search_notice_layout, viewHolder.llActive, false);
            // A tool row gets the 10dp gap whenever custom rows precede it; with no custom rows,
            // only tool rows after the first do.
            if (customList.size() > 0) {
                ViewGroup.MarginLayoutParams noticeLayoutParams = ((ViewGroup.MarginLayoutParams) noticeView.getLayoutParams());
                noticeLayoutParams.topMargin = DensityUtils.dp2px(10.0F);
            } else {
                if (j != 0) {
                    ViewGroup.MarginLayoutParams noticeLayoutParams = ((ViewGroup.MarginLayoutParams) noticeView.getLayoutParams());
                    noticeLayoutParams.topMargin = DensityUtils.dp2px(10.0F);
                }
            }
            TextView tvNotice = noticeView.findViewById(R.id.tv_notice);
            TextView tvContent = noticeView.findViewById(R.id.tv_content);
            // 背景颜色
            int background = getNoticeBackground(bean);
            // 文字颜色
            int color = getNoticeColor(bean);
            tvNotice.setBackgroundDrawable(viewHolder.itemView.getContext().getDrawable(background));
            tvNotice.setTextColor(color);
            tvNotice.setText(bean.getName());
            tvContent.setText(bean.getTitle());
            int icon = getNoticeIcon(bean);
            Drawable drawable = viewHolder.itemView.getContext().getDrawable(icon);
            drawable.setBounds(new Rect(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()));
            tvNotice.setCompoundDrawables(drawable, null, null, null);
            viewHolder.llActive.addView(noticeView);
            // With custom rows present, the loop always breaks after the first tool row, so at
            // most one appears. If getToolNum() > 1, its content text becomes the module name, and
            // a tap opens SearchToolActivity with the game name and the full tool list. Otherwise
            // a tap jumps to that first tool.
            if (item.getCustomList().size() != 0) {
                if (item.getToolNum() > 1) {
                    tvContent.setText(item.getModuleName());
                    noticeView.setOnClickListener(v -> {
                        SearchToolBean toolBean = new SearchToolBean(viewHolder.tvGameName.getText().toString(), item.getToolList());
                        SearchToolActivity.start((AppCompatActivity) viewHolder.itemView.getContext(), toolBean);
                    });
                    break;
                } else {
                    noticeView.setOnClickListener(v -> {
                        onToolItemClick(bean, v);
                    });
                    break;
                }
            } else {
                // Without custom rows, if getToolNum() > 2 the first tool row becomes the summary
                // row and the loop stops. Otherwise every tool gets its own row. Example: toolNum
                // 2 with two tools gives two rows; toolNum 3 gives one summary row.
                if (item.getToolNum() > 2) {
                    tvContent.setText(item.getModuleName());
                    noticeView.setOnClickListener(v -> {
                        SearchToolBean toolBean = new SearchToolBean(viewHolder.tvGameName.getText().toString(), item.getToolList());
                        SearchToolActivity.start((AppCompatActivity) viewHolder.itemView.getContext(), toolBean);
                    });
                    break;
                } else {
                    noticeView.setOnClickListener(v -> {
                        onToolItemDefaultClick(bean, v);
                    });
                }
            }
        }
        // With no rows at all, the container is hidden so it leaves no empty space.
        if (viewHolder.llActive.getChildCount() == 0) {
            viewHolder.llActive.setVisibility(View.GONE);
        } else {
            viewHolder.llActive.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated against the parent without attaching, so RecyclerView adds the view itself.
        View view = inflater.inflate(R.layout.item_search_result_top, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holds the row's views, filled by ButterKnife.bind, plus the carousel adapter built once per
     * holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_tab)
        TextView tvTab;
        @BindView(R.id.ll_tab_container_three)
        LinearLayout llTabContainerThree;
        @BindView(R.id.tv_start)
        SwGameListBtn tvStart;
        @BindView(R.id.iv_avatar)
        RoundWithWaterImageView ivAvatar;
        @BindView(R.id.tv_game_name)
        StrokeTextView tvGameName;
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.ll_active)
        LinearLayout llActive;
        @BindView(R.id.line_horizon)
        View lineHorizon;
        @BindView(R.id.tv_wonderful_content)
        TextView tvWonderfulContent;
        @BindView(R.id.rv_wonderful_content)
        RecyclerView rvWonderfulContent;
        @BindView(R.id.layout_game_item)
        ViewGroup layoutGameItem;
        @BindView(R.id.group_strategy)
        Group strategyGroup;
        @BindView(com.melrevan.base.R.id.container)
        ViewGroup container;
        @BindView(R.id.container2)
        ViewGroup container2;
        @BindView(R.id.tv_game_phrase)
        TextView tvGamePhrase;
        /**
         * One adapter per holder, reused across binds; onBindViewHolder only swaps its items.
         */
        MultiTypeAdapter adapter;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Must run before rvWonderfulContent is used below, or that field would still be null.
            ButterKnife.bind(this, itemView);
            // 初始化adapter
            adapter = new MultiTypeAdapter();
            // Only DataListBean is registered, so the info list may hold only that type.
            adapter.register(GameDetailStrategyBean.LmDataBean.DataListBean.class, new SearchZhStrategyDelegate());
            // Adds an 8dp gap before every card except the first and a 5dp margin after the last.
            // Example with three cards: left offsets 0, 8 and 8dp, right offset 5dp only on index
            // 2.
            rvWonderfulContent.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // During removal this can be NO_POSITION (-1); that is not 0, so such a view
                    // still gets the left gap.
                    int position = parent.getChildAdapterPosition(view);
                    if (position != 0) {
                        outRect.left = DensityUtils.dp2px(8.0F);
                    }
                    if (parent.getLayoutManager() != null && (position == parent.getLayoutManager().getItemCount() - 1)) {
                        outRect.right = DensityUtils.dp2px(5.0F);
                    }
                }
            });
            // Horizontal and not reversed, so cards run left to right.
            LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            rvWonderfulContent.setLayoutManager(manager);
            rvWonderfulContent.setAdapter(adapter);
        }
    }

}
