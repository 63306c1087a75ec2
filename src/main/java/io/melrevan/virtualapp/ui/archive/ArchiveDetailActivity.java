/*
 * Shows the save archives of one game, chosen by the gameId intent extra, in a tabbed pager whose
 * tab set depends on the isCloud and isLemuroid extras. After login, loadArchives fetches the game
 * header and archive list from the server. refreshArchiveTabs then marks which archives need
 * downloading, pushes the full and shared lists into ArchiveDetailActivityViewModel and rebuilds
 * the tag row. initData must run first, because it reads the extras, creates the view model and
 * builds the tabs that the load path relies on. In cloud mode the tab fragments call back
 * onArchive to launch a cloud session from a chosen archive.
 */
package io.melrevan.virtualapp.ui.archive;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.JsonUtils;
import com.bz.bzcloudlibrary.entity.BzCloudBean;
import com.gelaiyun.cloud.R;
import com.google.gson.reflect.TypeToken;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.utils.ImageLoader2;
import com.melrevan.base.view.AbsFragment;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.GameArchiveBean;
import io.melrevan.virtualapp.bean.GameArchiveDetailBean;
import io.melrevan.virtualapp.bean.MyArchiveListBean;
import io.melrevan.virtualapp.bean.TagListBean;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.CloudGameManager;
import io.melrevan.virtualapp.manager.GameDataUploadManager;
import io.melrevan.virtualapp.manager.MyGameManager;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicActivity;
import io.melrevan.virtualapp.ui.cloud.ArchiveCloudListener;
import io.melrevan.virtualapp.ui.detail.GameDetailActivity;
import io.melrevan.virtualapp.ui.func.FunctionActivity;
import io.melrevan.virtualapp.ui.login.LoginResigterActivity;
import io.melrevan.virtualapp.view.ActionMenuItem;
import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.StrokeTextView;
import io.melrevan.virtualapp.view.TitleBarTransparentView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Implements ArchiveCloudListener so that a chosen archive can be handed back to onArchive.
 */
public class ArchiveDetailActivity extends BaseLogicActivity implements ArchiveCloudListener {
    @BindView(R.id.title_bar)
    TitleBarTransparentView titleBar;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    StrokeTextView tvName;
    @BindView(R.id.iv_narrow)
    ImageView ivNarrow;
    @BindView(R.id.iv_game_icon_waterMark)
    ImageView ivWaterMark;
    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.view_top_card)
    View gameInfoView;
    @BindView(R.id.view_divider)
    View gameInfoDividerView;
    @BindView(R.id.loading_view)
    DefaultLoadingView loadingView;
    @BindView(R.id.ll_tab_container_three)
    LinearLayout llTab;

    private String gameId;
    /**
     * Stays null until the first successful archive load. bindGameInfo, refreshArchiveTabs,
     * onGameInfoClick and onArchive all read it.
     */
    private MyArchiveListBean gameInfo;
    private boolean isFromGameJump;
    private boolean isFromGameDetail;
    /**
     * Replaced by each successful load and null before then, so refreshArchiveTabs skips the list
     * work while it is null.
     */
    private List<GameArchiveBean> archives;
    /**
     * The default three titles match the three-fragment modes. initTabs swaps in a two-title array
     * for cloud mode, and the navigator counts its tabs from this array.
     */
    private String[] tabTitles = {"本地存档", "已下载", "已公开"};
    private List<AbsFragment> fragments;
    private ArchivePublicFragment publicFragment;
    private ArchiveDetailActivityViewModel viewModel;
    /**
     * Read from the intent before initTabs chooses the fragments. A successful load later sets it
     * from the game info, after the tabs already exist.
     */
    private boolean isLemuroid;
    private boolean isCloud;

    /**
     * Builds the fragment list for the current mode, attaches it to the pager and binds a tab
     * strip whose count comes from tabTitles. The two must stay the same length; for example,
     * cloud mode yields two fragments and two titles.
     */
    private void initTabs() {
        fragments = new ArrayList<>();
        if (isCloud) {
            tabTitles = new String[]{"本地存档", "已公开"};
            LocalGameArchiveFragment localGameArchiveFragment = new LocalGameArchiveFragment();
            ArchivePublicFragment archivePublicFragment = new ArchivePublicFragment();
            // Only the cloud-mode fragments get this activity as their listener, so
            // onArchive is reached only from them.
            localGameArchiveFragment.setCloudArchiveStartListener(this);
            archivePublicFragment.setCloudStartListener(this);
            fragments.add(localGameArchiveFragment);
            fragments.add(archivePublicFragment);
        } else if (isLemuroid) {
            fragments.add(new LemuroidGameArchiveFragment());
            fragments.add(new LemuroidArchiveDownloadFragment());
            fragments.add(new LemuroidArchivePublicFragment());
        } else {
            fragments.add(new LocalGameArchiveFragment());
            fragments.add(new LocalArchiveDownloadFragment());
            fragments.add(new ArchivePublicFragment());
        }

        // Off-screen fragments are kept below the resumed state, so only the visible tab is
        // resumed. getItem returns the prebuilt instances instead of creating new ones.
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
        // Adjust mode spreads the tabs evenly across the indicator width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A rounded 22dp underline in one solid color, offset 1dp on the Y axis.
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setLineWidth(DensityUtils.dp2px(22));
                linePagerIndicator.setMode(2);
                linePagerIndicator.setRoundRadius(DensityUtils.dp2px(2));
                linePagerIndicator.setYOffset(DensityUtils.dp2px(1));
                linePagerIndicator.setColors(Color.parseColor("#FFE600"), Color.parseColor("#FFE600"));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title grows from 15 to 17 when selected and shrinks back when deselected.
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(ArchiveDetailActivity.this.context) {
                    @Override
                    public void onDeselected(int index, final int totalCount) {
                        super.onDeselected(index, totalCount);
                        setTextSize(15);
                    }

                    @Override
                    public void onSelected(final int index, final int totalCount) {
                        super.onSelected(index, totalCount);
                        setTextSize(17);
                    }
                };
                // Filling and stroking the glyphs with a thin stroke thickens the text without
                // needing a bold typeface.
                simplePagerTitleView.getPaint().setStrokeWidth(0.5f);
                simplePagerTitleView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
                simplePagerTitleView.setNormalColor(Color.parseColor("#BFBFBF"));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_333));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setPadding(0, 0, 0, DensityUtils.dp2px(3));
                simplePagerTitleView.setText(tabTitles[index]);
                // Clicking a title moves the pager, and the binding made below keeps the indicator
                // in step with it.
                simplePagerTitleView.setOnClickListener(view -> {
                    selectTab(index, view);
                });
                return simplePagerTitleView;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator so the two stay in
        // sync.
        ViewPagerHelper.bind(mIndicator, mViewPager);

        //设置预加载
        mViewPager.setOffscreenPageLimit(tabTitles.length);
    }

    /**
     * The null check guards against a pager that has been cleared by unbinding.
     */
    private void selectTab(int index, View view) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(index);
        }
    }

    private void onNoticeClick(View view) {
        requestNotice();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Does nothing when the screen was opened from a game jump. When it was opened from the game
     * detail screen, finishing returns there; otherwise the detail screen is opened, which needs
     * gameInfo to be loaded already.
     */
    private void onGameInfoClick(View view) {
        if (isFromGameJump) {
            return;
        }
        if (isFromGameDetail) {
            finish();
        } else {
            GameDetailActivity.start(context,
                    gameInfo.getGameId());
        }
    }

    /**
     * Fetches the archive notice with no parameters and opens it in FunctionActivity. No-data and
     * failure responses are ignored, so the click then has no visible effect.
     */
    private void requestNotice() {
        Map<String, Object> params = new HashMap<>();

        ApiClient.request(context, ServiceInterface.archiveGsn, params, new SignedCallback<String>(context, String.class) {
            @Override
            public void onNoData(final int errorCode, final String errorMsg) {

            }

            @Override
            public void onFailure(final int errorCode, final String errorMsg) {
            }

            @Override
            public void onSuccess(final String response, final int id) {
                // Only the notice field of the JSON response is used.
                String notice = JsonUtils.getString(response, "notice");
                Bundle bundle = new Bundle();
                bundle.putInt("type", FunctionActivity.TYPE_ARCHIVE_NOTICE);
                bundle.putString("content", notice);
                ActivityNavigator.startActivity(ArchiveDetailActivity.this.context, FunctionActivity.class, bundle);
            }
        });


    }

    @Override
    protected void initData() {
        titleBar.setCenterTitle("存档详情");
        ActionMenuItem menuItem = new ActionMenuItem(activity);
        menuItem.setText("存档须知  ");
        menuItem.setTextColor(getResources().getColor(R.color.text_666));
        menuItem.setOnItemClickListener(view -> {
            onNoticeClick(view);
        });
        titleBar.addMenu(menuItem);
        titleBar.setReturnListener(view -> {
            onBackClick(view);
        });

        gameId = getIntent().getStringExtra("gameId");
        isFromGameJump = getIntent().getBooleanExtra("isFromGameJump", false);
        isFromGameDetail = getIntent().getBooleanExtra("isFromGameDetail", false);
        isLemuroid = getIntent().getBooleanExtra("isLemuroid", false);
        isCloud = getIntent().getBooleanExtra("isCloud", false);
        if (TextUtils.isEmpty(gameId)) {
            return;
        }
        GameDataUploadManager.getInstance().fetchUploadCredentials(this);
        // The view model is scoped to this activity and must exist before loadArchives, whose
        // callbacks write into it.
        viewModel = ViewModelProviders.of(this).get(ArchiveDetailActivityViewModel.class);

        initTabs();
        // Signed-out users go to login first; onActivityResult matches request code 555 and then
        // either loads or closes.
        if (UserManager.getInstance().isLoggedIn()) {
            loadArchives();
        } else {
            ActivityNavigator.startActivityForResult(this, LoginResigterActivity.class, 555);
        }
        // When opened from a game jump, swipe-back is turned off and the arrow is hidden, which
        // matches onGameInfoClick ignoring taps in that case.
        if (isFromGameJump) {
            setSwipeBackEnable(false);
            ivNarrow.setVisibility(View.GONE);
        }

        // The retry action of the loading view reloads the archives.
        loadingView.setOnDefaultLoadingListener(this::loadArchives);
    }

    /**
     * Requires gameInfo. The corner watermark is shown only when its URL is non-empty, and the
     * divider is always hidden.
     */
    private void bindGameInfo() {
        ImageLoader2.loadImage(gameInfo.getIcon(), ivIcon);
        if (!TextUtils.isEmpty(gameInfo.getCorner())) {
            ivWaterMark.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(gameInfo.getCorner(), ivWaterMark);
        } else {
            ivWaterMark.setVisibility(View.GONE);
        }
        tvName.setText(gameInfo.getName());
        gameInfoDividerView.setVisibility(View.GONE);
        gameInfoView.setOnClickListener(this::onGameInfoClick);
    }

    /**
     * Removes by equals. The tabs are refreshed only when an element was actually removed, and a
     * null argument is ignored.
     */
    public void removeArchive(GameArchiveBean gameArchiveBean) {
        if (gameArchiveBean != null && archives.remove(gameArchiveBean)) {
            refreshArchiveTabs();
        }
    }

    public boolean isFromGameJump() {
        return isFromGameJump;
    }

    /**
     * Index 2 is the public tab in the three-tab modes; cloud mode has only two tabs.
     */
    public void selectPublicTab() {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(2);
        }
    }

    /**
     * Recomputes needDownload for each archive from whether a local copy exists. It then publishes
     * the full list and the subset with isShare == 1 to the view model, and rebuilds the tag row
     * from gameInfo, which must already be set.
     */
    public void refreshArchiveTabs() {
        if (archives != null) {
            for (final GameArchiveBean archive : archives) {
                archive.setNeedDownload(!GameDataUploadManager.getInstance().hasLocalArchive(archive.getId()));
            }
            viewModel.setArchives(archives);
            List<GameArchiveBean> sharedList = new ArrayList<>();
            for (GameArchiveBean archive : archives) {
                if (archive.getIsShare() == 1) {
                    sharedList.add(archive);
                }
            }
            viewModel.setSharedArchives(sharedList);
            // The loading view is hidden only when a list is present; otherwise it stays as it
            // was.
            loadingView.setVisible(View.GONE);
        }
        // Shows at most three tags, because the loop breaks after index 2. With hightTag == 1 and
        // five tags, tag 0 gets the orange highlighted background with 5dp/2dp padding, tag 1 a
        // 6dp left gap and tag 2 an 8dp left gap, and tags 3 and 4 are dropped. Without the
        // highlight, every tag gets an 8dp right gap.
        llTab.removeAllViews();
        if (gameInfo.getTagList() != null) {
            for (int i = 0; i < gameInfo.getTagList().size(); i++) {
                TagListBean tagListBean = gameInfo.getTagList().get(i);
                TextView textView = new TextView(activity);
                if (i == 0 && gameInfo.getHightTag() == 1) {
                    textView.setTextColor(0xffff9900);
                    textView.setGravity(Gravity.CENTER);
                    textView.setBackgroundResource(R.drawable.bg_high_light_tab);
                } else {
                    textView.setTextColor(activity.getResources().getColor(R.color.color_999));
                }
                if (gameInfo.getHightTag() == 1) {
                    if (i == 0) {
                        textView.setPadding(DensityUtils.dp2px(5), DensityUtils.dp2px(2), DensityUtils.dp2px(5), DensityUtils.dp2px(2));
                    } else if (i == 1) {
                        textView.setPadding(DensityUtils.dp2px(6), 0, 0, 0);
                    } else {
                        textView.setPadding(DensityUtils.dp2px(8), 0, 0, 0);
                    }
                } else {
                    textView.setPadding(0, 0, DensityUtils.dp2px(8), 0);
                }
                textView.setTextSize(10);
                textView.setSingleLine(true);
                textView.setText(tagListBean.getName());
                llTab.addView(textView);
                if (i == 2) {
                    break;
                }
            }
        }

    }

    /**
     * Requests the archive list for gameId as the current user, so a logged-in user is assumed.
     * The parameters are kept in insertion order.
     */
    public void loadArchives() {
        Map<String, Object> params = new LinkedHashMap<>();

        params.put("uid", UserManager.getInstance().getUser().getGlUid());
        params.put("game_id", gameId);

        // The anonymous TypeToken subclass captures the full type so the callback can parse the
        // response into GameArchiveDetailBean.
        Type type = new TypeToken<GameArchiveDetailBean>() {
        }.getType();
        ApiClient.request(context, ServiceInterface.archiveGsl, params, new SignedCallback<GameArchiveDetailBean>(context, type) {
            @Override
            public void onNoData(final int errorCode, final String errorMsg) {
                viewModel.setArchives(new ArrayList<>());
                viewModel.setSharedArchives(new ArrayList<>());
                loadingView.setVisible(View.GONE);
            }

            @Override
            public void onFailure(final int errorCode, final String errorMsg) {
                // The retry on the failure view leads back to loadArchives through the listener
                // set in initData.
                loadingView.showNetFailed();
            }

            @Override
            public void onSuccess(final GameArchiveDetailBean response, final int id) {
                // Game info is bound only on the first success; later reloads just replace the
                // archive list.
                if (gameInfo == null) {
                    gameInfo = response.getGame();
                    isLemuroid = gameInfo.isLemuroid();
                    bindGameInfo();
                    viewModel.setDetail(gameInfo);
                }
                archives = response.getList();
                refreshArchiveTabs();

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_archive_detail;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 555 is the login request made in initData. If the user is still signed out on return,
        // the screen closes.
        if (requestCode == 555) {
            if (UserManager.getInstance().isLoggedIn()) {
                loadArchives();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onArchive(GameArchiveBean cloudGameArchiveBean) {
        MyGameManager.getInstance().startGame(context, gameInfo.getGameId());

        BzCloudBean cloudBean = gameInfo.getCloud_game_conf();
        cloudBean.setSaveTime(cloudGameArchiveBean.getSave_key());
        cloudBean.setSaveFrom(cloudGameArchiveBean.getUser_id());
        cloudBean.setSupport_save(true);
        cloudBean.setGameId(gameInfo.getGameId());
        cloudBean.setScore(gameInfo.getScore());
        cloudBean.setShareUrl(gameInfo.getShare_url());
        CloudGameManager.getInstance().startGameWithIcon(this, cloudBean, ivIcon.getDrawable());
    }

}
