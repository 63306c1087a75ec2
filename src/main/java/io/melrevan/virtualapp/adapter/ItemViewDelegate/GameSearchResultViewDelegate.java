/*
 * Shows one game card per search result in a multi-type list, filling the inflated row from a
 * HomeGameCardBean and sending row and start-button clicks to the listener given at construction
 * as the bean plus an integer code. Each bind resets what a recycled row kept from its previous
 * card: the search tag, the click listeners and the tag strip, which holds at most three tags.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.bean.TagListBean;
import io.melrevan.virtualapp.view.RoundWithWaterImageView;
import io.melrevan.virtualapp.view.StrokeTextView;
import io.melrevan.virtualapp.view.SwGameListBtn;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 搜索结果页面游戏展示
 */
public class GameSearchResultViewDelegate extends ItemViewBinder<HomeGameCardBean, GameSearchResultViewDelegate.ViewHolder> {

    private final OnItemClickListener<HomeGameCardBean> clickListener;

    public GameSearchResultViewDelegate(OnItemClickListener<HomeGameCardBean> clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_search_result_game, parent, false);
        return new ViewHolder(view);
    }

    /**
     * A card whose game type is 5 reports code 1001, which is also the code of a plain start
     * click; any other type reports 1000.
     */
    private void onCardClick(HomeGameCardBean bean, View view) {
        if (bean.getGameType() == 5) {
            clickListener.onItemClick(bean, 1001);
        } else {
            clickListener.onItemClick(bean, 1000);
        }
    }


    private void onStartClick(ViewHolder holder, HomeGameCardBean bean, View view) {
        // The selected state wins over booking: a selected button reports 1005 even for a bookable
        // game, and only an unselected one checks getBookingGame, giving 1004 for 1 and 1001
        // otherwise.
        if (holder.tvStart.isSelected()) {
            clickListener.onItemClick(bean, 1005);
        } else {
            if (bean.getBookingGame() == 1) {
                //预约
                clickListener.onItemClick(bean, 1004);
            } else {
                clickListener.onItemClick(bean, 1001);
            }
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeGameCardBean item) {
        String gameName = item.getName();
        // The cast requires the name view's parent to supply margin layout params; the end margin
        // is set again to 7 dp on each bind.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.tvGameName.getLayoutParams();
        lp.setMarginEnd(DensityUtils.dpToPx(7.0F));
        holder.tvGameName.setLayoutParams(lp);
        holder.tvGameName.setEllipsize(TextUtils.TruncateAt.END);
        holder.tvGameName.setText(gameName);
        holder.ivAvatar.loadImage(item.getLlLogo(), item.getCorner());
        // Hidden first because the row may be recycled; it is shown again only when this card has
        // a non-empty search tag.
        holder.mTab.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.getSearch_tag())) {
            holder.mTab.setVisibility(View.VISIBLE);
            holder.mTab.setText(item.getSearch_tag());
        }
        // The lambdas capture this item and holder, so they are replaced on each bind to follow
        // the card now shown.
        holder.itemView.setOnClickListener(v -> onCardClick(item, v));
        holder.tvStart.setOnClickListener(v -> onStartClick(holder, item, v));
        holder.tvStart.setGameInfo(item);
        holder.tvGamePhrase.setText(item.getGamePhrase());
        // Cleared before rebuilding so a recycled row does not keep the previous card's tags; a
        // null tag list leaves the strip empty.
        holder.tabLinearLayout.removeAllViews();
        if (item.getTagList() != null) {
            for (int i = 0; i < item.getTagList().size(); i++) {
                TagListBean bean = item.getTagList().get(i);
                TextView textView = new TextView(holder.itemView.getContext());
                // Only the first tag can be highlighted, in orange on the highlight background,
                // and only when getHightTag returns 1; all other tags use the grey color resource.
                if (i == 0 && item.getHightTag() == 1) {
                    textView.setTextColor(0xFFFF9900);
                    textView.setGravity(Gravity.CENTER);
                    textView.setBackgroundResource(R.drawable.bg_high_light_tab);
                } else {
                    textView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_999));
                }
                // With the highlight flag, the first tag gets 5 dp left and right and 2 dp top and
                // bottom, the second 6 dp on the left, later ones 8 dp on the left; without it,
                // every tag gets 8 dp on the right.
                if (item.getHightTag() == 1) {
                    if (i == 0) {
                        int pad1 = DensityUtils.dpToPx(5.0F);
                        textView.setPadding(pad1, DensityUtils.dpToPx(2.0F), pad1, DensityUtils.dpToPx(2.0F));
                    } else {
                        if (i == 1) {
                            textView.setPadding(DensityUtils.dpToPx(6.0F), 0, 0, 0);
                        } else {
                            textView.setPadding(DensityUtils.dpToPx(8.0F), 0, 0, 0);
                        }
                    }
                } else {
                    textView.setPadding(0, 0, DensityUtils.dpToPx(8.0F), 0);
                }
                textView.setTextSize(10);
                textView.setSingleLine(true);
                textView.setText(bean.getName());
                holder.tabLinearLayout.addView(textView);
                // The break after index 2 caps the strip at three tags: a list of five draws
                // indexes 0, 1 and 2.
                if (i == 2) {
                    break;
                }
            }
        }


    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        RoundWithWaterImageView ivAvatar;
        @BindView(R.id.tv_game_name)
        StrokeTextView tvGameName;
        @BindView(R.id.tv_game_phrase)
        TextView tvGamePhrase;
        @BindView(R.id.ll_tab_container_three)
        LinearLayout tabLinearLayout;
        @BindView(R.id.tv_start)
        SwGameListBtn tvStart;
        @BindView(R.id.tv_tab)
        TextView mTab;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
