/*
 * Binds a HomeGameCardBean search row in a MultiType list, showing a logo with a corner overlay, a
 * name, up to three tag labels, a start button and a type badge. Taps are turned into numeric
 * action codes for the listener. Side margins from setMargin are applied only when rows are
 * created, so setMargin must run before the adapter creates holders. A row tap sends 1000, and a
 * start-button tap sends 1005, 1004 or 1001 depending on the button's selected state and the
 * booking flag.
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

public class SearchQqGameDelegate extends ItemViewBinder<HomeGameCardBean, SearchQqGameDelegate.ViewHolder> {

    /**
     * Used without null checks in both click paths, so it must be non-null.
     */
    private final OnItemClickListener<HomeGameCardBean> itemClickListener;
    /**
     * Pixel value stored by setMargin. It stays 0 until then, which gives rows no side margin.
     */
    private int margin;

    public SearchQqGameDelegate(OnItemClickListener<HomeGameCardBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.item_search_result_mini_game, viewGroup, false);
        // The cast holds because RecyclerView's LayoutParams extend MarginLayoutParams when the
        // parent is a RecyclerView.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull HomeGameCardBean homeGameCardBean) {
        viewHolder.ivAvatar.loadImage(homeGameCardBean.getLlLogo(), homeGameCardBean.getCorner());
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewHolder.tvGameName.getLayoutParams();
        // A 7dp end margin is reapplied on every bind. setLayoutParams is needed so the change
        // triggers a new layout.
        layoutParams.setMarginEnd(DensityUtils.dp2px(7.0F));
        viewHolder.tvGameName.setLayoutParams(layoutParams);
        viewHolder.tvGameName.setEllipsize(TextUtils.TruncateAt.END);
        String thisName = homeGameCardBean.getName();
        viewHolder.tvGameName.setText(thisName);
        viewHolder.itemView.setOnClickListener((v) -> onItemClicked(homeGameCardBean, v));
        // Both handlers are reattached on each bind so that a recycled holder reports the bean it
        // now shows.
        viewHolder.tvStart.setOnClickListener((v) -> onStartClicked(viewHolder, homeGameCardBean, v));
        // Removes tag views left over from the previous bean before adding new ones, because
        // holders are reused.
        viewHolder.llTabContainerThree.removeAllViews();
        if (null != homeGameCardBean.getTagList()) {
            for (int i = 0; i < homeGameCardBean.getTagList().size(); i++) {
                TagListBean tag = homeGameCardBean.getTagList().get(i);
                TextView textView = new TextView(viewHolder.itemView.getContext());
                // When getHightTag() is 1, the first tag becomes a centered chip with orange text
                // and a highlight background. Every other tag uses the grey color.
                if (i == 0 && homeGameCardBean.getHightTag() == 1) {
                    textView.setTextColor(0xFFFF9900);
                    textView.setGravity(Gravity.CENTER);
                    textView.setBackgroundResource(R.drawable.bg_high_light_tab);
                } else {
                    textView.setTextColor(viewHolder.itemView.getContext().getResources().getColor(R.color.color_999));
                }
                // With the highlight flag, the chip gets 5dp and 2dp inner padding, and later tags
                // get leading gaps of 6dp and then 8dp. Without it, each tag gets an 8dp trailing
                // gap. For example, with tags A, B and C highlighted: A is the chip, B starts 6dp
                // after it, and C starts 8dp after B.
                if (homeGameCardBean.getHightTag() == 1) {
                    if (i == 0) {
                        textView.setPadding(DensityUtils.dp2px(5.0F), DensityUtils.dp2px(2.0F), DensityUtils.dp2px(5.0F), DensityUtils.dp2px(2.0F));
                    } else if (i == 1) {
                        textView.setPadding(DensityUtils.dp2px(6.0F), 0, 0, 0);
                    } else {
                        textView.setPadding(DensityUtils.dp2px(8.0F), 0, 0, 0);
                    }
                } else {
                    textView.setPadding(0, 0, DensityUtils.dp2px(8.0F), 0);
                }
                // Text size 10 is in sp by default. Single-line keeps each tag on one row inside
                // the horizontal container.
                textView.setTextSize(10);
                textView.setSingleLine(true);
                textView.setText(tag.getName());
                viewHolder.llTabContainerThree.addView(textView);
                // show at most three tags
                if (i == 2) {
                    // The check runs after addView, so the tag at index 2 is added before the loop
                    // stops.
                    break;
                }
            }
        }
        viewHolder.tvStart.setGameInfo(homeGameCardBean);
        // Game type 5 shows the text badge, and any other value hides it. Both branches are needed
        // so a recycled row does not keep the previous badge.
        if (homeGameCardBean.getGameType() == 5) {
            viewHolder.tvTab.setVisibility(View.VISIBLE);
            viewHolder.tvTab.setText("小游戏");
        } else {
            viewHolder.tvTab.setVisibility(View.GONE);
        }
    }

    private void onItemClicked(HomeGameCardBean bean, View view) {
        // The position argument carries the constant 1000, so the listener sees an action code and
        // not a row index.
        itemClickListener.onItemClick(bean, 1000);
    }

    /**
     * The checks run in priority order. A selected button sends 1005 whatever the booking flag is.
     * Otherwise getBookingGame() equal to 1 sends 1004, and every other case sends 1001.
     */
    private void onStartClicked(ViewHolder holder, HomeGameCardBean bean, View view) {
        if (holder.tvStart.isSelected()) {
            itemClickListener.onItemClick(bean, 1005);
        } else if (bean.getBookingGame() == 1) {
            itemClickListener.onItemClick(bean, 1004);
        } else {
            itemClickListener.onItemClick(bean, 1001);
        }
    }

    /**
     * Converts dp to pixels once and returns this for chaining. For example, setMargin(12) stores
     * dp2px(12), which only holders created afterwards receive.
     */
    public SearchQqGameDelegate setMargin(int dp) {
        this.margin = DensityUtils.dp2px(dp);
        return this;
    }

    /**
     * Holds the five row views that ButterKnife binds in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        RoundWithWaterImageView ivAvatar;
        @BindView(R.id.tv_game_name)
        StrokeTextView tvGameName;
        @BindView(R.id.ll_tab_container_three)
        LinearLayout llTabContainerThree;
        @BindView(R.id.tv_start)
        SwGameListBtn tvStart;
        @BindView(R.id.tv_tab)
        TextView tvTab;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
