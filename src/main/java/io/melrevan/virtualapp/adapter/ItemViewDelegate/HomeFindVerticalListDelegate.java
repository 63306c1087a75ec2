/*
 * Binds one page of up to three game cards into a fixed three-slot row for a multitype
 * RecyclerView. onCreateViewHolder inflates the row and sizes it from the screen width, based on
 * the hideShadow flag. onBindViewHolder hides all three slots, then shows and fills one slot for
 * each non-null card by its list index. Each bindXCard method fills the icon, the name cut to nine
 * characters, the score, up to three tag labels and the start button, and wires two click
 * handlers. Every click goes to the one listener given to the constructor, with either an action
 * code or the row's adapter position.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.graphics.Color;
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

import com.blankj.utilcode.util.ScreenUtils;
import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.bean.HomeFindVerListBeanWrap;
import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.view.RoundWithWaterImageView;
import io.melrevan.virtualapp.view.StrokeTextView;
import io.melrevan.virtualapp.view.SwGameListBtn;

import me.drakeet.multitype.ItemViewBinder;

public class HomeFindVerticalListDelegate extends ItemViewBinder<HomeFindVerListBeanWrap, HomeFindVerticalListDelegate.ViewHolder> {

    /**
     * Receives every click from all three cards. The second argument is an action code from a
     * start button or the row position from a card body.
     */
    private final OnItemClickListener<HomeGameCardBean> onItemClickListener;
    /**
     * Read only in onCreateViewHolder, so it must be set before rows are created. Rows that
     * already exist keep their old look.
     */
    private boolean hideShadow;

    public HomeFindVerticalListDelegate(OnItemClickListener<HomeGameCardBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeFindVerListBeanWrap item) {
        // Rows are recycled, so every slot is hidden first. Otherwise a row that showed three
        // cards and is reused for a two-card page would keep the stale third card.
        holder.llFirstView.setVisibility(View.GONE);
        holder.llSecondView.setVisibility(View.GONE);
        holder.llThirdView.setVisibility(View.GONE);
        // The slot is chosen by list index, not by counting non-null cards. For [A, null, C], slot
        // one shows A, slot two stays hidden and slot three shows C. Cards past index 2 are looped
        // over but ignored.
        for (int i = 0; i < item.getHomeGameCardBeans().size(); i++) {
            HomeGameCardBean homeGameCardBean = item.getHomeGameCardBeans().get(i);
            if (homeGameCardBean != null) {
                if (i == 0) {
                    holder.llFirstView.setVisibility(View.VISIBLE);
                    bindFirstCard(holder, homeGameCardBean);
                } else if (i == 1) {
                    holder.llSecondView.setVisibility(View.VISIBLE);
                    bindSecondCard(holder, homeGameCardBean);
                } else if (i == 2) {
                    holder.llThirdView.setVisibility(View.VISIBLE);
                    bindThirdCard(holder, homeGameCardBean);
                }
            }
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflating with attachToRoot false gives root the parent's RecyclerView.LayoutParams
        // without adding it to the parent. The cast below depends on that.
        View root = inflater.inflate(R.layout.item_main_home_find_list, parent, false);

        // Without shadow, the row gets a white background with 5dp left and 17dp right padding and
        // no vertical padding.
        if (hideShadow) {
            root.setBackgroundColor(Color.WHITE);
            root.setPadding(DensityUtils.dp(5.0F), 0, DensityUtils.dp(17.0F), 0);
        }

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) root.getLayoutParams();
        if (hideShadow) {
            // Card width is a fraction of ScreenUtils.getScreenWidth(): 0.87 without shadow, 0.85 with it. For a value
            // of 1080 that gives 939 or 918 after truncation to int.
            layoutParams.width = (int) (ScreenUtils.getScreenWidth() * 0.87);
        } else {
            layoutParams.width = (int) (ScreenUtils.getScreenWidth() * 0.85);
        }
        // The params are set again so the changed width takes effect.
        root.setLayoutParams(layoutParams);

        return new ViewHolder(root);
    }

    /**
     * ButterKnife fills the annotated fields in the constructor through the generated binding
     * class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon_one)
        RoundWithWaterImageView ivIconOne;
        @BindView(R.id.tv_game_name_one)
        StrokeTextView tvGameNameOne;
        @BindView(R.id.ll_tab_container_one)
        LinearLayout llTabContainerOne;
        @BindView(R.id.tv_score_one)
        TextView tvScoreOne;
        @BindView(R.id.tv_start_one)
        SwGameListBtn tvStartOne;

        @BindView(R.id.iv_icon_two)
        RoundWithWaterImageView ivIconTwo;
        @BindView(R.id.tv_game_name_two)
        StrokeTextView tvGameNameTwo;
        @BindView(R.id.ll_tab_container_two)
        LinearLayout llTabContainerTwo;
        @BindView(R.id.tv_score_two)
        TextView tvScoreTwo;
        @BindView(R.id.tv_start_two)
        SwGameListBtn tvStartTwo;

        @BindView(R.id.iv_icon_three)
        RoundWithWaterImageView ivIconThree;
        @BindView(R.id.tv_game_name_three)
        StrokeTextView tvGameNameThree;
        @BindView(R.id.ll_tab_container_three)
        LinearLayout llTabContainerThree;
        @BindView(R.id.tv_score_three)
        TextView tvScoreThree;
        @BindView(R.id.tv_start_three)
        SwGameListBtn tvStartThree;
        /**
         * Whole-card containers. Their visibility decides which slots show, and clicking one
         * reports the card with the row position.
         */
        @BindView(R.id.ll_one)
        View llFirstView;
        @BindView(R.id.ll_two)
        View llSecondView;
        @BindView(R.id.ll_three)
        View llThirdView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Fills the slot-one views from the card. bindSecondCard and bindThirdCard repeat these same
     * steps for slots two and three.
     */
    private void bindFirstCard(ViewHolder holder, HomeGameCardBean bean) {
        holder.ivIconOne.loadImage(bean.getLlLogo(), bean.getCorner());

        // Names longer than nine characters are cut without an ellipsis, so a 12-character name
        // shows only its first 9.
        String name = bean.getName();
        if (name.length() > 9) {
            name = name.substring(0, 9);
        }
        holder.tvGameNameOne.setText(name);
        holder.tvScoreOne.setText(bean.getScore());
        // Listeners are set again on every bind, so a recycled row reports the card it now shows
        // and not an earlier one.
        holder.tvStartOne.setOnClickListener(v -> onStartOneClick(holder, bean, v));
        holder.llFirstView.setOnClickListener(v -> onFirstViewClick(bean, holder, v));
        // Clearing the container first stops tags from an earlier bind of this recycled row from
        // piling up.
        holder.llTabContainerOne.removeAllViews();
        if (bean.getTagList() != null) {
            for (int i = 0; i < bean.getTagList().size(); i++) {
                TextView tabView = new TextView(holder.itemView.getContext());
                // When getHightTag() is 1, the first tag gets orange text, centred, on a highlight
                // background. Every other tag uses the color_999 colour.
                if (i == 0 && bean.getHightTag() == 1) {
                    tabView.setTextColor(0xFFFF9900);
                    tabView.setGravity(Gravity.CENTER);
                    tabView.setBackgroundResource(R.drawable.bg_high_light_tab);
                } else {
                    tabView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_999));
                }
                // In the highlighted layout, the first tag gets 5dp horizontal and 2dp vertical
                // padding inside its background, the second gets 6dp left padding and later ones
                // 8dp. Otherwise each tag gets 8dp right padding.
                if (bean.getHightTag() == 1) {
                    if (i == 0) {
                        tabView.setPadding(DensityUtils.dp(5.0F), DensityUtils.dp(2.0F), DensityUtils.dp(5.0F), DensityUtils.dp(2.0F));
                    } else if (i == 1) {
                        tabView.setPadding(DensityUtils.dp(6.0F), 0, 0, 0);
                    } else {
                        tabView.setPadding(DensityUtils.dp(8.0F), 0, 0, 0);
                    }
                } else {
                    tabView.setPadding(0, 0, DensityUtils.dp(8.0F), 0);
                }
                // Size 10 uses TextView's default unit, scaled pixels.
                tabView.setTextSize(10);
                tabView.setSingleLine(true);
                tabView.setText(bean.getTagList().get(i).getName());
                holder.llTabContainerOne.addView(tabView);
                // The loop stops after index 2, so at most three tags show. A list of five tags
                // yields tags 0, 1 and 2.
                if (i == 2) break;
            }
        }
        // Passes the card to the start button view. The click handler later reads that button's
        // selected state to pick the action code.
        holder.tvStartOne.setGameInfo(bean);
    }

    /**
     * Same steps as bindFirstCard, applied to the slot-two views.
     */
    private void bindSecondCard(ViewHolder holder, HomeGameCardBean bean) {
        holder.ivIconTwo.loadImage(bean.getLlLogo(), bean.getCorner());

        String name = bean.getName();
        if (name.length() > 9) {
            name = name.substring(0, 9);
        }
        holder.tvGameNameTwo.setText(name);
        holder.tvScoreTwo.setText(bean.getScore());
        holder.tvStartTwo.setOnClickListener(v -> onStartTwoClick(holder, bean, v));
        holder.llSecondView.setOnClickListener(v -> onTwoViewClick(bean, holder, v));
        holder.llTabContainerTwo.removeAllViews();
        if (bean.getTagList() != null) {
            for (int i = 0; i < bean.getTagList().size(); i++) {
                TextView tabView = new TextView(holder.itemView.getContext());
                if (i == 0 && bean.getHightTag() == 1) {
                    tabView.setTextColor(0xFFFF9900);
                    tabView.setGravity(Gravity.CENTER);
                    tabView.setBackgroundResource(R.drawable.bg_high_light_tab);
                } else {
                    tabView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_999));
                }
                if (bean.getHightTag() == 1) {
                    if (i == 0) {
                        tabView.setPadding(DensityUtils.dp(5.0F), DensityUtils.dp(2.0F), DensityUtils.dp(5.0F), DensityUtils.dp(2.0F));
                    } else if (i == 1) {
                        tabView.setPadding(DensityUtils.dp(6.0F), 0, 0, 0);
                    } else {
                        tabView.setPadding(DensityUtils.dp(8.0F), 0, 0, 0);
                    }
                } else {
                    tabView.setPadding(0, 0, DensityUtils.dp(8.0F), 0);
                }
                tabView.setTextSize(10);
                tabView.setSingleLine(true);
                tabView.setText(bean.getTagList().get(i).getName());
                holder.llTabContainerTwo.addView(tabView);
                if (i == 2) break;
            }
        }
        holder.tvStartTwo.setGameInfo(bean);
    }

    /**
     * Same steps as bindFirstCard, applied to the slot-three views.
     */
    private void bindThirdCard(ViewHolder holder, HomeGameCardBean bean) {
        holder.ivIconThree.loadImage(bean.getLlLogo(), bean.getCorner());

        String name = bean.getName();
        if (name.length() > 9) {
            name = name.substring(0, 9);
        }
        holder.tvGameNameThree.setText(name);
        holder.tvScoreThree.setText(bean.getScore());
        holder.tvStartThree.setOnClickListener(v -> onStartThreeClick(holder, bean, v));
        holder.llThirdView.setOnClickListener(v -> onThreeViewClick(bean, holder, v));
        holder.llTabContainerThree.removeAllViews();
        if (bean.getTagList() != null) {
            for (int i = 0; i < bean.getTagList().size(); i++) {
                TextView tabView = new TextView(holder.itemView.getContext());
                if (i == 0 && bean.getHightTag() == 1) {
                    tabView.setTextColor(0xFFFF9900);
                    tabView.setGravity(Gravity.CENTER);
                    tabView.setBackgroundResource(R.drawable.bg_high_light_tab);
                } else {
                    tabView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_999));
                }
                if (bean.getHightTag() == 1) {
                    if (i == 0) {
                        tabView.setPadding(DensityUtils.dp(5.0F), DensityUtils.dp(2.0F), DensityUtils.dp(5.0F), DensityUtils.dp(2.0F));
                    } else if (i == 1) {
                        tabView.setPadding(DensityUtils.dp(6.0F), 0, 0, 0);
                    } else {
                        tabView.setPadding(DensityUtils.dp(8.0F), 0, 0, 0);
                    }
                } else {
                    tabView.setPadding(0, 0, DensityUtils.dp(8.0F), 0);
                }
                tabView.setTextSize(10);
                tabView.setSingleLine(true);
                tabView.setText(bean.getTagList().get(i).getName());
                holder.llTabContainerThree.addView(tabView);
                if (i == 2) break;
            }
        }
        holder.tvStartThree.setGameInfo(bean);
    }

    /**
     * Call this before the adapter creates rows, because only onCreateViewHolder reads the flag.
     */
    public void setHideShadow(boolean hideShadow) {
        this.hideShadow = hideShadow;
    }

    /**
     * Picks the code sent to the listener: 1005 if the button is selected, else 1004 when
     * getBookingGame() is 1, else 1001. For example, an unselected button on a card whose
     * getBookingGame() is 0 sends 1001.
     */
    private void onStartOneClick(ViewHolder holder, HomeGameCardBean bean, View v) {
        if (holder.tvStartOne.isSelected()) {
            onItemClickListener.onItemClick(bean, 1005);
        } else {
            if (bean.getBookingGame() == 1) {
                onItemClickListener.onItemClick(bean, 1004);
            } else {
                onItemClickListener.onItemClick(bean, 1001);
            }
        }
    }

    /**
     * Sends the row's position in its own adapter, not the card's slot, so all three cards of a
     * page report the same number. The position is RecyclerView.NO_POSITION (-1) when the row is
     * not bound.
     */
    private void onFirstViewClick(HomeGameCardBean bean, ViewHolder holder, View v) {
        onItemClickListener.onItemClick(bean, holder.getAdapterPosition());
    }

    /**
     * Same code choice as onStartOneClick, reading the slot-three button's selected state.
     */
    private void onStartThreeClick(ViewHolder holder, HomeGameCardBean bean, View v) {
        if (holder.tvStartThree.isSelected()) {
            onItemClickListener.onItemClick(bean, 1005);
        } else {
            if (bean.getBookingGame() == 1) {
                onItemClickListener.onItemClick(bean, 1004);
            } else {
                onItemClickListener.onItemClick(bean, 1001);
            }
        }
    }

    /**
     * Same as onFirstViewClick: the slot-three card reports the row position.
     */
    private void onThreeViewClick(HomeGameCardBean bean, ViewHolder holder, View v) {
        onItemClickListener.onItemClick(bean, holder.getAdapterPosition());
    }

    /**
     * Same code choice as onStartOneClick, reading the slot-two button's selected state.
     */
    private void onStartTwoClick(ViewHolder holder, HomeGameCardBean bean, View v) {
        if (holder.tvStartTwo.isSelected()) {
            onItemClickListener.onItemClick(bean, 1005);
        } else {
            if (bean.getBookingGame() == 1) {
                onItemClickListener.onItemClick(bean, 1004);
            } else {
                onItemClickListener.onItemClick(bean, 1001);
            }
        }
    }

    /**
     * Same as onFirstViewClick: the slot-two card reports the row position.
     */
    private void onTwoViewClick(HomeGameCardBean bean, ViewHolder holder, View v) {
        onItemClickListener.onItemClick(bean, holder.getAdapterPosition());
    }
}
