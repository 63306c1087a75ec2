/*
 * Binds one home-feed game card with an image area, a title, a description, up to three tags, an
 * optional phrase and a row of recommendation tags trimmed to the screen width. The image area is
 * either the single view iv2 or a horizontal strip of images, chosen on each bind from the bean's
 * orientation. The bottom background's height is set from which text fields the bean has. Every
 * click goes to the one listener given at construction with an int code: 1000 for the card, the
 * strip and iv2, and 1001, 1004 or 1005 for the start button. ViewHolder builds the strip's
 * adapter once, and each bind only swaps its items.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.ImageLoader2;
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.bean.MainHomeTodayMoreImageBean;
import io.melrevan.virtualapp.bean.TagListBean;
import io.melrevan.virtualapp.view.GameTabTextView;
import io.melrevan.virtualapp.view.RoundRecyclerView;
import io.melrevan.virtualapp.view.RoundWithWaterImageView;
import io.melrevan.virtualapp.view.StrokeTextView;
import io.melrevan.virtualapp.view.SwGameListBtn;

import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.ItemViewBinder;

public class MainHomeMoreImageDelegate extends ItemViewBinder<MainHomeTodayMoreImageBean, MainHomeMoreImageDelegate.ViewHolder> {

    /**
     * Receives every click from the card; the code sent with the bean tells the caller which
     * control was used.
     */
    private final OnItemClickListener<HomeGameCardBean> itemClickListener;

    public MainHomeMoreImageDelegate(OnItemClickListener<HomeGameCardBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_main_home_more_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MainHomeTodayMoreImageBean item) {

        String orientation = item.getOrientation();
        // iv2 is hidden first on every bind, so a holder recycled from an X card does not keep
        // showing it. Only the exact value X shows it; any other value, null included, takes the
        // strip path.
        holder.iv2.setVisibility(View.GONE);
        if ("X".equals(orientation)) {
            holder.iv2.setVisibility(View.VISIBLE);
            // Clearing the drawable means an empty logo list leaves iv2 blank instead of showing a
            // previous card's image.
            holder.iv2.setImageDrawable(null);
            // Only index 0 is loaded into iv2; later entries are skipped, and an empty list loads
            // nothing.
            for (int i = 0; i < item.getLlLogob().size(); i++) {
                if (i == 0) {
                    String logoUrl = item.getLlLogob().get(i);
                    ImageLoader2.loadImage(logoUrl, holder.iv2, 9, null);
                }
            }
        } else {
            // The strip's adapter is set in the ViewHolder constructor, so for holders built by
            // this class the check passes. The full logo list replaces the adapter's items, and
            // the whole strip is redrawn.
            if (holder.recyclerView.getAdapter() != null) {
                ((MultiTypeAdapter) holder.recyclerView.getAdapter()).setItems(item.getLlLogob());
                holder.recyclerView.getAdapter().notifyDataSetChanged();
            }
        }

        holder.tvDes.setText(item.getRtitle());
        holder.tvTitle.setText(item.getName());
        // The code is chosen from state read at tap time, not at bind time: a selected button
        // sends 1005; otherwise getBookingGame equal to 1 sends 1004, and any other value sends
        // 1001.
        holder.tvStartOne.setOnClickListener(v -> {
            if (holder.tvStartOne.isSelected()) {
                itemClickListener.onItemClick(item, 1005);
            } else {
                if (item.getBookingGame() == 1) {
                    itemClickListener.onItemClick(item, 1004);
                } else {
                    itemClickListener.onItemClick(item, 1001);
                }
            }
        });
        holder.ivIcon.loadImage(item.getLlLogo(), item.getCorner());

        holder.tvStartOne.setGameInfo(item);

        // The card, the strip and iv2 all send code 1000, so the listener cannot tell them apart.
        // Taps on single images inside the strip also reach this listener through
        // itemView.performClick in the ViewHolder.
        holder.itemView.setOnClickListener(v -> {
            onItemClick(item, v);
        });
        holder.recyclerView.setOnClickListener(v -> {
            onRecyclerClick(item, v);
        });
        holder.iv2.setOnClickListener(v -> {
            onImageClick(item, v);
        });
        // Tags are rebuilt from scratch on each bind, and at most three are added because the loop
        // breaks after index 2. The tag marked last is index 2 when there are more than two tags,
        // and the final tag otherwise. With five tags the third is marked; with two tags the
        // second is marked.
        holder.llTab.removeAllViews();
        if (item.getTagList() != null) {
            for (int i = 0; i < item.getTagList().size(); i++) {
                GameTabTextView gameTabTextView = new GameTabTextView(holder.itemView.getContext());
                gameTabTextView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_999));
                gameTabTextView.setTextSize(10);
                gameTabTextView.setSingleLine(true);
                gameTabTextView.setText(item.getTagList().get(i).getName());
                holder.llTab.addView(gameTabTextView);
                if (i == 2) {
                    gameTabTextView.setLastTab(true);
                    break;
                }
                if (i == item.getTagList().size() - 1) {
                    gameTabTextView.setLastTab(true);
                }
            }
        }
        //游戏短语下的标签
        holder.llDesTab.removeAllViews();
        // The height is 90dp when rdesc, the recommendation tags and rtitle are all empty, and
        // 100dp when only rtitle has text. The other three branches use 126dp. The phrase group is
        // visible only when rdesc is non-empty. The tag row was emptied just above, so branches
        // that add no tags leave it blank.
        ViewGroup.LayoutParams layoutParams = holder.ivBottomBg.getLayoutParams();
        if (TextUtils.isEmpty(item.getRdesc()) && (item.getRecommendTagList() == null || item.getRecommendTagList().size() == 0)) {
            holder.groupPhrase.setVisibility(View.GONE);
            //如果两个都为空，rtitle是否为空
            if (TextUtils.isEmpty(item.getRtitle())) {
                layoutParams.height = DensityUtils.dp2px(90.0f);
            } else {
                layoutParams.height = DensityUtils.dp2px(100.0f);
            }
            holder.ivBottomBg.setLayoutParams(layoutParams);
        } else if (TextUtils.isEmpty(item.getRdesc())) {
            layoutParams.height = DensityUtils.dp2px(126.0f);
            holder.ivBottomBg.setLayoutParams(layoutParams);
            holder.groupPhrase.setVisibility(View.GONE);

            //短语的标签
            if (item.getRecommendTagList() != null && item.getRecommendTagList().size() > 0) {
                //宽度
                int screenWidth = ScreenUtils.getScreenWidth();
                // Width budget for the tag row is the value from ScreenUtils.getScreenWidth() less 60dp. With 1080 px
                // and 3 px per dp, that is 900 px.
                screenWidth = screenWidth - DensityUtils.dp2px(60.0f);
                // Each tag costs its measured text width plus 20dp, summed left to right. The
                // first tag that brings the sum to or past the budget is not added, and bind
                // returns, so later tags are dropped even if they are shorter. With a 900 px
                // budget at 3 px per dp, tags measuring 200, 250 and 300 px cost 260, 310 and 360.
                // The running sums are 260, 570 and 930, so only the first two appear. The return
                // ends the whole bind; it skips no other work only because nothing follows these
                // branches.
                int screenWidthCurr = 0;
                for (int i = 0; i < item.getRecommendTagList().size(); i++) {
                    String titleText = item.getRecommendTagList().get(i);
                    View inflate = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.item_main_home_image_video_tab_phrase, holder.llTab, false);
                    TextView textView = inflate.findViewById(R.id.textview);
                    int width = (int) textView.getPaint().measureText(titleText) + DensityUtils.dp2px(20.0f);
                    screenWidthCurr = screenWidthCurr + width;
                    if (screenWidthCurr >= screenWidth) {
                        return;
                    }
                    textView.setText(titleText);
                    holder.llDesTab.addView(inflate);
                }
            }
        } else if (item.getRecommendTagList() != null && item.getRecommendTagList().size() != 0) {
            layoutParams.height = DensityUtils.dp2px(126.0f);
            holder.ivBottomBg.setLayoutParams(layoutParams);
            holder.groupPhrase.setVisibility(View.VISIBLE);
            holder.tvPhrase.setText(item.getRdesc());

            //短语的标签
            if (item.getRecommendTagList() != null && item.getRecommendTagList().size() > 0) {
                //宽度
                int screenWidth = ScreenUtils.getScreenWidth();
                // This uses the same budget and cut-off as the branch above, and here the phrase
                // is also shown. The repeated size check always passes because this branch is
                // entered only with a non-empty list.
                screenWidth = screenWidth - DensityUtils.dp2px(60.0f);
                int screenWidthCurr = 0;
                for (int i = 0; i < item.getRecommendTagList().size(); i++) {
                    String titleText = item.getRecommendTagList().get(i);
                    View inflate = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.item_main_home_image_video_tab_phrase, holder.llTab, false);
                    TextView textView = inflate.findViewById(R.id.textview);
                    int width = (int) textView.getPaint().measureText(titleText) + DensityUtils.dp2px(20.0f);
                    screenWidthCurr = screenWidthCurr + width;
                    if (screenWidthCurr >= screenWidth) {
                        return;
                    }
                    textView.setText(titleText);
                    holder.llDesTab.addView(inflate);
                }
            }

        } else {
            // rdesc is present but there are no recommendation tags, so the phrase shows and the
            // tag row stays empty.
            layoutParams.height = DensityUtils.dp2px(126.0f);
            holder.ivBottomBg.setLayoutParams(layoutParams);
            holder.groupPhrase.setVisibility(View.VISIBLE);
            holder.tvPhrase.setText(item.getRdesc());
        }
    }

    /**
     * All three handlers send the bean with code 1000 and ignore the tapped view. They differ only
     * in which control they are attached to.
     */
    private void onItemClick(MainHomeTodayMoreImageBean item, View v) {
        itemClickListener.onItemClick(item, 1000);
    }

    private void onRecyclerClick(MainHomeTodayMoreImageBean item, View v) {
        itemClickListener.onItemClick(item, 1000);
    }

    private void onImageClick(MainHomeTodayMoreImageBean item, View v) {
        itemClickListener.onItemClick(item, 1000);
    }

    /**
     * Holds the card's views and owns the strip's adapter. The adapter is built once for each
     * holder, so binds only replace its items.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerView)
        RoundRecyclerView recyclerView;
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
        @BindView(R.id.iv2)
        ImageView iv2;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The views must be bound before the strip setup below, which uses recyclerView.
            ButterKnife.bind(this, itemView);

            MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter();
            // 点击图片等同点击整个条目
            multiTypeAdapter.register(String.class, new MainHomeTodayMoreImageDelegate((item, position) -> {
                // Forwarding through performClick runs the itemView listener set by the latest
                // bind, so the listener receives that bind's bean with code 1000.
                itemView.performClick();
            }));
            recyclerView.setHasFixedSize(true);
            recyclerView.setTopCornerRadius(DensityUtils.dp2px(9.0f));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);

            recyclerView.setLayoutManager(linearLayoutManager);

            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Every image except the last gets a 10 px gap on its right, so no gap trails
                    // the final one; the value is in raw pixels, not dp. With four images,
                    // positions 0 to 2 get 10 and position 3 gets 0.
                    if (parent.getChildAdapterPosition(view) < recyclerView.getAdapter().getItemCount() - 1) {
                        outRect.right = 10;
                    } else {
                        outRect.right = 0;
                    }
                }
            });

            // The decoration above reads this adapter only during layout, after it has been
            // attached here.
            recyclerView.setAdapter(multiTypeAdapter);
        }
    }
}
