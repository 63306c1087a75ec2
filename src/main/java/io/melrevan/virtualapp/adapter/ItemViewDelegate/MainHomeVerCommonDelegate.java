/*
 * Binds HomeGameCardBean items to a shared game-row layout: avatar, name, score, phrase, start
 * button and up to three tags, the first of which may be shown on its own as a highlight. The side
 * margin is set once per holder in onCreateViewHolder from the value given to setMarginDp, while
 * onBindViewHolder refreshes everything else on every reuse. Taps on the row and on its start
 * button go to the constructor's listener with an integer action code.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.text.TextUtils;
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
import io.melrevan.virtualapp.ui.home.NewMainCloudGameFragment;
import io.melrevan.virtualapp.view.GameTabTextView;
import io.melrevan.virtualapp.view.RoundWithWaterImageView;
import io.melrevan.virtualapp.view.StrokeTextView;
import io.melrevan.virtualapp.view.SwGameListBtn;

import me.drakeet.multitype.ItemViewBinder;

public class MainHomeVerCommonDelegate extends ItemViewBinder<HomeGameCardBean, MainHomeVerCommonDelegate.ViewHolder> {

    /**
     * Side margin in pixels. It is 0 until setMarginDp is called, and only holders created after
     * that call get the new value.
     */
    private int margin;
    /**
     * Called without a null check on every tap, so it must not be null.
     */
    private final OnItemClickListener<HomeGameCardBean> itemClickListener;

    public MainHomeVerCommonDelegate(OnItemClickListener<HomeGameCardBean> onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }


    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeGameCardBean item) {
        holder.ivAvatar.loadImage(item.getLlLogo(), item.getCorner());
        holder.tvScore.setText(item.getScore());
        // The 7dp end margin and end ellipsis are reapplied on every bind, so a recycled row
        // always has them. The cast requires the name view's layout params to be margin params.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) holder.tvGameName.getLayoutParams();
        marginLayoutParams.setMarginEnd(DensityUtils.dp2px(7));
        holder.tvGameName.setLayoutParams(marginLayoutParams);
        holder.tvGameName.setEllipsize(TextUtils.TruncateAt.END);
        String name = item.getName();
        holder.tvGameName.setText(name);
        holder.itemView.setOnClickListener(v -> {
            onCardClick(item, v);
        });
        holder.tvStart.setOnClickListener(v -> {
            onStartClick(holder, item, v);
        });
        // Both tag views are reset first; the highlight reappears only if this item has one.
        holder.llTabContainerThree.removeAllViews();
        holder.tvHighLightTab.setVisibility(View.GONE);
        if (item.getTagList() != null) {
            for (int i = 0; i < item.getTagList().size(); i++) {
                TagListBean tagListBean = item.getTagList().get(i);
                // When getHightTag() is 1, the first tag goes to the separate highlight view
                // instead of the gray row.
                if (i == 0 && item.getHightTag() == 1) {
                    holder.tvHighLightTab.setVisibility(View.VISIBLE);
                    holder.tvHighLightTab.setText(tagListBean.getName());
                } else {
                    GameTabTextView gameTabTextView = new GameTabTextView(holder.itemView.getContext());
                    gameTabTextView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_999));
                    gameTabTextView.setTextSize(10);
                    gameTabTextView.setSingleLine(true);
                    gameTabTextView.setText(tagListBean.getName());
                    holder.llTabContainerThree.addView(gameTabTextView);
                    // The cap counts tag indices, including the highlighted one. For example, tags
                    // A, B, C, D with a highlight give A highlighted and B, C in the row with C
                    // marked last; without a highlight, the row holds A, B, C.
                    if (i == 2) {
                        gameTabTextView.setLastTab(true);
                        break;
                    }
                    // With fewer tags than the cap, the final one is marked as last instead.
                    if (i == item.getTagList().size() - 1) {
                        gameTabTextView.setLastTab(true);
                    }
                }
            }
        }
        holder.tvStart.setGameInfo(item);
        holder.tvGamePhrase.setText(item.getGamePhrase());
    }

    /**
     * Selection takes priority over booking: the code is 1005 if the button is selected, otherwise
     * 1004 when getBookingGame() is 1, otherwise 1001.
     */
    private void onStartClick(MainHomeVerCommonDelegate.ViewHolder holder, HomeGameCardBean item, View v) {
        if (holder.tvStart.isSelected()) {
            this.itemClickListener.onItemClick(item, 1005);
        } else if (item.getBookingGame() == 1) {
            this.itemClickListener.onItemClick(item, 1004);
        } else {
            this.itemClickListener.onItemClick(item, 1001);
        }
    }

    private void onCardClick(HomeGameCardBean item, View v) {
        this.itemClickListener.onItemClick(item, 1000);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated through the helper from NewMainCloudGameFragment. The cast below requires the
        // returned view to carry margin layout params.
        View view = NewMainCloudGameFragment.getHelper().inflate(parent, R.layout.item_common_game_start_list);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Left and right margins take the same pixel value, applied once when the holder is
        // created, not on each bind.
        marginLayoutParams.leftMargin = marginLayoutParams.rightMargin = margin;
        return new ViewHolder(view);
    }

    /**
     * Converts dp to pixels once and returns this for chaining; for example, setMarginDp(12)
     * stores the pixel value of 12dp. It must be called before holders are created to have any
     * effect.
     */
    public MainHomeVerCommonDelegate setMarginDp(int margin) {
        this.margin =  DensityUtils.dp2px(margin);
        return this;
    }

    /**
     * Its fields are filled by resource id in the constructor and then read on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_avatar)
        RoundWithWaterImageView ivAvatar;
        @BindView(R.id.tv_game_name)
        StrokeTextView tvGameName;
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.ll_tab_container_three)
        LinearLayout llTabContainerThree;
        @BindView(R.id.tv_start)
        SwGameListBtn tvStart;
        @BindView(R.id.tv_game_phrase)
        TextView tvGamePhrase;
        @BindView(R.id.tv_high_light_tab)
        TextView tvHighLightTab;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
