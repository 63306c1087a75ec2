/*
 * Renders one recent-game card from a HomeGameCardBean: logo, optional corner badge, score, name,
 * a start button and a row of up to three tags. ButterKnife binds the field views in the
 * constructor, so they are ready before setData fills them. Clicks go through one
 * OnItemClickListener whose second argument is a fixed code: 1000 for the card itself and 1001,
 * 1004 or 1005 for the start button. setLastOne must be called before setData for its padding
 * choice to apply.
 */
package io.melrevan.virtualapp.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.utils.ImageLoader2;

import io.melrevan.virtualapp.bean.HomeGameCardBean;

public class MainHomeRecentGameItemView extends FrameLayout {

    /**
     * Read only by setData to pick the bottom padding; changing it later has no effect until the
     * next setData.
     */
    private boolean isLastOne;
    @BindView(R.id.iv_avatar)
    CircleProgressImageView ivAvatar;
    @BindView(R.id.iv_game_icon_waterMark)
    CircleProgressImageView ivGameIconWaterMark;
    @BindView(R.id.tv_game_name)
    StrokeTextView tvGameName;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_play_all_time)
    TextView tvPlayTime;
    @BindView(R.id.ll_tab_container_three)
    LinearLayout llTabContainerThree;
    @BindView(R.id.tv_start)
    SwGameListBtn tvStart;
    @BindView(com.melrevan.base.R.id.container)
    ConstraintLayout mConstraintLayout;

    public MainHomeRecentGameItemView(@NonNull Context context) {
        this(context, null);
    }

    public MainHomeRecentGameItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainHomeRecentGameItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_main_home_recent_list, this, true);
        // inflate returns this view because attachToRoot is true, so the bind fills this view's
        // annotated fields from the inflated layout.
        ButterKnife.bind(inflate);
    }

    private void dispatchStartClick(final OnItemClickListener onItemClickListener, final HomeGameCardBean bean, View view) {
        // A selected start button takes priority and sends 1005 whatever the booking flag;
        // otherwise getBookingGame() equal to 1 sends 1004 and any other value sends 1001.
        if (tvStart.isSelected()) {
            onItemClickListener.onItemClick(bean, 1005);
        } else {
            if (bean.getBookingGame() == 1) {
                onItemClickListener.onItemClick(bean, 1004);
            } else onItemClickListener.onItemClick(bean, 1001);
        }
    }

    public boolean isLastOne() {
        return isLastOne;
    }

    public void setData(final HomeGameCardBean bean, final OnItemClickListener<HomeGameCardBean> onItemClickListener) {
        // The last card gets 15dp bottom padding, every other card 24dp.
        if (isLastOne) {
            mConstraintLayout.setPadding(0, 0, 0, DensityUtils.dp2px(15F));
        } else {
            mConstraintLayout.setPadding(0, 0, 0, DensityUtils.dp2px(24F));
        }
        ImageLoader2.loadImage(bean.getLlLogo(), ivAvatar);
        if (!TextUtils.isEmpty(bean.getCorner())) {
            ivGameIconWaterMark.setVisibility(VISIBLE);
            ImageLoader2.loadImage(bean.getCorner(), ivGameIconWaterMark);
        } else {
            ivGameIconWaterMark.setVisibility(GONE);
        }
        tvScore.setText(bean.getScore());
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) tvGameName.getLayoutParams();
        // Margin and ellipsize are set again on every bind, so a reused view keeps the same name
        // layout.
        marginLayoutParams.setMarginEnd(DensityUtils.dp2px(7F));
        tvGameName.setLayoutParams(marginLayoutParams);
        tvGameName.setEllipsize(TextUtils.TruncateAt.END);
        tvGameName.setText(bean.getName());
        // Both click listeners are replaced on every call and capture this bean, so a reused view
        // reports the bean it was last bound to.
        setOnClickListener(v -> onItemClickListener.onItemClick(bean, 1000));
        tvStart.setGameInfo(bean);
        tvStart.setOnClickListener(v -> dispatchStartClick(onItemClickListener, bean, v));
        // 添加标签
        llTabContainerThree.removeAllViews();
        // The removeAllViews above keeps tags from an earlier bind from piling up when the view is
        // reused; a null tag list leaves the row empty.
        if (bean.getTagList() != null) {
            for (int i = 0; i < bean.getTagList().size(); i++) {
                GameTabTextView childTab = new GameTabTextView(getContext());
                childTab.setTextColor(getContext().getResources().getColor(R.color.color_999));
                childTab.setTextSize(10);
                childTab.setSingleLine(true);
                childTab.setText(bean.getTagList().get(i).getName());
                llTabContainerThree.addView(childTab);
                // 最多显示3个标签
                if (i == 2) {
                    // The last visible tag is marked: with five tags, index 2 is marked and the
                    // loop stops; with two tags, the check below marks index 1.
                    childTab.setLastTab(true);
                    break;
                }
                if (i == bean.getTagList().size() - 1) {
                    childTab.setLastTab(true);
                }
            }
        }
    }

    /**
     * Must be called before setData, which reads the flag to choose the padding.
     */
    public void setLastOne(boolean isLastOne) {
        this.isLastOne = isLastOne;
    }
}
