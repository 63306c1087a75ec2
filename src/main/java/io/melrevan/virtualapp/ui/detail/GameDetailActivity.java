/*
 * Shows one cloud game's detail page, chosen by the int extra "id", and runs the checks that must
 * pass before the game can start. initData sets up the tag, picture/video and recommendation
 * RecyclerViews first, then loadGameDetail fetches a GameDetailBean; populateViews fills the views
 * from it and only then starts the recommendation list, whose request reads fields of that bean.
 * Tapping start runs a chain of asynchronous callbacks: login, the prevent-addiction check, the
 * teenager-mode check, a cloud queue check, a cloud login check, and finally either a pay dialog
 * or CloudGameManager.startGame. The launching flag makes the chain run one at a time, and each
 * branch clears it when its callback arrives. The more dialog reports share choices back to
 * onIndexSelected, where an index picks the share target.
 */
package io.melrevan.virtualapp.ui.detail;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a7723.bzlogin.ShareCallback;
import com.blankj.utilcode.util.NetworkUtils;
import com.bz.bzcloudlibrary.CloudGameSdk;
import com.bz.bzcloudlibrary.entity.BzCloudBean;
import com.gelaiyun.cloud.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.utils.ImageLoader2;

import app.share.QqShareHelper;
import app.share.WxShareHelper;
import common.ui.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.BaseParams;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.DetailRecommendGridVerDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.GameDetailImageViewDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.GameDetailVideoDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.TagListDelegate;
import io.melrevan.virtualapp.bean.DetailVideoBean;
import io.melrevan.virtualapp.bean.GameDetailBean;
import io.melrevan.virtualapp.bean.GameVersionBean;
import io.melrevan.virtualapp.bean.HomeGameBean;
import io.melrevan.virtualapp.bean.MemberGuideComboBean;
import io.melrevan.virtualapp.bean.PictureWallBean;
import io.melrevan.virtualapp.bean.TagListBean;
import io.melrevan.virtualapp.bean.UserWealthBean;
import io.melrevan.virtualapp.bean.event.MainTabJumpEvent;
import io.melrevan.virtualapp.callback.IndexedSelectListener;
import io.melrevan.virtualapp.dialog.GameDetailMoreDialog;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.CloudGameManager;
import io.melrevan.virtualapp.manager.GameFilterManager;
import io.melrevan.virtualapp.manager.MemberGuideManager;
import io.melrevan.virtualapp.manager.PreventAddictionChecker;
import io.melrevan.virtualapp.manager.StaticConfigManager;
import io.melrevan.virtualapp.manager.TeenagerModeManager;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicActivity;
import io.melrevan.virtualapp.ui.MainActivity;
import io.melrevan.virtualapp.ui.cloud.guidepay.CloudTimeNotEnoughDialogFragment;
import io.melrevan.virtualapp.ui.common.CommonCategoryGameActivity;
import io.melrevan.virtualapp.ui.func.WebDialogFragment;
import io.melrevan.virtualapp.ui.login.LoginResigterActivity;
import io.melrevan.virtualapp.ui.search.SearchActivity;
import io.melrevan.virtualapp.ui.album.AlbumFileUtils;
import io.melrevan.virtualapp.utils.AppUtils;
import io.melrevan.virtualapp.utils.DialogUtils;
import io.melrevan.virtualapp.utils.PreferenceHelper;
import io.melrevan.virtualapp.view.ListPresenter;
import io.melrevan.virtualapp.view.SideAlignSnapHelper;
import io.melrevan.virtualapp.view.SmartListGroup;
import io.melrevan.virtualapp.view.StrokeTextView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.zendevex.artplayer.MediaPlayerManager;

/**
 * Passed as the listener to GameDetailMoreDialog and as the callback to both share helpers, so
 * share choices and share results come back to this activity.
 */
public class GameDetailActivity extends BaseLogicActivity implements IndexedSelectListener, ShareCallback {
    /**
     * Sent as the "from" extra when a tag opens CommonCategoryGameActivity.
     */
    public static final String FROM_GAME_DETAIL = "game_detail";
    /**
     * Gets the status bar padding in initData.
     */
    @BindView(com.melrevan.base.R.id.container)
    View container;
    @BindView(R.id.recommend_two_appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.iv_game_cover)
    RoundedImageView ivGameCover;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.notice_ly)
    View noticeLy;
    @BindView(R.id.tv_title)
    StrokeTextView tvTitle;
    @BindView(R.id.tag_recyclerview)
    RecyclerView tagRecyclerview;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.tv_game_intro)
    TextView tvGameIntro;
    @BindView(R.id.avatar)
    RoundedImageView avatar;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_notice_content)
    TextView tvNoticeContent;
    @BindView(R.id.tv_notice_time)
    TextView tvNoticeTime;
    @BindView(R.id.picture_video_recyclerview)
    RecyclerView rvGameVideoImage;
    @BindView(R.id.hot_game_recyclerview)
    RecyclerView rvGameRecommend;
    @BindView(R.id.circleIndicator)
    LinearLayout circleIndicator;
    @BindView(R.id.tv_game_all_ver)
    TextView tvGameAllVer;
    @BindView(R.id.ll_other_version)
    LinearLayout llOtherVersion;
    @BindView(R.id.bottom_other_version_view)
    View bottomOtherVersionView;
    /**
     * Inflated by showEmptyView when the loaded game has status 1. The game info views are then
     * not filled.
     */
    @BindView(R.id.view_empty_stub)
    ViewStub mEmptyStubView;
    /**
     * Made visible only after a game with a status other than 1 has loaded.
     */
    @BindView(R.id.group_game_info)
    Group mGameInfoGroup;
    /**
     * This view and the mouse and touch views below are only ever set VISIBLE here, from the
     * digits in supportOptionType. The layout's default visibility decides how an unsupported
     * option looks.
     */
    @BindView(R.id.gamepad_ly)
    View gamepadLy;
    @BindView(R.id.mouse_ly)
    View mouseLy;
    @BindView(R.id.touch_ly)
    View touchLy;
    /**
     * Stays null until loadGameDetail succeeds. The click handlers check it before use.
     * onIndexSelected does not check it, because the more dialog is only shown after the same null
     * check.
     */
    private GameDetailBean gameDetail;
    /**
     * Rows requested per recommendation page, sent as list_rows. It also bounds the list, because
     * only page 1 is fetched.
     */
    private final int pageSize = 12;
    /**
     * Created in initRecommendList, which runs only after the detail has loaded.
     */
    private SmartListGroup<Object> gameListGroup;
    private GeneralTypeAdapter generalAdapter;
    private MultiTypeAdapter tagAdapter;
    private MultiTypeAdapter pictureAdapter;
    private QqShareHelper qqShareHelper;
    private WxShareHelper wxShareHelper;
    private GameDetailMoreDialog moreDialog;
    /**
     * The indicator dot that is currently drawn white. populateViews sets it, and the snap helper
     * moves it on each fling.
     */
    private ImageView currentIndicator;
    /**
     * Kept as a field so populateViews can hand it the picture list and the video count.
     */
    private GameDetailImageViewDelegate pictureDelegate;
    /**
     * True while the bottom version panel is slid in. animateBottomVersion flips it, reached from
     * both the all-versions text and the hide icon.
     */
    private boolean otherVersionShown;

    /**
     * Butterknife binds this one handler to every listed id, and the switch on the view id picks
     * the action.
     */
    @OnClick({R.id.img_back, R.id.img_share, R.id.img_search, R.id.tv_game_intro, R.id.iv_view_hide, R.id.tv_game_all_ver,
            R.id.notice_ly, R.id.tv_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_search:
                ActivityNavigator.start(this, SearchActivity.class);
                break;
            case R.id.img_share:
                // The dialog is created once and reused, so the isAdded check below stops the same
                // fragment from being shown twice on quick repeated taps.
                if (moreDialog == null) {
                    moreDialog = new GameDetailMoreDialog();
                }
                // A missing network and a detail that has not loaded give the same toast. In both
                // cases the dialog is not shown.
                if (!NetworkUtils.isConnected() || gameDetail == null) {
                    ToastUtils.show("请检查网络");
                    return;
                }
                if (moreDialog.isAdded()) {
                    return;
                }
                moreDialog.setShareListener(this);
                // The collect state counts as on only when is_shoucang equals 1. Any other value
                // shows it as not collected.
                moreDialog.setCollectState(gameDetail, gameDetail.getIs_shoucang() == 1);
                moreDialog.show(getSupportFragmentManager(), GameDetailMoreDialog.class.getSimpleName());

                break;
            case R.id.tv_game_intro:
                if (gameDetail != null) {
                    // Shows the getLl_jie text in a popup anchored to the tapped intro view.
                    new ContentPopupWindow(activity, gameDetail.getLl_jie()).showAt(view);
                }
                break;
            case R.id.notice_ly:
                if (gameDetail != null) {
                    DialogUtils.showKnowTipDialog(activity, "公告", gameDetail.getFeature());
                }
                break;
            // Both ids fall through to one toggle, so either view opens the panel when it is
            // hidden and closes it when it is shown.
            case R.id.tv_game_all_ver:
            case R.id.iv_view_hide:
                animateBottomVersion(!otherVersionShown);
                break;
            case R.id.tv_start:
                onStartClicked();
                break;
        }
    }

    /**
     * First step of the start chain. It is ignored while the detail is missing or a previous chain
     * is still running.
     */
    private void onStartClicked() {
        if (gameDetail == null || launching) {
            return;
        }
        // A user who is not logged in is sent to login, and launching stays false, so the next tap
        // starts the chain again.
        if (UserManager.getInstance().isLoggedIn()) {
            launching = true;
            // The checker answers asynchronously through onAddictionChecked, so launching must
            // already be true at this point to block double taps.
            PreventAddictionChecker.getInstance().checkPreventAddiction(activity, gameDetail.getGameId(),
                    this::onAddictionChecked);
        } else {
            ActivityNavigator.start(activity, LoginResigterActivity.class);
        }
    }

    /**
     * Set true only in onStartClicked. Each end of the chain sets it back to false; without that,
     * the start button would stay dead after the first tap.
     */
    private boolean launching;

    /**
     * A true result ends the chain here. A false result moves on to the teenager-mode check.
     */
    private void onAddictionChecked(boolean isPreventAddiction) {
        if (!isPreventAddiction) {
            TeenagerModeManager.getInstance().checkTeenagerMode(activity, this::onTeenagerCheckResult);
        } else {
            launching = false;
        }
    }

    /**
     * Only code 200 goes on to the cloud checks. Any other code ends the chain with a toast.
     */
    private void onTeenagerCheckResult(Object strData, int code) {
        if (code == 200) {
            // The cloud config can be missing from the bean. populateViews shows the same toast in
            // that case, and here the launch is abandoned.
            BzCloudBean cloudBean = gameDetail.getCloud_game_conf();
            if (cloudBean == null) {
                launching = false;
                ToastUtils.show("该游戏配置参数不全");
                return;
            }
            // Another game holding queue status 293 blocks this launch. For example, if game 10 is
            // queued and this page is game 12, the tip is shown and nothing starts. If game 12
            // itself is the queued one, the chain goes on.
            int id = CloudGameManager.getInstance().getGameId();
            int status = CloudGameManager.getInstance().getQueueStatus();
            if (id != gameDetail.getGameId() && status == 293) {
                // The tip reports 199 when the current game should be stopped. Either way this
                // launch ends, so the user has to tap start again.
                DialogUtils.showCloudQueueTip(activity, cloudBean.getIcon(), (o, code1) -> {
                    if (code1 == 199) {
                        CloudGameSdk.stopCurrentGame();
                    }
                });

                launching = false;
                return;
            }
            // The last asynchronous step; its result goes to onCloudCheckResult.
            CloudGameManager.getInstance().checkLogin(activity, this::onCloudCheckResult);
        } else {
            launching = false;
            ToastUtils.show("青少年模式下无法使用该功能");
        }
    }

    private void onCloudCheckResult(Object strData, int code) {
        // Cleared before any branch, because every outcome of this step ends the chain.
        launching = false;
        if (code == 200) {
            // Games of type 2 start only for a user whose time value is the string "1". For
            // example, type 2 with time "0" opens the pay dialog, while type 1 starts whatever the
            // time value is.
            if (gameDetail.getType() == 2 && !"1".equals(UserManager.getInstance().getUser().getTime())) {
                showPayWebDialog();
            } else {
                // startGame receives only the cloud config, so the game id and banner are copied
                // into it first.
                gameDetail.getCloud_game_conf().setGameId(gameDetail.getGameId());
                gameDetail.getCloud_game_conf().setBanner(gameDetail.getBanner());
                CloudGameManager.getInstance().startGame(activity, gameDetail.getCloud_game_conf());
            }
        } else if (code == 400) {
            ToastUtils.show("当前账号登录状态已失效，可能其他设备登录了此账号。如非本人操作，请及时核实账号状态或修改密码，保障账号安全。");
        } else if (code == 402) {
            showPayWebDialog();
        } else if (code == 404) {
            ToastUtils.show("未发现可用网络！");
        }
    }

    /**
     * Inflates the stub and wires the back and go-to-collection buttons. These can only be looked
     * up after inflation, because they live in the stub's layout.
     */
    private void showEmptyView() {
        if (mEmptyStubView != null) {
            mEmptyStubView.inflate();
            // 去游戏收藏
            TextView tvGoCollect = findViewById(R.id.tv_view_stub_go_game_collect);
            ImageView ivViewStubBack = findViewById(R.id.iv_view_stub_back);
            ivViewStubBack.setOnClickListener(this::onEmptyBackClick);
            tvGoCollect.setOnClickListener(this::onEmptyGameClick);
        }
    }

    private void onEmptyBackClick(View view) {
        finish();
    }

    /**
     * Posts the tab-jump event with 291 before starting MainActivity.
     */
    private void onEmptyGameClick(View view) {
        EventBus.getDefault().post(new MainTabJumpEvent(291));
        ActivityNavigator.start(this, MainActivity.class);
    }

    /**
     * Slides the version panel by its own height over 400 ms. For example, with a 300 px panel,
     * showing animates translationY from 300 to 0 and hiding animates it from 0 back to 300.
     * Hiding leaves the view VISIBLE, just moved down.
     */
    private void animateBottomVersion(boolean isShowIcon) {
        if (isShowIcon) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(bottomOtherVersionView, "translationY", bottomOtherVersionView.getHeight(), 0f);
            animator.setDuration(400);
            animator.start();
            otherVersionShown = true;
            bottomOtherVersionView.setVisibility(View.VISIBLE);
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(bottomOtherVersionView, "translationY", 0f, bottomOtherVersionView.getHeight());
            animator.setDuration(400);
            animator.start();
            otherVersionShown = false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_detail;
    }

    /**
     * Puts the id into a Bundle under "id", which initData reads back with getIntExtra.
     */
    public static void startDetail(Activity activity, int gameId) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", gameId);
        ActivityNavigator.startWithBundle(activity, GameDetailActivity.class, bundle);
    }

    /** The names the lists use for startDetail; a non-Activity context starts a new task. */
    public static void start(android.content.Context context, int gameId) {
        // Uses the same "id" extra as startDetail, so both entry points reach the same initData
        // path.
        Intent intent = new Intent(context, GameDetailActivity.class).putExtra("id", gameId);
        if (!(context instanceof Activity)) {
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity, for example an application or service context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Alias that delegates straight to start.
     */
    public static void launch(android.content.Context context, int gameId) {
        start(context, gameId);
    }

    /**
     * Alias that delegates straight to start.
     */
    public static void startIntent(android.content.Context context, int gameId) {
        start(context, gameId);
    }

    /**
     * Builds the pay page URL from config 1046 plus query parameters. For example, a type 2 game
     * with config value U gives U?type=true&payIndex=1, and any other type gives type=false.
     */
    private void showPayWebDialog() {
        boolean gameMobile = gameDetail.getType() == 2;
        WebDialogFragment webDialogFragment = WebDialogFragment.newInstance("gameDetail"
                , StaticConfigManager.getInstance().getConfig(1046)
                        + "?type=" + (gameMobile ? "true" : "false") + "&payIndex=1");
        webDialogFragment.show(getSupportFragmentManager(), WebDialogFragment.class.getSimpleName());
    }

    /**
     * Share results are accepted here but cause no action.
     */
    @Override
    public void onShareResult(String netCode, int ncode, String errMessage) {

    }

    @Override
    protected void initData() {
        applyStatusBarPadding(container);
        int gameId = getIntent().getIntExtra("id", 0);
        initCategoryTabsAndPictures();
        loadGameDetail(gameId);
    }

    /**
     * On success the bean is stored, shared through GameDetailActivityViewModel with the fragments
     * it hosts, and the views are filled. On error or failure there is only a
     * toast and gameDetail stays null, so start and intro taps do nothing and share shows the
     * network toast.
     */
    private void loadGameDetail(int id) {

        // LinkedHashMap keeps the parameters in the order they are put.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("params_version_code", BaseParams.versionCode);
        params.put("game_id", id);
        ApiClient.requestWithoutCache(GameDetailActivity.this, ServiceInterface.getGameDetailInfo, params, new SignedCallback<GameDetailBean>(GameDetailActivity.this, GameDetailBean.class) {
            @Override
            public void onError(int ncode, String errMessage) {
                ToastUtils.show(errMessage);
            }

            @Override
            public void onFailure(int errCode, String errMessage) {
                ToastUtils.show(errMessage);
            }

            @Override
            public void onSuccess(GameDetailBean bean, int id) {
                gameDetail = bean;
                ViewModelProviders.of(GameDetailActivity.this).get(GameDetailActivityViewModel.class).setDetail(bean);
                populateViews();
            }
        });
    }

    /**
     * Sets up the tag row, the picture/video pager, the recommendation grid and the title fade.
     * None of these depend on the detail data.
     */
    private void initCategoryTabsAndPictures() {
        // 游戏分类标签
        avatar.setBackgroundResource(R.mipmap.gl_content_provider_logo);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        tagRecyclerview.setLayoutManager(linearLayoutManager);
        tagRecyclerview.setHasFixedSize(true);
        tagAdapter = new MultiTypeAdapter();
        tagRecyclerview.setAdapter(tagAdapter);
        // A tag tap opens its category list through onTagClick.
        tagAdapter.register(TagListBean.class, new TagListDelegate((bean, position) -> onTagClick(bean, position)));
        tagRecyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 8.5 dp to the right of every tag, including the last one.
                outRect.right = DensityUtils.dp2px(8.5f);
            }
        });

        /*视频、游戏图片RecyclerView*/
        SideAlignSnapHelper snapHelper = new SideAlignSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                int position = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                currentIndicator.setImageResource(R.drawable.shape_88ffffff_circle);
                ImageView currentImageView = (ImageView) circleIndicator.getChildAt(position);
                currentImageView.setImageResource(R.drawable.shape_white_point);
                currentIndicator = currentImageView;

                return position;
            }
        };
        snapHelper.attachToRecyclerView(rvGameVideoImage);
        rvGameVideoImage.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        // Keeps up to 20 offscreen items bound, so swiping back to an item does not rebind it.
        rvGameVideoImage.setItemViewCacheSize(20);
        rvGameVideoImage.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                parent.getChildAdapterPosition(view);
                outRect.right = DensityUtils.dp2px(18.0f);
                // Adds 18 dp on both sides, so neighbouring items are 36 dp apart.
                outRect.left = DensityUtils.dp2px(18.0f);
            }
        });

        // Picture taps are given an empty handler.
        pictureDelegate = new GameDetailImageViewDelegate((bean, position) -> {
        });
        GameDetailVideoDelegate videoDelegate = new GameDetailVideoDelegate();

        pictureAdapter = new MultiTypeAdapter();
        pictureAdapter.register(PictureWallBean.class, pictureDelegate);
        pictureAdapter.register(DetailVideoBean.class, videoDelegate);
        rvGameVideoImage.setAdapter(pictureAdapter);

        initRecommendGrid();

        // The title starts fully transparent and becomes visible only as the app bar collapses.
        tvTitle.setAlpha(0.000f);
        // The cast picks the OnOffsetChangedListener overload for the lambda.
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // 当前滚动偏移改变
            onAppBarOffsetChanged(appBarLayout, verticalOffset);
        });
    }

    /**
     * A three-column vertical grid. The adapter registered here is the one SmartListGroup later
     * gets back from createAdapter, so the registration must happen first.
     */
    private void initRecommendGrid() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false);
        rvGameRecommend.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                parent.getChildAdapterPosition(view);
            }
        });
        rvGameRecommend.setLayoutManager(gridLayoutManager);
        rvGameRecommend.setItemViewCacheSize(10);

        generalAdapter = new GeneralTypeAdapter();
        // A recommendation tap opens that game's detail on top of this one.
        generalAdapter.register(HomeGameBean.class, new DetailRecommendGridVerDelegate((bean, position) -> onRecommendClick(bean, position)));
        rvGameRecommend.setAdapter(generalAdapter);
    }

    private void onRecommendClick(HomeGameBean bean, int position) {
        startDetail(activity, bean.getId());
    }


    /**
     * The last offset applied, used to skip repeated callbacks with the same offset.
     */
    private double lastOffset;

    /**
     * The title alpha rises 1.9 times as fast as the collapse fraction. With a 500 px bar, an
     * offset of -200 gives 200/500*1.9 = 0.76, and -300 gives 1.14, which is clamped to 1. The
     * title is therefore fully opaque from about 53% collapse onward.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == lastOffset || mAppBarLayout == null) {
            return;
        }
        lastOffset = verticalOffset;
        // 标题透明度随折叠进度变化
        float fraction = Math.abs(verticalOffset) * 1.0f / mAppBarLayout.getHeight() * 1.9f;
        if (fraction > 1.0f) {
            fraction = 1.0f;
        }
        tvTitle.setAlpha(fraction);
    }

    /**
     * Passes the tag's name and id, plus FROM_GAME_DETAIL as the origin, to the category list.
     */
    private void onTagClick(TagListBean bean, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("name", bean.getName());
        bundle.putString("tag_id", bean.getId());
        bundle.putString("from", FROM_GAME_DETAIL);
        ActivityNavigator.startWithBundle(activity, CommonCategoryGameActivity.class, bundle);
    }

    /**
     * Only page 1 is requested. For page > 1 an empty list is emitted, so the list holds at most the
     * first 12 games. createAdapter returns the adapter already registered in initRecommendGrid.
     */
    private void initRecommendList() {
        // Refresh is turned off, and paging runs through SmartListGroup, tied to this activity's
        // lifecycle.
        gameListGroup = new SmartListGroup<>()
                .bindRecyclerView(rvGameRecommend, pageSize)
                .setRefreshEnabled(false)
                .setup()
                .bindLifecycle(this)
                .setListPresenter(new ListPresenter<Object>() {
                    @Override
                    public GeneralTypeAdapter createAdapter(List listData) {
                        return generalAdapter;
                    }

                    @Override
                    public Observable<List<?>> requestPage(int page) {
                        // Wraps the callback-based request so each page arrives as a single
                        // emission followed by completion.
                        return Observable.create(emitter -> fetchPage(page, emitter));
                    }

                    private void fetchPage(int page, ObservableEmitter<List<?>> emitter) throws Exception {
                        if (page > 1) {
                            emitter.onNext(new ArrayList<>());
                            emitter.onComplete();
                            return;
                        }
                        Map<String, Object> params = new LinkedHashMap<>();
                        // gameDetail is non-null here, because this list is only built from
                        // populateViews, after the detail has loaded.
                        params.put("game_id", gameDetail.getGameId());
                        params.put("class_id", gameDetail.getLlClassId());
                        params.put("second_id", gameDetail.getSecondId());
                        params.put("page", page);
                        params.put("list_rows", pageSize);
                        boolean loggedIn = UserManager.getInstance().isLoggedIn();
                        if (loggedIn) {
                            // The uid is sent only for a logged-in user. Otherwise the request
                            // goes without it.
                            params.put("uid", UserManager.getInstance().getUser().getGlUid());
                        }
                        // The TypeToken carries the generic list type, which a plain class literal
                        // cannot express, to the JSON parsing.
                        Type type = new TypeToken<ArrayList<HomeGameBean>>() {
                        }.getType();
                        ApiClient.requestWithoutCache(activity, ServiceInterface.getDetailGameCommentList, params, new SignedCallback<List<HomeGameBean>>(activity, type) {
                            @Override
                            public void onError(int ncode, String errMessage) {
                                // An error sets adapter load state 2 and completes without
                                // emitting. A failure, in contrast, emits an empty list.
                                generalAdapter.setLoadState(2);
                                emitter.onComplete();
                            }

                            @Override
                            public void onFailure(int errCode, String errMessage) {
                                emitter.onNext(new ArrayList<>());
                                emitter.onComplete();
                            }

                            @Override
                            public void onSuccess(List<HomeGameBean> bean, int finalId) {

                                // Filtered games are removed from the list before it is emitted,
                                // so a page can hold fewer than 12 items.
                                GameFilterManager.getInstance().removeFilteredItems(bean);
                                emitter.onNext(bean);
                                emitter.onComplete();
                            }
                        });
                    }
                });
        // Triggers the first page request.
        gameListGroup.start();
    }

    /**
     * Status 1 shows the empty view and returns early. No other view is filled, and the
     * recommendation list is never started.
     */
    private void populateViews() {
        if (gameDetail.getStatus() == 1) {
            showEmptyView();
            return;
        }

        mGameInfoGroup.setVisibility(View.VISIBLE);

        ImageLoader2.loadImage(gameDetail.getVertical_banner(), ivGameCover);
        tvGameName.setText(gameDetail.getName());
        tvTitle.setText(gameDetail.getName());

        BzCloudBean cloudBean = gameDetail.getCloud_game_conf();
        if (cloudBean == null) {
            ToastUtils.show("该游戏配置参数不全");
        } else {
            // 0 手柄 1 鼠标 2 触屏
            String supportOptionType = cloudBean.getSupportOptionType();
            if (supportOptionType.contains("0")) {
                gamepadLy.setVisibility(View.VISIBLE);
            }
            if (supportOptionType.contains("1")) {
                mouseLy.setVisibility(View.VISIBLE);
            }
            if (supportOptionType.contains("2")) {
                touchLy.setVisibility(View.VISIBLE);
            }
        }
        // 处理公告
        if (!TextUtils.isEmpty(gameDetail.getFeature())) {
            tvNoticeContent.setText(gameDetail.getFeature());
            tvNoticeTime.setText(gameDetail.getFeature_date());
        } else {
            noticeLy.setVisibility(View.GONE);
        }

        tagAdapter.setItems(gameDetail.getTag_list());
        tagAdapter.notifyDataSetChanged();

        // Videos come first and pictures after them. setPictures receives the video count, which
        // equals the number of positions before the first picture. For example, 2 videos and 3
        // pictures put the pictures at positions 2 to 4.
        List<Object> list = new ArrayList<>();
        if (gameDetail.getVideo_list() != null) {
            list.addAll(gameDetail.getVideo_list());
        }
        if (gameDetail.getPictureWall() != null) {
            list.addAll(gameDetail.getPictureWall());
            pictureDelegate.setPictures(gameDetail.getPictureWall(),
                    gameDetail.getVideo_list() == null ? 0 : gameDetail.getVideo_list().size());
        }

        pictureAdapter.setItems(list);
        pictureAdapter.notifyDataSetChanged();

        // 底部弹出版本信息
        if (gameDetail.getGame_version_list() != null && gameDetail.getGame_version_list().size() > 0) {
            addVersionButtons();
            tvGameAllVer.setVisibility(View.VISIBLE);
        } else {
            tvGameAllVer.setVisibility(View.GONE);
        }

        // A stay-tuned game gets the placeholder text and grey style. Setting clickable to false
        // after Butterknife's listener means taps no longer reach onStartClicked.
        if (gameDetail.getIs_stay_tuned() == 1) {
            tvStart.setText("敬请期待");
            tvStart.setClickable(false);
            tvStart.setTextColor(Color.WHITE);
            tvStart.setBackgroundResource(R.drawable.c25_2f2f2f);
        }

        // Adds one dot per pager item, with the first one white, to match the snap helper's index
        // lookups.
        for (int i = 0; i < list.size(); i++) {
            ImageView currentImageView = new ImageView(activity);
            currentImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = DensityUtils.dp2px(1.5f);
            params.rightMargin = DensityUtils.dp2px(1.5f);
            if (i == 0) {
                currentIndicator = currentImageView;
                currentImageView.setImageResource(R.drawable.shape_white_point);
            } else {
                currentImageView.setImageResource(R.drawable.shape_88ffffff_circle);
            }
            circleIndicator.addView(currentImageView, params);
        }

        // Started last, because its request reads ids from gameDetail.
        initRecommendList();
    }

    /**
     * Adds one full-width, 60 dp high button per version, with an 11 dp gap above every button
     * except the first. Each button carries its bean as its tag.
     */
    private void addVersionButtons() {
        int count = gameDetail.getGame_version_list().size();
        for (int i = 0; i < count; i++) {
            GameVersionBean indexedBean = gameDetail.getGame_version_list().get(i);
            TextView textView = new TextView(activity);
            textView.setText(indexedBean.getVersion());
            textView.setTextColor(0xffdcdcdc);
            textView.setTextSize(14);
            textView.setGravity(Gravity.CENTER);
            textView.setTag(indexedBean);
            textView.setBackgroundResource(R.drawable.c14_2c2c2c);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dp2px(60.0f)
            );
            if (i > 0) {
                lp.topMargin = DensityUtils.dp2px(11.0f);
            }
            llOtherVersion.addView(textView, lp);
            textView.setOnClickListener(v -> onVersionClick(indexedBean, v));
        }
    }

    /**
     * Opens the chosen version as a new detail activity on top of this one.
     */
    private void onVersionClick(GameVersionBean indexedBean, View v) {
        startDetail(activity, indexedBean.getId());
    }


    /**
     * Indexes 291 and 292 share through QqShareHelper, as a web page and to Qzone. 293 and 294
     * call WxShareHelper with the flag set to true and to false. 295 copies the share URL. Each
     * helper is created on first use and then reused. Config 1006 is passed as the second argument
     * of every share call.
     */
    @Override
    public void onIndexSelected(int index) {
        switch (index) {
            case 291:
                if (qqShareHelper == null) {
                    qqShareHelper = new QqShareHelper(activity);
                    qqShareHelper.setShareCallback(this);
                }
                qqShareHelper.shareWebpage(gameDetail.getName(),
                        StaticConfigManager.getInstance().getConfig(1006),
                        gameDetail.getShare_url(), gameDetail.getLl_logo(), gameDetail.getName());
                break;
            case 292:
                if (qqShareHelper == null) {
                    qqShareHelper = new QqShareHelper(activity);
                    qqShareHelper.setShareCallback(this);
                }
                qqShareHelper.shareWebpageToQzone(gameDetail.getName(),
                        StaticConfigManager.getInstance().getConfig(1006),
                        gameDetail.getShare_url(), gameDetail.getLl_logo());
                break;
            case 293:
                if (wxShareHelper == null) {
                    wxShareHelper = WxShareHelper.getInstance().init(activity);
                    wxShareHelper.setShareCallback(this);
                }
                try {
                    // The cover currently shown is turned into the share bitmap. Any exception
                    // during conversion or sharing is caught and printed, so the dialog flow
                    // continues.
                    Bitmap bitmap = AlbumFileUtils.drawableToBitmap(ivGameCover.getDrawable());
                    wxShareHelper.shareWebpage(gameDetail.getName(),
                            StaticConfigManager.getInstance().getConfig(1006),
                            gameDetail.getShare_url(), bitmap, true);
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 294:
                if (wxShareHelper == null) {
                    wxShareHelper = WxShareHelper.getInstance().init(activity);
                    wxShareHelper.setShareCallback(this);
                }
                try {
                    Bitmap bitmap = AlbumFileUtils.drawableToBitmap(ivGameCover.getDrawable());
                    boolean success = wxShareHelper.shareWebpage(gameDetail.getName(),
                            StaticConfigManager.getInstance().getConfig(1006),
                            gameDetail.getShare_url(), bitmap, false);
                    if (bitmap != null) {
                        bitmap.recycle();
                    }

                    if (!success) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 295:
                // The toast is shown before the URL is copied.
                ToastUtils.show("复制成功");
                AppUtils.copyToClipboard(gameDetail.getShare_url());

                break;

            default:
                break;
        }
    }

    /**
     * Forwarded to qqShareHelper only after it has been created, which happens on the first QQ
     * share.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (qqShareHelper != null) {
            qqShareHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the media player for this activity when the screen is destroyed.
        MediaPlayerManager.instance().releaseForScreen(activity);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses any playing video while the activity is in the background.
        MediaPlayerManager.instance().pause();
    }

    /**
     * Returns 0 until the detail has loaded.
     */
    public int getGameId() {
        return gameDetail == null ? 0 : gameDetail.getGameId();
    }

    /**
     * When cloud time has expired, the prompt is shown to a user whose buyMember value is not 1
     * and who has guide config 5. The stored recommend expire time must be either 0 or more than
     * 180000 ms, which is 3 minutes, past now.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (CloudGameManager.getInstance().isTimeExpired()) {
            UserWealthBean wealthBean = UserManager.getInstance().getUser().getWealthBean();
            MemberGuideComboBean guideCombo = (MemberGuideComboBean) MemberGuideManager.getGuideConfig(5);
            long recommendProductDate = PreferenceHelper.getInstance().getLong(UserManager.getInstance().getUser().getGlUid() + "recommend_product_expire_time");
            long currentTime = System.currentTimeMillis();
            if (wealthBean.getbuyMember() != 1 && guideCombo != null && (recommendProductDate == 0 || recommendProductDate > currentTime + 180000)) {
                Time time = new Time();
                time.setToNow();
                // Only the day of the month is stored, under a key prefixed with the user's glUid.
                // The prompt appears when today's day number differs from the stored one. For
                // example, if 14 is stored and today is the 15th, the dialog shows and 15 is
                // saved.
                int nowTime = time.monthDay;
                int recodeDate = PreferenceHelper.getInstance().getIntOrDefault(UserManager.getInstance().getUser().getGlUid() + "recodeDate2", 0);
                if (nowTime != recodeDate) {
                    PreferenceHelper.getInstance().putInt(UserManager.getInstance().getUser().getGlUid() + "recodeDate2", nowTime);
                    CloudTimeNotEnoughDialogFragment cloudTimeNotEnoughDialogFragment = CloudTimeNotEnoughDialogFragment.newInstance();
                    cloudTimeNotEnoughDialogFragment.show(getSupportFragmentManager(), CloudTimeNotEnoughDialogFragment.class.getSimpleName());
                }
            }
        }
    }

}
