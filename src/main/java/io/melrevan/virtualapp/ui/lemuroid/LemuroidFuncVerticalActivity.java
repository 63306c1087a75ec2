/*
 * Presents two tabs over a pager, a general function grid and the game's archive page, both built
 * in initData from the gameId extra. The archive tab is gated by login: while the user is logged
 * out, swiping is disabled, and tapping the tab or calling openArchive launches login. Only a
 * successful login enables scrolling, moves to page 1 and reloads the archive. The remaining
 * public methods let the pages drive the host, either closing it or passing archive requests to
 * the archive fragment, and they skip that fragment when it was never built. Selecting a tab also
 * resizes the bottom view.
 */
package io.melrevan.virtualapp.ui.lemuroid;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;

import com.melrevan.base.R;
import com.melrevan.base.bean.ActivityResult;
import com.melrevan.base.utils.ActivityResultHelper;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.utils.RxLifecycleUtils;
import com.melrevan.base.view.AbsFragment;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.bean.GameArchiveBean;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicActivity;
import io.melrevan.virtualapp.ui.login.LoginResigterActivity;
import io.melrevan.virtualapp.view.CustomScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class LemuroidFuncVerticalActivity extends BaseLogicActivity {
    /**
     * Indexed by tab position, so its order must match the order in which pages are added to
     * fragments.
     */
    private final String[] titles = {"通用", "游戏存档"};
    @BindView(com.gelaiyun.cloud.R.id.view_bottom)
    View viewBottom;
    /**
     * Stays null until initPageViews receives a non-empty gameId; after that it holds two pages,
     * general at index 0 and archive at index 1.
     */
    private List<AbsFragment> fragments;

    @BindView(com.gelaiyun.cloud.R.id.indicator)
    MagicIndicator indicator;
    @BindView(com.gelaiyun.cloud.R.id.viewPager)
    CustomScrollViewPager mViewPager;

    @BindView(R.id.container)
    View container;
    /**
     * Kept separately so archive requests reach that page directly; it is null when no gameId was
     * given, which the forwarding methods check.
     */
    private LemuroidArchiveFragment archiveFragment;

    private void initPageViews() {
        String gameId = getIntent().getStringExtra("gameId");
        getIntent().getIntExtra("screenOrientation", Configuration.ORIENTATION_PORTRAIT);

        // A missing or empty gameId leaves the pager, the tabs and the container click listener
        // unset.
        if (TextUtils.isEmpty(gameId)) {
            return;
        }

        fragments = new ArrayList<>();
        // 通用
        LemuroidFuncFragment generalFragment = LemuroidFuncFragment.newInstance(gameId);
        fragments.add(generalFragment);
        // 游戏存档
        archiveFragment = LemuroidArchiveFragment.newInstance(gameId);
        fragments.add(archiveFragment);

        // Pages come from the prebuilt list instead of being created in getItem; with
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is resumed.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });

        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the titles across the full width of the indicator.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // MODE_EXACTLY draws the underline at the fixed 22dp width rather than at the
                // width of the title.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineWidth(DensityUtils.dp2px(22.0f));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(DensityUtils.dp2px(2.0f));
                indicator.setColors(getResources().getColor(com.gelaiyun.cloud.R.color.color_69ff7d), getResources().getColor(com.gelaiyun.cloud.R.color.color_69ff7d));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Built with the activity's context field, not with the context passed in.
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(LemuroidFuncVerticalActivity.this.context) {
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        // Selecting a tab, by swipe or by click, sets the bottom view height
                        // through that page's helper.
                        if (index == 0) {
                            setGeneralBottomHeight();
                        } else if (index == 1) {
                            setArchiveBottomHeight();
                        }
                    }
                };

                simplePagerTitleView.getPaint().setStrokeWidth(0.5f);
                simplePagerTitleView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
                simplePagerTitleView.setNormalColor(Color.parseColor("#7B7A82"));
                simplePagerTitleView.setSelectedColor(getResources().getColor(com.gelaiyun.cloud.R.color.color_69ff7d));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setPadding(DensityUtils.dp2px(10.0f), 0, DensityUtils.dp2px(10.0f), DensityUtils.dp2px(3.0f));
                // Tab 0, or any tab for a logged-in user, switches directly. Tapping tab 1 while
                // logged out only starts login; the pager moves in the result callback, and only
                // if the user is then logged in, which also lifts the swipe lock set at the end of
                // this method.
                simplePagerTitleView.setOnClickListener(view -> {
                    if (mViewPager != null) {
                        if (index == 1) {
                            if (!UserManager.getInstance().isLoggedIn()) {
                                Intent intent = new Intent(LemuroidFuncVerticalActivity.this.context, LoginResigterActivity.class);
                                ActivityResultHelper.startForResult(getSupportFragmentManager(), intent)
                                        .as(RxLifecycleUtils.<ActivityResult>bindLifecycle(LemuroidFuncVerticalActivity.this.context))
                                        .subscribe(result -> {
                                            if (UserManager.getInstance().isLoggedIn()) {
                                                mViewPager.setScrollEnabled(true);
                                                mViewPager.setCurrentItem(index);
                                                notifyArchiveChanged();
                                            }
                                        });
                            } else {
                                mViewPager.setCurrentItem(index);
                            }
                        } else {
                            mViewPager.setCurrentItem(index);
                        }
                    }
                });
                return simplePagerTitleView;
            }
        });
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, mViewPager);

        // A limit equal to the page count, here 2, keeps both pages alive while the other one is
        // shown.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setCurrentItem(0);

        container.setOnClickListener(this::onContainerClick);

        // Without this lock a logged-out user could swipe onto the archive page and skip the login
        // that the tab click launches; the lock is lifted only after a successful login.
        if (!UserManager.getInstance().isLoggedIn()) {
            mViewPager.setScrollEnabled(false);
        }
    }


    /**
     * Gives the same outcome as the tab-click login callback: it checks the login state, then
     * unlocks scrolling, shows page 1 and reloads its data.
     */
    private void onLoginResultArchive(ActivityResult result) throws Exception {
        if (UserManager.getInstance().isLoggedIn()) {
            mViewPager.setScrollEnabled(true);
            mViewPager.setCurrentItem(1);
            // 登录成功
            notifyArchiveChanged();
        }
    }


    /**
     * The container is hidden before finish, matching close.
     */
    private void onContainerClick(View view) {
        container.setVisibility(View.GONE);

        finish();

    }


    private void setArchiveBottomHeight() {
        // The layout params are assigned back after the change so the view is laid out again at
        // the new 270dp height.
        ViewGroup.LayoutParams layoutParams = viewBottom.getLayoutParams();
        layoutParams.height = DensityUtils.dp2px(270.0f);
        viewBottom.setLayoutParams(layoutParams);
    }

    private void setGeneralBottomHeight() {
        ViewGroup.LayoutParams layoutParams = viewBottom.getLayoutParams();
        layoutParams.height = DensityUtils.dp2px(270.0f);
        viewBottom.setLayoutParams(layoutParams);
    }

    /**
     * Hands the given bean to the archive page's removeArchive; does nothing when there is no
     * archive page.
     */
    public void showArchive(GameArchiveBean gameArchiveBean) {
        if (archiveFragment != null) {
            archiveFragment.removeArchive(gameArchiveBean);
        }
    }

    public void close() {
        container.setVisibility(View.GONE);
        finish();
    }

    /**
     * Logged-in users go straight to page 1; otherwise login starts and onLoginResultArchive
     * decides whether to switch.
     */
    public void openArchive() {
        // With fewer than two pages there is no tab 1, so a not-supported message is toasted and
        // nothing else happens.
        if (fragments.size() < 2) {
            ToastUtils.show("该游戏不支持存档");
            return;
        }

        if (!UserManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent(context, LoginResigterActivity.class);
            ActivityResultHelper.startForResult(getSupportFragmentManager(), intent)
                    .as(RxLifecycleUtils.<ActivityResult>bindLifecycle(context))
                    .subscribe(this::onLoginResultArchive);
        } else {
            mViewPager.setCurrentItem(1);
        }
    }

    public void refreshArchive() {
        if (archiveFragment != null) {
            archiveFragment.showPublicTab();
        }
    }

    public void onArchiveLoaded() {
        if (archiveFragment != null) {
            archiveFragment.refreshArchiveLists();
        }
    }

    /**
     * Called from the general page's login callback and from both login paths here; makes the
     * archive page reload its data.
     */
    public void notifyArchiveChanged() {
        if (archiveFragment != null) {
            archiveFragment.loadArchiveData();
        }

    }

    @Override
    protected void initData() {
        // All pager and tab setup runs from here, when the base class calls initData.
        initPageViews();
    }

    @Override
    protected int getLayoutId() {
        return com.gelaiyun.cloud.R.layout.activity_lemuroid_func_vertical;
    }


}
