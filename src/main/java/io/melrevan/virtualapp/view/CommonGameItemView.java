/*
 * Game list card that inflates its layout into itself and fills it from a HomeGameCardBean.
 * ButterKnife.bind resolves to CommonGameItemView_ViewBinding, which fills the @BindView fields.
 * bindData then sets the logo, score and name, wires both click listeners and rebuilds the tag
 * row. The caller's OnItemClickListener receives code 1000 for a card click and 1001 for the start
 * button, or 1006 when the button reads "更新".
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.bean.HomeGameCardBean;

/**
 * @Description: 游戏主页通用item样式
 */
public class CommonGameItemView extends FrameLayout {

    @BindView(R.id.iv_avatar)
    RoundWithWaterImageView ivAvatar;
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

    public CommonGameItemView(@NonNull Context context) {
        this(context, null);
    }

    public CommonGameItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonGameItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View inflate = LayoutInflater.from(getContext())
                .inflate(R.layout.item_main_home_ver_common, this, true);
        // With a root and attachToRoot true, inflate returns this view, so the binding uses the
        // card as both target and source.
        ButterKnife.bind(inflate);
    }

    public void bindData(HomeGameCardBean homeGameCardBean, OnItemClickListener<HomeGameCardBean> onItemClickListener) {


        ivAvatar.loadImage(homeGameCardBean.getLlLogo(), homeGameCardBean.getCorner());

        tvScore.setText(homeGameCardBean.getScore());

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvGameName.getLayoutParams();
        layoutParams.setMarginEnd(DensityUtils.dp2px(7));
        tvGameName.setLayoutParams(layoutParams);
        tvGameName.setEllipsize(TextUtils.TruncateAt.END);
        String gameName = homeGameCardBean.getName();
        tvGameName.setText(gameName);

        // The listeners are set before the tag null check, so a card without a tag list still gets
        // both handlers.
        setOnClickListener(v -> onItemClickListener.onItemClick(homeGameCardBean, 1000));

        tvStart.setOnClickListener(v -> onStartClick(onItemClickListener, homeGameCardBean, v));

        // Clearing first removes tags left by an earlier bindData call when the card is reused.
        llTabContainerThree.removeAllViews();
        if (homeGameCardBean.getTagList() == null) {
            return;
        }
        // At most three tags are shown. Index 2 is marked last and ends the loop; otherwise the
        // final tag is marked last. For example, five tags show indexes 0 to 2, two tags mark
        // index 1, and an empty list adds nothing.
        for (int i = 0; i < homeGameCardBean.getTagList().size(); ++i) {
            GameTabTextView tabTextView = new GameTabTextView(getContext());
            tabTextView.setTextColor(getContext().getResources().getColor(R.color.color_999));
            tabTextView.setTextSize(10);
            tabTextView.setSingleLine(true);
            tabTextView.setText(homeGameCardBean.getTagList().get(i).getName());
            llTabContainerThree.addView(tabTextView);
            if (i == 2) {
                tabTextView.setLastTab(true);
                break;
            } else if (i == homeGameCardBean.getTagList().size() - 1) {
                tabTextView.setLastTab(true);
            }
        }

    }

    private void onStartClick(OnItemClickListener onItemClickListener, HomeGameCardBean homeGameCardBean, View v) {
        if (tvStart.getText().equals("更新")) {
            onItemClickListener.onItemClick(homeGameCardBean, 1006);
        } else {
            onItemClickListener.onItemClick(homeGameCardBean, 1001);
        }
    }

}
