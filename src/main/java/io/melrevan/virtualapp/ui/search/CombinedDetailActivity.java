/*
 * Shows one game's detail screen. initData reads the game id, the crack flag and the download flag
 * from the launching intent. loadDetail then sends the id and crack flag to the detail endpoint
 * and fills the header, icon, name, version, size, description and a horizontal picture strip from
 * the response. The response is kept in detailBean, which the permission and privacy links read,
 * so those links do nothing until a load succeeds. The activity registers with EventBus in
 * initViews and unregisters in onDestroy, so the two calls must stay paired.
 */
package io.melrevan.virtualapp.ui.search;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.FileUtils;
import com.gelaiyun.cloud.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melrevan.base.okhttp.download.DownloadObserver;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.utils.ImageLoader2;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.AppConfig;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.CombinedDetailImageViewDelegate;
import io.melrevan.virtualapp.bean.CombinedDetailBean;
import io.melrevan.virtualapp.bean.CombinedPictureWallBean;
import io.melrevan.virtualapp.bean.GameDetailDynamicBean;
import io.melrevan.virtualapp.bean.event.GameDownloadPauseEvent;
import io.melrevan.virtualapp.bean.event.MainTabJumpEvent;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.ui.BaseLogicActivity;
import io.melrevan.virtualapp.ui.MainActivity;
import io.melrevan.virtualapp.ui.func.FunctionActivity;
import io.melrevan.virtualapp.view.CircleProgressImageView;
import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.ExpandableTextView;
import io.melrevan.virtualapp.view.StrokeTextView;

import java.util.LinkedHashMap;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CombinedDetailActivity extends BaseLogicActivity {

    /**
     * Read from the "crackGame" intent extra, default 0, and sent unchanged as the "crack_game"
     * request parameter.
     */
    private int crackGame;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.iv_game_icon)
    CircleProgressImageView ivGameIcon;

    @BindView(R.id.tv_name)
    StrokeTextView tvName;

    @BindView(R.id.tv_version)
    TextView tvVersion;

    @BindView(R.id.tv_size)
    TextView tvSize;

    @BindView(R.id.iv_header)
    RoundedImageView ivHeader;

    @BindView(R.id.tv_up_name)
    TextView tvUpName;

    @BindView(R.id.up_tab)
    TextView tvUpTab;

    @BindView(R.id.tv_up_tab_origin)
    TextView tvUpTabOrigin;
    @BindView(R.id.tv_game_des)
    ExpandableTextView tvGameDes;

    @BindView(R.id.tv_permission_des)
    StrokeTextView tvPermissionDes;

    @BindView(R.id.tv_privacy_des)
    StrokeTextView tvPrivacyDes;

    @BindView(R.id.tv_resource)
    StrokeTextView tvResource;

    @BindView(R.id.recyclerView)
    RecyclerView rvGameImage;

    @BindView(R.id.defaultLoading_view)
    DefaultLoadingView mLoadingView;
    @BindView(R.id.iv_divider_3)
    ImageView ivDivider3;

    /**
     * Null until the first successful response; openAuthorizationStatement and openPrivacyPolicy
     * return early while it is null.
     */
    private CombinedDetailBean detailBean;

    /**
     * Kept as a field so onSuccess can give it the same picture list that goes to the adapter.
     */
    private CombinedDetailImageViewDelegate imageDelegate;

    private DownloadObserver requestCall;

    /**
     * String form of the int passed to start, sent as the "id" request parameter.
     */
    private String gameId;
    /**
     * From the "download" extra, false when the extra is absent.
     */
    private boolean isDownload;

    /**
     * Sets up click handlers and the picture strip; the RecyclerView gets its adapter only here,
     * and onSuccess finds it through getAdapter() and hides the picture section when that returns
     * null.
     */
    protected void initViews() {
        // Paired with unregister in onDestroy; EventBus throws if the same instance is registered
        // twice.
        EventBus.getDefault().register(this);

        mLoadingView.setNoDataText("该游戏已下架");
        mLoadingView.setGoSubject("前往游戏库", v -> jumpToGameLibrary(v));
        tvPermissionDes.setOnClickListener(v -> openAuthorizationStatement(v));
        tvPrivacyDes.setOnClickListener(v -> openPrivacyPolicy(v));
        ivBack.setOnClickListener(v -> onBackClick(v));

        // Holds one item type, CombinedPictureWallBean, drawn by imageDelegate in a horizontal
        // row.
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        imageDelegate =new CombinedDetailImageViewDelegate((bean, position) -> {

        });
        adapter.register(CombinedPictureWallBean.class, imageDelegate);
        rvGameImage.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // Keeps up to 10 off-screen item views so scrolling back to them does not rebind them.
        rvGameImage.setItemViewCacheSize(10);
        // Lets RecyclerView skip re-measuring itself when items change, because its own size does
        // not depend on its contents.
        rvGameImage.setHasFixedSize(true);
        rvGameImage.setAdapter(adapter);
    }

    private void jumpToGameLibrary(View v) {
        // The event is posted before MainActivity is launched, so any subscriber that is already
        // registered receives it first.
        EventBus.getDefault().post(new MainTabJumpEvent(291));
        ActivityNavigator.launch(this, MainActivity.class);
    }

    private void openAuthorizationStatement(View v) {
        Bundle bundle = new Bundle();
        // FunctionActivity receives the type value and the text under "content"; nothing opens
        // before detailBean is set.
        if (detailBean == null) {
            return;
        }
        bundle.putInt("type", FunctionActivity.TYPE_PERMISSION_DESC);
        bundle.putString("content", detailBean.getAuthorizationStatement());
        ActivityNavigator.launchWithExtras(activity, FunctionActivity.class, bundle);
    }

    /**
     * Same flow as openAuthorizationStatement, but with the privacy type and the privacy policy
     * text.
     */
    private void openPrivacyPolicy(View v) {
        Bundle bundle = new Bundle();
        if (detailBean == null) {
            return;
        }
        bundle.putInt("type", FunctionActivity.TYPE_PRIVACY_DESC);
        bundle.putString("content", detailBean.getPrivacyPolicy());
        ActivityNavigator.launchWithExtras(activity, FunctionActivity.class, bundle);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void loadDetail() {
        // A LinkedHashMap keeps the parameters in insertion order, id first and then crack_game;
        // the callback parses the reply into CombinedDetailBean.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("id", gameId);
        params.put("crack_game", crackGame);

        ApiClient.request(activity, ServiceInterface.getCorrelationDetailList, params,
                new SignedCallback<CombinedDetailBean>(activity, CombinedDetailBean.class) {
                    @Override
                    public void onNoData(int code, String message) {
                        // mLoadingView is null once the binding has been cleared, so a reply that
                        // arrives after unbinding does nothing here.
                        if (mLoadingView != null && mLoadingView.getImageNoData() != null) {
                            mLoadingView.showNoData();
                        }
                    }

                    @Override
                    public void onSuccess(CombinedDetailBean response, int id) {
                        // Stored before any view is updated; from this point the policy links have
                        // text to open.
                        detailBean = response;
                        // With no uploader picture, for example an empty userPic, the avatar, the
                        // uploader name and one tab label are hidden and the other tab label is
                        // shown instead.
                        if (!TextUtils.isEmpty(response.getUserPic())) {
                            ImageLoader2.loadImage(response.getUserPic(), ivHeader);
                        } else {
                            ivHeader.setVisibility(View.GONE);
                            tvUpName.setVisibility(View.GONE);
                            tvUpTabOrigin.setVisibility(View.GONE);
                            tvUpTab.setVisibility(View.VISIBLE);
                        }
                        ImageLoader2.loadImage(response.getIcon(), ivGameIcon);
                        tvName.setText(response.getName());
                        tvUpName.setText(response.getUserName());
                        tvVersion.setText("版本:" + response.getLlBbh());
                        // Shows the raw size value through String.valueOf, with no unit
                        // formatting.
                        tvSize.setText(String.valueOf(response.getSize()));

                        if (tvGameDes != null) {
                            // getWidth() returns 0 if the view has not been laid out yet, and that
                            // value is passed on as the width.
                            tvGameDes.initWidth(tvGameDes.getWidth());
                            tvGameDes.setMaxLines(3);
                            tvGameDes.setHasAnimation(true);
                            tvGameDes.setCloseInNewLine(false);
                            tvGameDes.setTextColor(Color.parseColor("#333333"));
                            tvGameDes.setOriginalText(response.getReason());
                        }
                        // Pictures are shown only when the adapter exists and the list is
                        // non-empty; otherwise the divider and resource label are hidden.
                        // getPictureWall() must not return null, because size() is called on it.
                        if (rvGameImage.getAdapter() != null && response.getPictureWall().size() > 0) {
                            ((MultiTypeAdapter) rvGameImage.getAdapter()).setItems(response.getPictureWall());
                            if (imageDelegate != null) {
                                imageDelegate.setBeans(response.getPictureWall());
                            }
                            // setItems alone does not redraw the RecyclerView; this call rebinds
                            // every row.
                            rvGameImage.getAdapter().notifyDataSetChanged();
                        } else {
                            ivDivider3.setVisibility(View.GONE);
                            tvResource.setVisibility(View.GONE);
                        }
                        GameDetailDynamicBean.RewordAdConfigId adInspire = response.getAdInspire();
                        if (adInspire != null) {
                            int ad_type = adInspire.getAdType();
                            if (ad_type == 2) {
                                FileUtils.isFileExists(AppConfig.FILES_DIR);
                            }
                        }
                        if (isDownload) {

                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        // A network or server failure switches the loading view to its retry
                        // state.
                        if (mLoadingView != null) {
                            mLoadingView.showNetFailed();
                        }
                    }
                });
    }

    /**
     * gameId is stored as a String and read back with getStringExtra in initData, so the key names
     * and types on both sides must match; for example start(a, 42, 1, true) stores "42", 1 and
     * true.
     */
    public static void start(Activity activity, int gameId, int crackGame, boolean isDownLoad) {
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(gameId));
        bundle.putInt("crackGame", crackGame);
        bundle.putBoolean("download", isDownLoad);
        ActivityNavigator.launchWithExtras(activity, CombinedDetailActivity.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_correlation_detail;
    }

    @Override
    protected void onDestroy() {
        // Unregisters after the base teardown, undoing the register call in initViews.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initData() {
        applyStatusBarPadding(findViewById(com.melrevan.base.R.id.container));

        // The keys match those written by start; when the extras are missing, crackGame falls back
        // to 0 and download to false.
        gameId = getIntent().getStringExtra("id");
        isDownload = getIntent().getBooleanExtra("download", false);
        crackGame = getIntent().getIntExtra("crackGame", 0);
        // The only place in this class that calls loadDetail, so the detail is requested once for
        // each initData call.
        loadDetail();
    }

    /**
     * Runs on the main thread for each GameDownloadPauseEvent posted while the activity is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downloadPause(GameDownloadPauseEvent pauseEvent) {
    }
}
