/*
 * Hosts two tabs for a game, a general page and the archive page, in a CustomScrollViewPager under
 * a MagicIndicator strip, plus a container whose tap closes the screen. setupPager reads the game
 * id from the launching intent, builds both pages and the navigator, and turns off swiping while
 * the user is logged out. Reaching the archive tab while logged out, by tapping it or through
 * showArchive, opens the login screen for a result. Once the user is logged in, swiping is
 * re-enabled, the archive tab is selected and the archive fragment is asked to load. The remaining
 * public methods forward to archiveFragment when it exists.
 */
package io.melrevan.virtualapp.ui.lemuroid;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;

import com.gelaiyun.cloud.R;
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

public class LemuroidFuncActivity extends BaseLogicActivity {
    @BindView(R.id.view_title)
    View viewTitle;
    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewPager)
    CustomScrollViewPager mViewPager;
    /**
     * This id comes from the base module's resources, so the layout must carry that id.
     */
    @BindView(com.melrevan.base.R.id.container)
    View container;
    private final String[] tabTitles = {"通用", "游戏存档"};
    /**
     * Null until setupPager receives a non-empty game id; showArchive reads its size.
     */
    private List<AbsFragment> fragments;
    /**
     * Kept so the forwarding methods can reach the archive page; null when no game id was given.
     */
    private LemuroidArchiveFragment archiveFragment;

    private void setupPager() {
        String gameId = getIntent().getStringExtra("gameId");
        getIntent().getIntExtra("screenOrientation", 1);
        // A missing or empty gameId stops setup here, leaving the pager without an adapter and
        // fragments null.
        if (TextUtils.isEmpty(gameId)) {
            return;
        }
        fragments = new ArrayList<>();
        fragments.add(LemuroidFuncFragment.newInstance(gameId));
        archiveFragment = LemuroidArchiveFragment.newInstance(gameId);
        fragments.add(archiveFragment);
        //        创建适配器
        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

        };
        mViewPager.setAdapter(adapter);

        // 创建CommonNavigator对象
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        // Adjust mode stretches the two titles to share the strip's width evenly.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The title count follows the page list, so tabTitles needs at least as many
                // entries as there are pages.
                return fragments.size();
            }


            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // A fixed 22dp line with rounded 2dp ends; both colour entries are the same, so
                // the line colour does not shift while swiping.
                indicator.setLineWidth(DensityUtils.dp2px(22));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(DensityUtils.dp2px(2));
                indicator.setColors(getResources().getColor(R.color.color_69ff7d), getResources().getColor(R.color.color_69ff7d));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(activity) {
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        // Each branch sets a 17dp top margin on the title and a 270dp height on
                        // the bottom area.
                        if (index == 0) {
                            adjustLayoutForGeneral();
                        } else if (index == 1) {
                            adjustLayoutForArchive();
                        }
                    }

                };
                simplePagerTitleView.getPaint().setStrokeWidth(0.5f);
                simplePagerTitleView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
                simplePagerTitleView.setNormalColor(Color.parseColor("#7B7A82"));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_69ff7d));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setText(tabTitles[index]);
                simplePagerTitleView.setPadding(DensityUtils.dp2px(10), 0, DensityUtils.dp2px(10), DensityUtils.dp2px(3));
                simplePagerTitleView.setOnClickListener(v -> onTabClick(index, v));
                return simplePagerTitleView;
            }

            // A tap on the archive tab while logged out opens the login screen instead of
            // switching pages. The subscription is bound to the activity's lifecycle. Any other
            // tap switches the page directly.
            private void onTabClick(int index, View v) {
                if (mViewPager != null) {
                    // 切换到游戏存档时检查登录
                    if (index == 1 && !UserManager.getInstance().isLoggedIn()) {
                        Intent intent = new Intent(activity, LoginResigterActivity.class);
                        ActivityResultHelper.startForResult(getSupportFragmentManager(), intent)
                                .compose(RxLifecycleUtils.bindToLifecycle(activity))
                                .subscribe(result -> selectTabAfterLogin(index, result));
                    } else {
                        // 已经登录或非存档标签，直接切换标签
                        mViewPager.setCurrentItem(index);
                    }
                }
            }

            // The result itself is not inspected; the login state read afterwards decides whether
            // to unlock swiping, switch tabs and load archives.
            private void selectTabAfterLogin(int index, ActivityResult result) throws Exception {
                // 登录成功后的回调
                if (UserManager.getInstance().isLoggedIn()) {
                    mViewPager.setScrollEnabled(true);
                    mViewPager.setCurrentItem(index);
                    loadArchiveData();
                }
            }
        });
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, mViewPager);
        // A limit equal to the page count keeps the archive page alive while the general tab is
        // showing.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setCurrentItem(0);
        container.setOnClickListener(v -> {
            closeContainer(v);
        });
        // With swiping off, a logged-out user can reach the archive tab only through paths that
        // ask for login first.
        if (!UserManager.getInstance().isLoggedIn()) {
            mViewPager.setScrollEnabled(false);
        }
    }

    private void closeContainer(View v) {
        container.setVisibility(View.GONE);
        finish();
    }

    /**
     * Same steps as the tap path's login callback, but always for tab 1; used by showArchive.
     */
    private void onLoginResult(ActivityResult result) throws Exception {
        // 登录成功后的回调
        if (UserManager.getInstance().isLoggedIn()) {
            mViewPager.setScrollEnabled(true);
            mViewPager.setCurrentItem(1);

            // 加载存档数据
            loadArchiveData();
        }
    }

    private void adjustLayoutForArchive() {
        // 调整标题顶部margin和底部高度
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewTitle.getLayoutParams();
        layoutParams.topMargin = DensityUtils.dp2px(17.0f);
        ViewGroup.LayoutParams bottomParams = viewBottom.getLayoutParams();
        bottomParams.height = DensityUtils.dp2px(270);
        viewTitle.setLayoutParams(layoutParams);
        viewBottom.setLayoutParams(bottomParams);
    }

    private void adjustLayoutForGeneral() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewTitle.getLayoutParams();
        layoutParams.topMargin = DensityUtils.dp2px(17.0f);
        ViewGroup.LayoutParams bottomParams = viewBottom.getLayoutParams();
        bottomParams.height = DensityUtils.dp2px(270);
        viewTitle.setLayoutParams(layoutParams);
        viewBottom.setLayoutParams(bottomParams);
    }

    /**
     * Does nothing when no archive page was created.
     */
    public void removeArchive(GameArchiveBean bean) {
        if (archiveFragment != null) {
            archiveFragment.removeArchive(bean);
        }
    }

    public void close() {
        container.setVisibility(View.GONE);
        finish();
    }

    public void showArchive() {
        // Fewer than two pages means there is no archive page, so a toast says the game has no
        // archive support.
        if (fragments.size() < 2) {
            ToastUtils.show("该游戏不支持存档");
            return;
        }
        if (!UserManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent(activity, LoginResigterActivity.class);
            ActivityResultHelper.startForResult(getSupportFragmentManager(), intent)
                    .compose(RxLifecycleUtils.bindToLifecycle(activity))
                    .subscribe(result -> onLoginResult(result));
        } else {
            // Already logged in, so the pager switches straight to the archive tab.
            mViewPager.setCurrentItem(1);
        }
    }

    public void showPublicTab() {
        if (archiveFragment != null) {
            archiveFragment.showPublicTab();
        }
    }

    public void refreshArchive() {
        if (archiveFragment != null) {
            archiveFragment.refreshArchiveLists();
        }
    }

    /**
     * Does nothing when no archive page was created.
     */
    public void loadArchiveData() {
        if (archiveFragment != null) {
            archiveFragment.loadArchiveData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lemuroid_func;
    }

    @Override
    protected void initData() {
        setupPager();
    }
}
