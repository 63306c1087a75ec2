/*
 * Binds one home-feed card of a multi-type list to a MainHomeTodayThreeImageBean. The card shows
 * either a single wide cover or a strip of up to three images, plus the icon, title, subtitle, up
 * to three tags, and a bottom area whose height and content depend on which texts and recommend
 * tags the item has. onCreateViewHolder inflates the card and the nested ViewHolder binds its
 * views. onBindViewHolder then fills them every time a holder is reused, so it resets each view it
 * may change before setting it. Taps on the card and on its start button both go to the single
 * listener given at construction, each with an integer code chosen by onStartClick or onCardClick.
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.ImageLoader2;
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.bean.MainHomeTodayThreeImageBean;
import io.melrevan.virtualapp.view.GameTabTextView;
import io.melrevan.virtualapp.view.RoundWithWaterImageView;
import io.melrevan.virtualapp.view.StrokeTextView;
import io.melrevan.virtualapp.view.SwGameListBtn;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Registered with a multi-type adapter for MainHomeTodayThreeImageBean items. Holders are
 * recycled, so each bind starts from whatever state the previous item left behind.
 */
public class MainHomeThreeImageDelegate extends ItemViewBinder<MainHomeTodayThreeImageBean, MainHomeThreeImageDelegate.ViewHolder> {

    /**
     * Receives every tap from this card. It is called without a null check, so it must not be
     * null.
     */
    private final OnItemClickListener<MainHomeTodayThreeImageBean> itemClickListener;

    public MainHomeThreeImageDelegate(OnItemClickListener<MainHomeTodayThreeImageBean> onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }


    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MainHomeTodayThreeImageBean item) {

        // Orientation "X" selects the single wide cover ivCover2. Any other value, including null,
        // uses the three-image strip.
        String orientation = item.getOrientation();
        // Hidden first so a recycled holder that last showed an "X" item does not keep its cover
        // visible.
        holder.ivCover2.setVisibility(View.GONE);
        if ("X".equals(orientation)) {
            holder.ivCover2.setVisibility(View.VISIBLE);
            // Only the first URL is used here; the loop walks the later entries but ignores them.
            for (int j = 0; j < item.getLlLogob().size(); j++) {
                if (j == 0) {
                    String url = item.getLlLogob().get(j);
                    ImageLoader2.loadImage(url, holder.ivCover2, 9, null);
                }
            }
        } else {
            // Index 0 gets a 9dp top-left rounding and index 2 a top-right one; the middle image
            // is square. Together the strip gets rounded top corners. Entries past index 2 are
            // ignored, and missing entries leave those image views empty.
            Glide.with(holder.itemView).clear(holder.llIvOne);
            Glide.with(holder.itemView).clear(holder.llIvTwo);
            Glide.with(holder.itemView).clear(holder.llIvThree);
            // The pending requests are cleared before the drawables are dropped, so an earlier
            // item's load cannot finish into these views after the reset.
            holder.llIvOne.setImageDrawable(null);
            holder.llIvTwo.setImageDrawable(null);
            holder.llIvThree.setImageDrawable(null);
            for (int j = 0; j < item.getLlLogob().size(); j++) {
                String url = item.getLlLogob().get(j);
                if (j == 0) {
                    ImageLoader2.loadTransformImage(url, holder.llIvOne, null, new CenterCrop(),
                            new RoundedCornersTransformation(
                                    DensityUtils.dp2px(9), 0, RoundedCornersTransformation.CornerType.TOP_LEFT));
                } else if (j == 1) {
                    ImageLoader2.loadImage(url, holder.llIvTwo);
                } else if (j == 2) {
                    ImageLoader2.loadTransformImage(url, holder.llIvThree, null, new CenterCrop(),
                            new RoundedCornersTransformation(
                                    DensityUtils.dp2px(9), 0, RoundedCornersTransformation.CornerType.TOP_RIGHT));

                }
            }
        }
        // Rtitle fills the subtitle line here and also decides the bottom height further down.
        holder.tvDes.setText(item.getRtitle());
        holder.tvTitle.setText(item.getName());
        // The listener is replaced on every bind so the lambda captures the current item and
        // holder, not those of an earlier bind.
        holder.tvStartOne.setOnClickListener(v -> {
            onStartClick(holder, item, v);
        });

        holder.ivIcon.loadImage(item.getLlLogo(), item.getCorner());
        holder.tvStartOne.setGameInfo(item);
        holder.itemView.setOnClickListener(v -> {
            onCardClick(item, v);
        });

        // 添加标签
        holder.llTab.removeAllViews();
        // Tags are rebuilt from scratch on each bind: the row is emptied just above, then at most
        // three GameTabTextViews are added.
        if (item.getTagList() != null) {
            for (int j = 0; j < item.getTagList().size(); j++) {
                GameTabTextView gameTabTextView = new GameTabTextView(holder.itemView.getContext());
                gameTabTextView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_999));
                gameTabTextView.setTextSize(10);
                gameTabTextView.setSingleLine(true);
                gameTabTextView.setText(item.getTagList().get(j).getName());
                holder.llTab.addView(gameTabTextView);
                // Index 2 is the third tag, so the row stops there and marks it as last. With five
                // tags, indices 0 to 2 are added and 3 and 4 are dropped.
                if (j == 2) {
                    gameTabTextView.setLastTab(true);
                    break;
                }
                // With fewer than three tags, the final tag gets the last-tab mark instead; with
                // two tags that is index 1.
                if (j == item.getTagList().size() - 1) {
                    gameTabTextView.setLastTab(true);
                }
            }
        }

        // Emptied on every bind, because only two of the four bottom cases below add recommend
        // tags to it.
        holder.llDesTab.removeAllViews();
        // 底部金句区域相关
        ViewGroup.LayoutParams params = holder.ivBottomBg.getLayoutParams();
        // Four cases, based on whether rdesc is empty and whether recommend tags exist. With no
        // rdesc and no tags, the background is short (90dp without rtitle, 100dp with it) and no
        // phrase is shown. In every other case the background is 126dp, and the phrase group is
        // visible only when rdesc is non-empty.
        if (TextUtils.isEmpty(item.getRdesc()) &&
                (item.getRecommendTagList() == null || item.getRecommendTagList().size() == 0)) {
            if (TextUtils.isEmpty(item.getRtitle())) {
                params.height = DensityUtils.dp2px(90);
            } else {
                params.height = DensityUtils.dp2px(100);
            }
            // The changed params are set back on the view so the new height takes effect in
            // layout.
            holder.ivBottomBg.setLayoutParams(params);
            holder.groupPhrase.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(item.getRdesc())){
            params.height = DensityUtils.dp2px(126);
            holder.ivBottomBg.setLayoutParams(params);
            holder.groupPhrase.setVisibility(View.GONE);
            if (item.getRecommendTagList() != null && item.getRecommendTagList().size() > 0) {
                // 最大值
                int maxSize = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(60);
                // Tags are added while the running width stays below maxSize (ScreenUtils.getScreenWidth() minus 60dp).
                // Each tag counts its measured text width plus 20dp. The int += float truncates
                // each step. With maxSize 1000px and 20dp = 60px, tags of 300, 250 and 400px give
                // 360, 670, then 1130, so two are shown.
                int tabWidth = 0;
                for (int j = 0; j < item.getRecommendTagList().size(); j++) {
                    String tabText = item.getRecommendTagList().get(j);
                    // The chip is inflated against llTab only to get its layout params (attach is
                    // false), and is then added to llDesTab below.
                    View phraseView = LayoutInflater.from(holder.itemView.getContext())
                            .inflate(R.layout.item_main_home_image_video_tab_phrase, holder.llTab, false);
                    TextView textview = phraseView.findViewById(R.id.textview);
                    tabWidth += textview.getPaint().measureText(tabText) + DensityUtils.dp2px(20);
                    // The check comes before the add, so the tag that would reach maxSize is
                    // dropped, along with every tag after it, even shorter ones.
                    if (tabWidth >= maxSize) {
                        break;
                    }
                    textview.setText(tabText);
                    holder.llDesTab.addView(phraseView);
                }
            }
        } else if (item.getRecommendTagList() == null || item.getRecommendTagList().size() == 0){
            params.height = DensityUtils.dp2px(126);
            holder.ivBottomBg.setLayoutParams(params);
            holder.groupPhrase.setVisibility(View.VISIBLE);
            holder.tvPhrase.setText(item.getRdesc());
        } else {
            // Rdesc and tags are both present: the phrase is shown and the tags are fitted by the
            // same width rule as the branch above.
            params.height = DensityUtils.dp2px(126);
            holder.ivBottomBg.setLayoutParams(params);
            holder.groupPhrase.setVisibility(View.VISIBLE);
            holder.tvPhrase.setText(item.getRdesc());
            // Always true here, because the previous branch already took the null and empty tag
            // cases.
            if (item.getRecommendTagList() != null && item.getRecommendTagList().size() > 0) {
                // 最大值
                int maxSize = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(60);
                int tabWidth = 0;
                for (int j = 0; j < item.getRecommendTagList().size(); j++) {
                    String tabText = item.getRecommendTagList().get(j);
                    View phraseView = LayoutInflater.from(holder.itemView.getContext())
                            .inflate(R.layout.item_main_home_image_video_tab_phrase, holder.llTab, false);
                    TextView textview = phraseView.findViewById(R.id.textview);
                    tabWidth += textview.getPaint().measureText(tabText) + DensityUtils.dp2px(20);
                    if (tabWidth >= maxSize) {
                        break;
                    }
                    textview.setText(tabText);
                    holder.llDesTab.addView(phraseView);
                }
            }
        }


    }

    /**
     * Chooses the action code from the start button's state. It sends 1005 when the button is
     * selected, otherwise 1004 when getBookingGame() is 1, otherwise 1001. Selection takes
     * priority, so a selected booking game still sends 1005.
     */
    private void onStartClick(ViewHolder holder, MainHomeTodayThreeImageBean item, View v) {
        if (holder.tvStartOne.isSelected()) {
            this.itemClickListener.onItemClick(item, 1005);
        } else if (item.getBookingGame() == 1) {
            this.itemClickListener.onItemClick(item, 1004);
        } else {
            this.itemClickListener.onItemClick(item, 1001);
        }
    }

    /**
     * Every tap on the card body sends code 1000 with the item.
     */
    private void onCardClick(MainHomeTodayThreeImageBean item, View v) {
        this.itemClickListener.onItemClick(item, 1000);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false; the list attaches the view itself.
        View view = inflater.inflate(R.layout.item_main_home_three_image, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holds the card's views, bound by resource id when the holder is created. The fields are
     * package-private so the binding class can assign them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_iv_one)
        ImageView llIvOne;
        @BindView(R.id.ll_iv_two)
        ImageView llIvTwo;
        @BindView(R.id.ll_iv_three)
        ImageView llIvThree;
        @BindView(R.id.iv_cover)
        LinearLayout ivCover;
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
        @BindView(R.id.group_phrase)
        Group groupPhrase;
        @BindView(R.id.iv_cover2)
        ImageView ivCover2;

        ViewHolder(View itemView) {
            super(itemView);
            // Binding here sets every field once per holder, before any onBindViewHolder call
            // reads them.
            ButterKnife.bind(this, itemView);
        }
    }

}
