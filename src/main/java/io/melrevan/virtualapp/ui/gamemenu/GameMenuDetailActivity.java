/*
 * Shows one game menu: a collapsing header with the cover, title, author, like and favorite counts
 * and the introduction, above a paged list of the menu's games. initViews reads the menu id from
 * the launch extras and builds a SmartListGroup whose presenter fetches each page from the
 * menu-detail endpoint. Each successful page also stores the whole menu in menuBean and refills
 * the header through fillData. The like and favorite toggles send the flipped state and, only on
 * success, update the icon and the count held in menuBean. The app-bar offset listener fades in a
 * shortened title as the header collapses, and the cover, introduction and arrow open
 * GameMenuIntroductionActivity with menuBean.
 */
package io.melrevan.virtualapp.ui.gamemenu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gelaiyun.cloud.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.utils.ImageLoader2;

import common.ui.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.GameMenuDetailCardDelegate;
import io.melrevan.virtualapp.bean.GameDetailBean;
import io.melrevan.virtualapp.bean.GameMenuDetailBean;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.http.StringCallback;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicActivity;
import io.melrevan.virtualapp.view.CircleProgressImageView;
import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.ListPresenter;
import io.melrevan.virtualapp.view.SmartListGroup;
import io.melrevan.virtualapp.view.StrokeTextView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GameMenuDetailActivity extends BaseLogicActivity {
    /**
     * Header and list views, filled by id through GameMenuDetailActivity_ViewBinding and set back
     * to null by its unbind.
     */
    @BindView(R.id.video_view)
    CircleProgressImageView ivCover;
    @BindView(R.id.tv_title)
    StrokeTextView tvTitle;
    @BindView(R.id.iv_author)
    RoundedImageView ivAuthor;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.iv_praise)
    ImageView ivPraise;
    @BindView(R.id.tv_praise_num)
    TextView tvPraiseNum;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_collect_num)
    TextView tvCollectNum;
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.iv_header_bg)
    ImageView ivHeaderBg;
    @BindView(R.id.cl_header_content)
    ConstraintLayout clHeaderContent;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_collapsing_title)
    StrokeTextView tvCollapsingTitle;
    @BindView(R.id.fl_title)
    LinearLayout flTitleLayout;
    @BindView(R.id.iv_collapsing_title_bg)
    ImageView ivCollapsingTitleBg;
    @BindView(R.id.iv_introduction_narrow)
    ImageView ivIntroductionNarrow;
    @BindView(R.id.defaultLoading_view)
    DefaultLoadingView mLoadingView;

    /**
     * Menu id read from the "id" extra and sent with every page request.
     */
    private int menuId;
    /**
     * Menu from the latest successful page. It is null until then; the handlers that read it are
     * attached in fillData, so they only run once it is set.
     */
    private GameMenuDetailBean menuBean;

    /**
     * Rows per page, used both for the group's paging and as the list_rows request parameter.
     */
    private final int pageSize = 20;
    private SmartListGroup<GameDetailBean> listGroup;
    private GeneralTypeAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_menu_detail;
    }

    @Override
    protected void initViews() {
        // Launched without extras, setup stops here and listGroup stays null.
        if (getIntent().getExtras() == null) {
            return;
        }
        menuId = getIntent().getExtras().getInt("id");

        mLoadingView.showLoading();
        // Retry from the loading view shows the spinner again and restarts the list group.
        mLoadingView.setOnDefaultLoadingListener(() -> {
            reloadData();
        });
        // The title bar gets 22dp above the status-bar height and 8dp below.
        // adjustTitleBackground later reads this padded height.
        flTitleLayout.setPadding(0, com.blankj.utilcode.util.BarUtils.getStatusBarHeight() + DensityUtils.dp2px(22f), 0, DensityUtils.dp2px(8f));
        // Every scroll of the app bar recomputes the collapsed title's fade.
        appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, offset) -> onAppBarOffsetChanged(appBarLayout, offset));
        ivBack.setOnClickListener(v -> onBackClick(v));
        // Drives the RecyclerView in pages of pageSize rows, tied to this activity's lifecycle,
        // asking the presenter below for each page.
        listGroup = new SmartListGroup<GameDetailBean>()
                .bindRecyclerView(mRecyclerView, pageSize)
                .setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false))
                .bindLifecycle(this)
                .addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Only the adapter's first row gets a 3dp top gap; all other rows keep
                        // zero offsets.
                        int position = parent.getChildAdapterPosition(view);
                        if (position == 0) {
                            outRect.top = DensityUtils.dp2px(3f);
                        }
                    }
                })
                .setListPresenter(new ListPresenter<GameDetailBean>() {

                    // Retry from an adapter row reloads the page the group is currently on instead
                    // of starting again from page one.
                    private void reloadPage() {
                        if (listGroup != null) {
                            listGroup.loadCurrentPage();
                        }
                    }

                    // Requests one page and reports it to the emitter. On page 1, no data or an
                    // error is shown on the full-screen loading view and nothing is emitted. On
                    // later pages, an empty list is emitted and the stream completes, so no rows
                    // are added.
                    private void fetchPage(int page, ObservableEmitter<List<?>>
                            emitter) throws Exception {
                        // Insertion order keeps the parameters as page, id, list_rows.
                        Map<String, Object> params = new LinkedHashMap<>();
                        params.put("page", page);
                        params.put("id", menuId);
                        params.put("list_rows", pageSize);
                        // The TypeToken gives Gson the full response type, so the body parses
                        // straight into a GameMenuDetailBean.
                        Type type = new TypeToken<GameMenuDetailBean>() {
                        }.getType();
                        ApiClient.requestWithoutCache(activity, ServiceInterface.gameMenuDetail, params, new SignedCallback<GameMenuDetailBean>(activity, type) {
                            @Override
                            public void onNoData(int code, String msg) {
                                if (page == 1) {
                                    mLoadingView.showNoData();
                                } else {
                                    emitter.onNext(new ArrayList<>());
                                    emitter.onComplete();
                                }
                            }

                            @Override
                            public void onError(int code, String msg) {
                                if (page == 1) {
                                    mLoadingView.showError();
                                } else {
                                    emitter.onNext(new ArrayList<>());
                                    emitter.onComplete();
                                }
                            }

                            @Override
                            public void onSuccess(GameMenuDetailBean data, int id) {
                                // menuBean is set before fillData because fillData reads it. The
                                // games then go to the group, and the loading overlay is hidden.
                                listGroup.setNoData(true);
                                menuBean = data;
                                fillData();
                                emitter.onNext(data.getGameList());
                                emitter.onComplete();

                                mLoadingView.setVisible(View.GONE);
                            }
                        });
                    }

                    @Override
                    public GeneralTypeAdapter createAdapter(List<?> listData) {
                        // Each call builds a new adapter with one delegate for GameDetailBean
                        // rows; the adapter's retry reloads the current page.
                        adapter = new GeneralTypeAdapter();
                        adapter.register(GameDetailBean.class, new GameMenuDetailCardDelegate((gameId, gameType) -> {
                        }));

                        adapter.setRetryListener(() -> reloadPage());
                        return adapter;
                    }

                    @Override
                    public Observable<List<?>> requestPage(int pageIndex) {
                        // The request starts only when the Observable is subscribed to, and it
                        // runs again for each subscription.
                        return Observable.create(emitter -> fetchPage(pageIndex, emitter));
                    }
                })
                .start();
    }

    /**
     * Copies menuBean into the header and attaches the click handlers that depend on it. It runs
     * after every successful page, so the header is refreshed and its listeners are replaced each
     * time.
     */
    private void fillData() {
        // The cover is loaded with the backgroundOption transform. When it arrives it is darkened
        // by multiplying with gray, and the custom target sets it on the view by hand.
        ImageLoader2.loadWithTarget(menuBean.getCover(), ivHeaderBg, RequestOptions.bitmapTransform(ImageLoader2.backgroundOption), new ViewTarget<ImageView, Drawable>(ivHeaderBg) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                Drawable drawable = resource.getCurrent();
                drawable.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                ivHeaderBg.setImageDrawable(drawable);
            }
        });
        tvTitle.setText(menuBean.getTitle());
        String title = menuBean.getTitle();
        // The collapsed title is capped at 16 characters plus "...". For example, a 20-character
        // title shows its first 16 characters and then the dots. tvTitle keeps the full text.
        if (menuBean.getTitle().length() > 16) {
            title = menuBean.getTitle().substring(0, 16) + "...";
        }
        tvCollapsingTitle.setText(title);
        ImageLoader2.loadImage(menuBean.getCover(), ivCover);
        ImageLoader2.loadImage(menuBean.getUserAvatar(), ivAuthor);
        tvAuthor.setText(menuBean.getUserName());

        // The server sends these flags as ints. Only 1 counts as selected; any other value shows
        // the icon unselected.
        ivCollect.setSelected(menuBean.getIsFavorite() == 1);
        ivPraise.setSelected(menuBean.getIsLike() == 1);

        tvPraiseNum.setText(String.valueOf(menuBean.getLike()));
        tvCollectNum.setText(String.valueOf(menuBean.getFavorite()));

        tvIntroduction.setText(menuBean.getInfo());

        // Posted so it runs after layout, when flTitleLayout has been measured with the padding
        // set in initViews.
        toolbarLayout.post(() -> {
            adjustTitleBackground();
        });

        ivPraise.setOnClickListener(v -> onPraiseClick(v));
        tvPraiseNum.setOnClickListener(v -> onPraiseNumClick(v));
        ivCollect.setOnClickListener(v -> onCollectClick(v));
        tvCollectNum.setOnClickListener(v -> onCollectNumClick(v));
        ivCover.setOnClickListener(v -> onCoverClick(v));
        tvIntroduction.setOnClickListener(v -> onDescriptionClick(v));
        ivIntroductionNarrow.setOnClickListener(v -> onIntroductionNarrowClick(v));
    }

    /**
     * Full restart for the loading view's retry: the spinner shows again and the group starts
     * over.
     */
    private void reloadData() {
        mLoadingView.showLoading();
        listGroup.start();
    }

    // Fades the collapsed title and its background in as the app bar collapses
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The scale is the share of the app bar that is scrolled away or covered by the title bar.
        // For example, with an app bar 600px high and a title bar 150px high, an offset of -300
        // gives (300+150)/600 = 0.75. Values above 0.95 snap to 1.
        float scale = (Math.abs(verticalOffset) + flTitleLayout.getHeight()) * 1f / appbar.getHeight();
        if (scale > 0.95) {
            scale = 1f;
        }

        tvCollapsingTitle.setAlpha(scale);
        // At 1 the title background shows, at 0.8 or below it hides, and between those it keeps
        // its last state. At 0.5 or below the title is fully transparent, so at offset 0 in the
        // example, 150/600 = 0.25 hides both.
        if (scale == 1f) {
            ivCollapsingTitleBg.setVisibility(View.VISIBLE);
        } else if (scale <= 0.8f) {
            ivCollapsingTitleBg.setVisibility(View.GONE);
            if (scale <= 0.5f) {
                tvCollapsingTitle.setAlpha(0f);
            }
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onIntroductionNarrowClick(View view) {
        GameMenuIntroductionActivity.start(activity, menuBean);
    }

    /**
     * The collapsed toolbar may not shrink below the title bar, so collapsing stops with the title
     * bar fully shown. The title background is sized to the same box and then given the darkened
     * cover.
     */
    private void adjustTitleBackground() {
        toolbarLayout.setMinimumHeight(flTitleLayout.getHeight());
        ViewGroup.LayoutParams params = ivCollapsingTitleBg.getLayoutParams();
        params.width = flTitleLayout.getWidth();
        params.height = flTitleLayout.getHeight();

        ivCollapsingTitleBg.setLayoutParams(params);

        ImageLoader2.loadWithTarget(menuBean.getCover(), ivCollapsingTitleBg, RequestOptions.bitmapTransform(ImageLoader2.backgroundOption), new ViewTarget<ImageView, Drawable>(ivCollapsingTitleBg) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                Drawable drawable = resource.getCurrent();
                drawable.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                ivCollapsingTitleBg.setImageDrawable(drawable);
            }
        });
    }

    /**
     * Without login, this opens the login screen and sends nothing. Otherwise it sends value 1 to
     * add a favorite when the icon is unselected, and 0 to remove it when selected. The UI changes
     * only after the server reports success.
     */
    private void toggleCollect() {
        if (!UserManager.getInstance().isLoggedIn()) {
            UserManager.getInstance().startLoginActivity(activity);
            return;
        }
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("id", menuBean.getId());
        params.put("uid", UserManager.getInstance().getUser().getGlUid());
        params.put("value", ivCollect.isSelected() ? 0 : 1);
        ApiClient.upload(activity, ServiceInterface.gameMenuCollect, params, new StringCallback(activity) {
            @Override
            public void onNoData(int code, String msg) {
                super.onNoData(code, msg);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // On error, the server's message is shown as a toast, and the icon and count stay
                // as they were.
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                // The icon flips first and the branch reads its new state. If now selected, the
                // count goes up by one and a confirmation toast shows. If not, the count goes down
                // by one, clamped at zero so a count of 0 stays 0.
                ivCollect.setSelected(!ivCollect.isSelected());
                if (ivCollect.isSelected()) {
                    int newCount = menuBean.getFavorite() + 1;
                    menuBean.setFavorite(newCount);
                    tvCollectNum.setText(String.valueOf(newCount));
                    ToastUtils.show("收藏成功！请到“我的”-“我的收藏”中查看！");
                } else {
                    int newCount = menuBean.getFavorite() - 1;
                    if (newCount < 0) {
                        newCount = 0;
                    }
                    menuBean.setFavorite(newCount);
                    tvCollectNum.setText(String.valueOf(newCount));
                }
            }
        });
    }

    /**
     * Same flow as toggleCollect for likes. It has no error toast, and it also sets this
     * activity's result.
     */
    private void togglePraise() {
        if (!UserManager.getInstance().isLoggedIn()) {
            UserManager.getInstance().startLoginActivity(activity);
            return;
        }
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("id", menuBean.getId());
        params.put("uid", UserManager.getInstance().getUser().getGlUid());
        params.put("value", ivPraise.isSelected() ? 0 : 1);

        ApiClient.upload(activity, ServiceInterface.gameMenuPraise, params, new StringCallback(activity) {

            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                ivPraise.setSelected(!ivPraise.isSelected());
                if (ivPraise.isSelected()) {
                    int newNum = menuBean.getLike() + 1;
                    menuBean.setLike(newNum);
                    tvPraiseNum.setText(String.valueOf(newNum));
                    // The result tells the launching screen the latest like state: 1000 after a
                    // like and 1001 after an unlike. Each toggle overwrites it, so the last one
                    // before finishing counts.
                    setResult(1000);
                } else {
                    // Clamped at zero, so a stale count of 0 never shows -1.
                    int newNum = menuBean.getLike() - 1;
                    if (newNum < 0) {
                        newNum = 0;
                    }
                    menuBean.setLike(newNum);
                    tvPraiseNum.setText(String.valueOf(newNum));
                    setResult(1001);
                }
            }
        });
    }

    /**
     * The icon and the count both go to the same toggle, so either one flips the like.
     */
    private void onPraiseClick(View view) {
        togglePraise();
    }

    private void onPraiseNumClick(View view) {
        togglePraise();
    }

    /**
     * As with likes, the favorite icon and its count go to one toggle.
     */
    private void onCollectClick(View view) {
        toggleCollect();
    }

    private void onCollectNumClick(View view) {
        toggleCollect();
    }

    /**
     * The cover, the introduction text and the arrow all open the same introduction screen with
     * the current menuBean.
     */
    private void onCoverClick(View view) {
        GameMenuIntroductionActivity.start(activity, menuBean);
    }

    private void onDescriptionClick(View view) {
        GameMenuIntroductionActivity.start(activity, menuBean);
    }

    /**
     * The "id" key must match the one read in initViews.
     */
    public static void start(Activity context, int id) {
        // Packs the id into a Bundle and launches through ActivityNavigator.
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        ActivityNavigator.startActivity(context, GameMenuDetailActivity.class, bundle);
    }
}
