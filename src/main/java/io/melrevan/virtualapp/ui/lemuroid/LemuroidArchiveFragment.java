/*
 * Shows a game's save archives on three tabbed pages (local, downloaded and public) inside a
 * ViewPager, with a MagicIndicator title strip above it. initData reads the game id from the
 * arguments, hooks the upload button and gets the activity-scoped ArchiveDetailActivityViewModel,
 * builds the pages and the pager, and loads data only for a logged-in user. loadArchiveData
 * fetches the game header and archive list from the server. refreshArchiveLists then marks each
 * archive that has no local copy as needing download, and passes both the full list and its shared
 * subset to the view model. The hosting activity drives removeArchive, showPublicTab and reloads
 * through the public methods.
 */
package io.melrevan.virtualapp.ui.lemuroid;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gelaiyun.cloud.R;
import com.google.gson.reflect.TypeToken;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.utils.ImageLoader2;
import com.melrevan.base.view.AbsFragment;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.GameArchiveBean;
import io.melrevan.virtualapp.bean.GameArchiveDetailBean;
import io.melrevan.virtualapp.bean.MyArchiveListBean;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.GameDataUploadManager;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.ui.archive.ArchiveDetailActivityViewModel;
import io.melrevan.virtualapp.ui.archive.LemuroidArchiveDownloadFloatWindowFragment;
import io.melrevan.virtualapp.ui.archive.LemuroidArchivePublicFloatWindowFragment;
import io.melrevan.virtualapp.ui.archive.LemuroidGameArchiveFloatWindowFragment;
import io.melrevan.virtualapp.view.CircleProgressImageView;
import io.melrevan.virtualapp.view.StrokeTextView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * The annotated view fields are filled by LemuroidArchiveFragment_ViewBinding and set back to null
 * by its unbind, so they are null before binding and after unbinding.
 */
public class LemuroidArchiveFragment extends BaseLogicFragment {
   @BindView(R.id.iv_icon)
   CircleProgressImageView ivIcon;
   @BindView(R.id.tv_name)
   StrokeTextView tvName;
   @BindView(R.id.tv_score_one)
   TextView tvScoreOne;
   @BindView(R.id.tv_upload_game_archive)
   TextView tvUploadGameArchive;
   @BindView(R.id.indicator)
   MagicIndicator indicator;
   @BindView(R.id.viewPager)
   ViewPager mViewPager;
   /**
    * Game header data, set only by the first successful load; later reloads keep it and do not
    * rebind the header.
    */
   private MyArchiveListBean gameInfo;
   private String gameId;
   /**
    * Replaced on every successful load and null until then, which refreshArchiveLists treats as
    * nothing to do; its beans are changed in place through setNeedDownload.
    */
   private List<GameArchiveBean> archiveList;
   /**
    * Index order must match the page order built in initFloatWindowFragments, and showPublicTab
    * relies on the public tab being index 2.
    */
   private final String[] tabTitles = {"本地存档", "已下载", "已公开"};
   /**
    * Pages in tab order; initFloatWindowFragments replaces this list, and it must run before
    * initViewPager hands the list to the adapter.
    */
   private List<AbsFragment> fragments = new ArrayList<>();

   private LemuroidGameArchiveFloatWindowFragment gameArchiveFragment;
   private LemuroidArchivePublicFloatWindowFragment publicArchiveFragment;
   /**
    * Scoped to the host activity, so the activity and its other users of that provider get the
    * same instance; null until setupArchiveViews runs.
    */
   private ArchiveDetailActivityViewModel archiveViewModel;

   private final FragmentContainerHelper helper = new FragmentContainerHelper();


   /**
    * The id travels in the arguments under the key gameId, which initData reads back; without
    * arguments initData returns early and the fragment stays empty.
    */
   public static LemuroidArchiveFragment newInstance(String gameId) {
       LemuroidArchiveFragment fragment = new LemuroidArchiveFragment();
       Bundle bundle = new Bundle();
       bundle.putString("gameId", gameId);
       fragment.setArguments(bundle);
       return fragment;
   }

    /**
     * Page order here defines tab order: game archives at 0, downloaded archives at 1, public
     * archives at 2.
     */
    private void initFloatWindowFragments() {
        this.gameArchiveFragment = new LemuroidGameArchiveFloatWindowFragment();
        this.publicArchiveFragment = new LemuroidArchivePublicFloatWindowFragment();
        this.fragments = new ArrayList<>();
        fragments.add(this.gameArchiveFragment);
        fragments.add(new LemuroidArchiveDownloadFloatWindowFragment());
        fragments.add(this.publicArchiveFragment);
    }


    private void initViewPager() {
        // The child fragment manager ties the pages to this fragment's lifecycle, and this
        // behaviour leaves only the visible page resumed.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

        });

        // 创建CommonNavigator对象
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        // With adjust mode off, titles keep their own width instead of stretching across the
        // strip, and the 10dp right margins set below space them out.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }


            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Selection state is shown by swapping the background drawable; the text size is
                // set to 11 again in both states so it stays the same.
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(activity) {
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        setTextSize(11f);
                        setBackgroundResource(R.drawable.bg_lemuroid_archive_title_un_select);
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        setTextSize(11f);
                        setBackgroundResource(R.drawable.bg_lemuroid_archive_title_select);
                    }
                };
                // A half-pixel stroke added to the fill makes the title text look slightly bolder.
                simplePagerTitleView.getPaint().setStrokeWidth(0.5f);
                simplePagerTitleView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
                simplePagerTitleView.setNormalColor(Color.parseColor("#7B7A82"));
                //设置未选中背景资源
                simplePagerTitleView.setBackgroundResource(R.drawable.bg_lemuroid_archive_title_un_select);
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_25CFD6));
                simplePagerTitleView.setTextSize(11);
                simplePagerTitleView.setText(tabTitles[index]);
                simplePagerTitleView.setOnClickListener(v -> selectTab(index, v));
                return simplePagerTitleView;
            }

            // The null check covers a click arriving after unbind has set mViewPager to null.
            private void selectTab(int index, View v) {
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(index);
                }
            }


            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning no indicator means no underline; selection shows only through title
                // colour and background.
                return null;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Binding forwards pager scrolls and page changes to the indicator, so the highlighted
        // title follows swipes as well as clicks.
        ViewPagerHelper.bind(indicator, mViewPager);
        // A limit equal to the tab count (3) keeps all three pages alive when any one is shown.
        mViewPager.setOffscreenPageLimit(tabTitles.length);
        // Guarded in case the navigator has no title container yet; when it exists, each title
        // gets a 10dp right margin, which assumes the titles use margin layout params.
        if (commonNavigator.getTitleContainer() != null) {
            for (int i = 0; i < commonNavigator.getTitleContainer().getChildCount(); i++) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) commonNavigator.getTitleContainer().getChildAt(i).getLayoutParams();
                layoutParams.rightMargin = DensityUtils.dp2px(10f);
                commonNavigator.getTitleContainer().getChildAt(i).setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Upload credentials are requested up front here; getActivity() must be non-null because the
     * view model is scoped to it.
     */
    private void setupArchiveViews() {
        tvUploadGameArchive.setOnClickListener(v -> onUploadClick(v));
        GameDataUploadManager.getInstance().fetchUploadCredentials(activity);
        archiveViewModel = ViewModelProviders.of(getActivity()).get(ArchiveDetailActivityViewModel.class);
    }

    /**
     * A logged-out user only sees a toast asking them to log in first.
     */
    private void onUploadClick(View v) {
        // 检查登录
        if (!UserManager.getInstance().isLoggedIn()) {
            ToastUtils.show("请登录后操作");
            return;
        }
        getDefaultCode();
    }


    /**
     * Called from the first successful load only; gameInfo must be non-null at that point.
     */
    private void bindGameInfo() {
        ImageLoader2.loadImage(gameInfo.getIcon(), ivIcon);
        tvScoreOne.setText(gameInfo.getScore());
        tvName.setText(gameInfo.getName());
    }


    /**
     * The bean is matched with List.remove (equals), and the lists are republished only when
     * something was actually removed; a null bean, or one not in the list, changes nothing.
     */
    public void removeArchive(GameArchiveBean bean) {
        if (bean == null) {
            return;
        }
        if (archiveList.remove(bean)) {
            refreshArchiveLists();
        }
    }

    /**
     * Index 2 is the public page in both tabTitles and fragments.
     */
    public void showPublicTab() {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(2);
        }
    }

    /**
     * Example: with three archives where only the second has a local copy and the first and third
     * have isShare 1, the first and third get needDownload true, all three go to setArchives, and
     * the first and third go to setSharedArchives.
     */
    public void refreshArchiveLists() {
        if (archiveList == null) {
            return;
        }
        //遍历存档列表
        for (GameArchiveBean bean : archiveList) {
            // 判断当前存档是否需要下载
            boolean needDownload = !GameDataUploadManager.getInstance().hasLocalArchive(bean.getId());
            // 设置存档的needDownload属性
            bean.setNeedDownload(needDownload);
        }
        archiveViewModel.setArchives(archiveList);
        //过滤获取公开的存档
        List<GameArchiveBean> sharedArchives = new ArrayList<>();
        for (GameArchiveBean archive : archiveList) {
            // Only an isShare value of exactly 1 counts as public.
            if (archive.getIsShare() == 1) {
                sharedArchives.add(archive);
            }
        }
        //数据传递（已公开的存档）
        archiveViewModel.setSharedArchives(sharedArchives);
    }


    /**
     * Sends the current user's uid and the game id. The TypeToken gives the callback the full
     * GameArchiveDetailBean type to parse into. getUser() is dereferenced directly, so a user must
     * be present.
     */
    public void loadArchiveData() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserManager.getInstance().getUser().getGlUid());
        params.put("game_id", gameId);
        final Type type = new TypeToken<GameArchiveDetailBean>() {
        }.getType();
        ApiClient.requestWithoutCache(activity, ServiceInterface.archiveGsl, params, new SignedCallback<GameArchiveDetailBean>(activity, type) {
            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onNoData(int code, String msg) {
                // No data hides the title strip and publishes empty lists so the pages clear
                // earlier content, while archiveList keeps its previous value.
                indicator.setVisibility(View.GONE);
                archiveViewModel.setArchives(new ArrayList<>());
                archiveViewModel.setSharedArchives(new ArrayList<>());
            }

            @Override
            public void onSuccess(GameArchiveDetailBean data, int id) {
                // The header is bound and sent to the view model only the first time; later loads
                // update the archive list alone.
                if (gameInfo == null) {
                    gameInfo = data.getGame();
                    bindGameInfo();
                    archiveViewModel.setDetail(gameInfo);
                }
                // The new list replaces the old one before refresh recomputes download flags and
                // the shared subset.
                archiveList = data.getList();
                refreshArchiveLists();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_my_lemuroid_archive_float_window;
    }


    @Override
    protected void initData() {
        if (getArguments() == null) {
            return;
        }
        gameId = getArguments().getString("gameId");
        // setupArchiveViews must come first because the load callbacks use archiveViewModel. The page
        // list must also exist before initViewPager gives it to the adapter.
        setupArchiveViews();
        initFloatWindowFragments();
        initViewPager();
        // A logged-out user sees empty pages; LemuroidFuncActivity calls loadArchiveData after a
        // successful login.
        if (UserManager.getInstance().isLoggedIn()) {
            loadArchiveData();
        }
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
    }

    private int getDefaultCode() {
        return 0;
    }


}
