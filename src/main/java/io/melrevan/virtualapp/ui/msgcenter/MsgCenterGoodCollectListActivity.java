/*
 * Hosts three tabbed lists under a title bar. A ViewPager2 pages through one fragment per tab, and
 * a MagicIndicator strip shows the titles, an underline and, for tabs with a pending count, a
 * number badge. initViews reads the title from the launching intent and builds the fragments in
 * tabTitles order. It then calls setupTabs, which needs that list filled first. Tapping a title
 * moves the pager, and the strip and pager are handed to MagicIndicatorBinder at the end.
 */
package io.melrevan.virtualapp.ui.msgcenter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.manager.MessageCountManager;
import io.melrevan.virtualapp.ui.BaseLogicActivity;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.view.TitleBarTransparentView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

public class MsgCenterGoodCollectListActivity extends BaseLogicActivity {

    @BindView(R.id.msg_center_title_bar)
    TitleBarTransparentView mTitleBar;

    @BindView(R.id.viewPager)
    ViewPager2 mViewPager;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.ll_empty)
    View llEmpty;

    /**
     * Index order must match the fragments list: 0 is MsgCenterGoodCommentListFragment, 1
     * MsgCenterCollectMenuListFragment, 2 MsgCenterGoodArchiveListFragment; the badge code also
     * matches titles by these exact strings.
     */
    private String[] tabTitles = {"评论", "游戏单", "存档"};
    /**
     * Filled once in initViews and served to the pager adapter by position; its size sets the page
     * count.
     */
    private List<BaseLogicFragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_center_good_collect_list;
    }

    @Override
    protected void initViews() {
        // Read from the "title" intent extra, which is null if the caller set none.
        String title = getIntent().getStringExtra("title");
        mTitleBar.setCenterTitle(title);
        mTitleBar.setFinishAtivity(activity);

        // Added in tabTitles order, so pager position i shows the fragment for tabTitles[i].
        fragments.add(new MsgCenterGoodCommentListFragment());
        fragments.add(new MsgCenterCollectMenuListFragment());
        fragments.add(new MsgCenterGoodArchiveListFragment());

        // Must follow the adds, since the pager adapter's item count is read from fragments.
        setupTabs();

    }

    private void setupTabs() {
        mViewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Hands out the instance built in initViews for this position.
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode is on: with three titles, the strip spreads them across its width instead of
        // scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The title count comes from tabTitles while the page count comes from fragments;
                // both are three here and must stay equal.
                return tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineWidth(DensityUtils.dp(22.0f));
                // MODE_EXACTLY keeps the underline at the fixed 22dp width set above rather than
                // the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(DensityUtils.dp(2.0f));
                // Both gradient colours are the same, so the line is one solid colour.
                indicator.setColors(Color.parseColor("#FFE600"), Color.parseColor("#FFE600"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(MsgCenterGoodCollectListActivity.this) {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                    }
                };
                // Fill-and-stroke with a 0.5px stroke slightly thickens the title glyphs.
                titleView.getPaint().setStrokeWidth(0.5f);
                titleView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
                titleView.setNormalColor(getResources().getColor(R.color.color_69FF7D));
                titleView.setSelectedColor(getResources().getColor(R.color.color_333));
                titleView.setTextSize(15);
                titleView.setPadding(0, 0, 0, DensityUtils.dp(3.0f));
                titleView.setText(tabTitles[index]);
                titleView.setOnClickListener(view -> {
                    selectPage(index, view);
                });

                // Counts are read from MessageCountManager when the title view is built; the first
                // title matches neither branch, so it never gets a badge.
                int msgCount = 0;
                if ("游戏单".equals(tabTitles[index])) {
                    msgCount = MessageCountManager.getInstance().getMessageCount().getCollection_good_count();
                } else if ("存档".equals(tabTitles[index])) {
                    msgCount = MessageCountManager.getInstance().getMessageCount().getSave_good_count();
                }
                // Only tabs with a pending count get a badge
                if (msgCount == 0) {
                    return titleView;
                }
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                badgePagerTitleView.setInnerPagerTitleView(titleView);
                TextView textView = new TextView(context);
                textView.setTextColor(getResources().getColor(com.a7723.bzlogin.R.color.white));
                textView.setTextSize(8);
                textView.setGravity(Gravity.CENTER);
                // The 12dp minimums keep a one-digit badge at least 12dp square.
                textView.setMinHeight(DensityUtils.dp(12.0f));
                textView.setMinWidth(DensityUtils.dp(12.0f));
                textView.setPadding(DensityUtils.dp(3.0f), 0, DensityUtils.dp(3.0f), DensityUtils.dp(0.5f));
                // Text caps at two digits: 5 shows "5", 150 shows "99+".
                textView.setText(msgCount > 99 ? "99+" : String.valueOf(msgCount));
                // The background switches at two digits: 5 uses oval_fe7211, and 10 or more uses
                // c7_ff4b4b.
                textView.setBackgroundResource(msgCount > 9 ? R.drawable.c7_ff4b4b : R.drawable.oval_fe7211);
                badgePagerTitleView.setBadgeView(textView);
                // Places the badge 1dp right of the title text's right edge and 2dp above its top
                // edge.
                badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, DensityUtils.dp(1.0f)));
                badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, DensityUtils.dp(-2.0f)));
                return badgePagerTitleView;
            }

            private void selectPage(int index, View view) {
                // mViewPager is nulled by the view binding's unbind, so a click arriving
                // afterwards is ignored instead of throwing.
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(index);
                }
            }

        });
        magicIndicator.setNavigator(commonNavigator);
        // Called last, once the navigator holding the tabs is installed on the indicator.
        MagicIndicatorBinder.bind(magicIndicator, mViewPager);
    }
}
