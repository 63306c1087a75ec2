/*
 * Renders one large card in the home feed from a MainHomeTodayBigImageBean and turns taps into
 * listener calls that carry an action code. onCreateViewHolder inflates the layout, and the
 * ViewHolder binds its fields through ButterKnife. onBindViewHolder fills the cover, icon, title,
 * tag and up to three game tags, then sizes the bottom background by which of the recommend text
 * and recommend tags are present. The start button and the whole card both report to the one
 * listener given at construction; the button's code depends on its selected state and the booking
 * flag.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.ImageLoader2;
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.bean.MainHomeTodayBigImageBean;
import io.melrevan.virtualapp.bean.TagListBean;
import io.melrevan.virtualapp.view.GameTabTextView;
import io.melrevan.virtualapp.view.RoundWithWaterImageView;
import io.melrevan.virtualapp.view.StrokeTextView;
import io.melrevan.virtualapp.view.SwGameListBtn;

import me.drakeet.multitype.ItemViewBinder;

public class MainHomeBigImageDelegate extends ItemViewBinder<MainHomeTodayBigImageBean, MainHomeBigImageDelegate.ViewHolder> {

    /**
     * Receives every click from this card; it is called without a null check, so it must not be
     * null.
     */
    private final OnItemClickListener<MainHomeTodayBigImageBean> onItemClickListener;

    public MainHomeBigImageDelegate(OnItemClickListener<MainHomeTodayBigImageBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Chooses the code from state at click time: 1005 if the start button is selected, otherwise
     * 1004 when getBookingGame() is 1 and 1001 for any other value.
     */
    private void onStartButtonClick(ViewHolder holder, MainHomeTodayBigImageBean item, View view) {
        if (holder.tvStartOne.isSelected()) {
            onItemClickListener.onItemClick(item, 1005);
        } else {
            if (item.getBookingGame() == 1) {
                onItemClickListener.onItemClick(item, 1004);
            } else {
                onItemClickListener.onItemClick(item, 1001);
            }
        }
    }

    /**
     * A tap anywhere on the card reports the item with code 1000.
     */
    private void onCardClick(MainHomeTodayBigImageBean item, View view) {
        onItemClickListener.onItemClick(item, 1000);
    }


    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MainHomeTodayBigImageBean item) {
        ImageLoader2.loadImage(item.getBanner(), holder.ivCover, 9, null);
        holder.tvDes.setText(item.getRtitle());
        holder.tvTitle.setText(item.getName());
        // Listeners are set on every bind, so they capture the current item and holder and replace
        // those left by the row's previous item.
        holder.tvStartOne.setOnClickListener(view -> onStartButtonClick(holder, item, view));
        holder.ivIcon.loadImage(item.getLlLogo(), item.getCorner());
        holder.tvStartOne.setGameInfo(item);
        holder.itemView.setOnClickListener(view -> onCardClick(item, view));
        // Reset to GONE first because a recycled holder may still show the previous item's tag; it
        // is made visible again only for a non-empty tag.
        holder.tvTag.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.getTag())) {
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setText(item.getTag());
        }
        // Removes tag views from an earlier bind before this item's tags are added.
        holder.llTab.removeAllViews();
        if (item.getTagList() != null) {
            // Shows at most three tags and marks the last one shown. With five tags, views for 0,
            // 1 and 2 are added and the break at 2 marks the third; with two tags, the size check
            // marks index 1.
            for (int i = 0; i < item.getTagList().size(); i++) {
                GameTabTextView textView = new GameTabTextView(holder.itemView.getContext());
                textView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_999));
                textView.setTextSize(10);
                textView.setSingleLine(true);
                textView.setText(item.getTagList().get(i).getName());
                holder.llTab.addView(textView);
                if (i == 2) {
                    textView.setLastTab(true);
                    break;
                } else {
                    if (i == (item.getTagList().size() - 1)) {
                        textView.setLastTab(true);
                    }
                }
            }
        }
        // Emptied up front because the branches below only ever add recommend tags.
        holder.llDesTab.removeAllViews();
        ViewGroup.LayoutParams layoutParams = holder.ivBottomBg.getLayoutParams();
        // With no recommend text and no recommend tags, the background is 90dp, or 100dp when
        // rtitle is set, and the phrase group is hidden; every other case uses 126dp.
        if (TextUtils.isEmpty(item.getRdesc()) && (item.getRecommendTagList() == null
            || item.getRecommendTagList().size() == 0)) {
            if (TextUtils.isEmpty(item.getRtitle())) {
                layoutParams.height = DensityUtils.dp2px(90);
            } else {
                layoutParams.height = DensityUtils.dp2px(100);
            }
            holder.ivBottomBg.setLayoutParams(layoutParams);
            holder.groupPhrase.setVisibility(View.GONE);
        } else {
            // Only recommend tags are present: the phrase group stays hidden and the tags fill the
            // row.
            if (TextUtils.isEmpty(item.getRdesc())) {
                layoutParams.height = DensityUtils.dp2px(126);
                holder.ivBottomBg.setLayoutParams(layoutParams);
                holder.groupPhrase.setVisibility(View.GONE);
                if (item.getRecommendTagList() != null && item.getRecommendTagList().size() > 0) {
                    // The row budget is the screen width minus 60dp, and each tag costs its
                    // measured text width plus 20dp. If dp2px(60) is 180 and dp2px(20) is 60 on a
                    // 1080px screen, four tags of 200px text sum to 260, 520, 780 and 1040; the
                    // fourth reaches the 900 budget, so three are added.
                    int width = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(60);
                    int allWidth = 0;
                    // add phrase tags only while they still fit into one row
                    for (int i = 0; i < item.getRecommendTagList().size(); i++) {
                        String tag = item.getRecommendTagList().get(i);
                        View inflate = LayoutInflater.from(holder.itemView.getContext())
                                .inflate(R.layout.item_main_home_image_video_tab_phrase, holder.llTab, false);
                        TextView textView = inflate.findViewById(R.id.textview);
                        allWidth += ((int)textView.getPaint().measureText(tag)) + DensityUtils.dp2px(20);
                        if (allWidth >= width) {
                            // Returning leaves onBindViewHolder at once; no step follows these
                            // loops, so only the remaining tags are skipped.
                            return;
                        }
                        textView.setText(tag);
                        holder.llDesTab.addView(inflate);
                    }
                }
            } else {
                // Recommend text without tags shows the phrase group holding that text.
                if (item.getRecommendTagList() == null || item.getRecommendTagList().size() == 0) {
                    layoutParams.height = DensityUtils.dp2px(126);
                    holder.ivBottomBg.setLayoutParams(layoutParams);
                    holder.groupPhrase.setVisibility(View.VISIBLE);
                    holder.tvPhrase.setText(item.getRdesc());
                } else {
                    // Recommend text and tags: the phrase is shown, and the tags are laid out
                    // under the same width budget as above.
                    layoutParams.height = DensityUtils.dp2px(126);
                    holder.ivBottomBg.setLayoutParams(layoutParams);
                    holder.groupPhrase.setVisibility(View.VISIBLE);
                    holder.tvPhrase.setText(item.getRdesc());

                    if (item.getRecommendTagList() != null && item.getRecommendTagList().size() > 0) {
                        int width = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(60);
                        int allWidth = 0;
                        for (int i = 0; i < item.getRecommendTagList().size(); i++) {
                            String tag = item.getRecommendTagList().get(i);
                            View inflate = LayoutInflater.from(holder.itemView.getContext())
                                    .inflate(R.layout.item_main_home_image_video_tab_phrase, holder.llTab, false);
                            TextView textView = inflate.findViewById(R.id.textview);
                            allWidth += ((int)textView.getPaint().measureText(tag)) + DensityUtils.dp2px(20);
                            if (allWidth >= width) {
                                return;
                            }
                            textView.setText(tag);
                            holder.llDesTab.addView(inflate);
                        }
                    }
                }
            }

        }


    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated against parent but not attached, so the parent's layout params apply and the
        // RecyclerView attaches the view itself.
        View root = inflater.inflate(R.layout.item_main_home_big_image, parent, false);
        return new ViewHolder(root);
    }

    /**
     * Inner, non-static class whose fields ButterKnife.bind fills in the constructor from the
     * annotated ids.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.iv_bottom_bg)
        ImageView ivBottomBg;
        @BindView(R.id.iv_icon)
        RoundWithWaterImageView ivIcon;
        @BindView(R.id.tv_title)
        StrokeTextView tvTitle;
        @BindView(R.id.ll_tab)
        LinearLayout llTab;
        @BindView(R.id.tv_des)
        TextView tvDes;
        @BindView(R.id.tv_start_one)
        SwGameListBtn tvStartOne;
        @BindView(R.id.ll_des_tab)
        LinearLayout llDesTab;
        @BindView(R.id.iv_phrase_bottom)
        ImageView ivPhraseBottom;
        @BindView(R.id.iv_quotation)
        ImageView ivQuotation;
        @BindView(R.id.tv_phrase)
        StrokeTextView tvPhrase;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.group_phrase)
        Group groupPhrase;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

}
