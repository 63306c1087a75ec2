/*
 * Drives the "me" tab, which shows the signed-in user's avatar, name, balances, sign-in dot,
 * unread-message badge and a horizontal list of recently played games, or resets them to
 * logged-out defaults. onLazyLoad calls refreshUserState, which registers userObserver and
 * myGameObserver with UserManager and MyGameManager and then renders the current state directly;
 * later changes arrive through those observers. initViews must run first, because it builds the
 * adapter that both observers write into and registers the fragment with EventBus. Wealth numbers
 * are fetched again on every resume and two seconds after a ReadPropertyEvent.
 */
package io.melrevan.virtualapp.ui.me;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gelaiyun.cloud.R;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.utils.ImageLoader2;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.FindGameTitleViewDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.OftenPlayDelegate;
import io.melrevan.virtualapp.bean.CloudVipBean;
import io.melrevan.virtualapp.bean.FindGameTitleBean;
import io.melrevan.virtualapp.bean.MessageCountBean;
import io.melrevan.virtualapp.bean.MyGameObserver;
import io.melrevan.virtualapp.bean.MyPlayGameBean;
import io.melrevan.virtualapp.bean.UserBean;
import io.melrevan.virtualapp.bean.UserObserver;
import io.melrevan.virtualapp.bean.UserWealthBean;
import io.melrevan.virtualapp.bean.event.ReadPropertyEvent;
import io.melrevan.virtualapp.callback.ItemProgressListener;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.MessageCountManager;
import io.melrevan.virtualapp.manager.MyGameManager;
import io.melrevan.virtualapp.manager.StaticConfigManager;
import io.melrevan.virtualapp.manager.TeenagerModeManager;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.manager.UserWealthManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.ui.archive.MyArchiveActivity;
import io.melrevan.virtualapp.ui.comment.MyCommentActivity;
import io.melrevan.virtualapp.ui.common.ValueCallback2;
import io.melrevan.virtualapp.ui.detail.GameDetailActivity;
import io.melrevan.virtualapp.ui.func.FunctionActivity;
import io.melrevan.virtualapp.ui.func.InviteFriendActivity;
import io.melrevan.virtualapp.ui.gamemenu.MyGameMenuActivity;
import io.melrevan.virtualapp.ui.login.LoginResigterActivity;
import io.melrevan.virtualapp.ui.me.myproperty.MyPropertyActivity;
import io.melrevan.virtualapp.ui.msgcenter.MsgCenterActivity;
import io.melrevan.virtualapp.utils.AppUtils;
import io.melrevan.virtualapp.utils.SignDialogHelper;
import io.melrevan.virtualapp.view.StrokeTextView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class MainMeFragment extends BaseLogicFragment {

    @BindView(R.id.tv_go_buy)
    StrokeTextView tvGoBuy;
    @BindView(R.id.tv_login)
    StrokeTextView tvLogin;
    @BindView(R.id.tv_name)
    TextView mNameTv;
    @BindView(R.id.avatar)
    RoundedImageView mAvatarIv;
    @BindView(R.id.tv_auth)
    TextView mAuthTv;
    @BindView(R.id.tv_vip_des)
    TextView mVipTip;

    @BindView(R.id.tv_me_yunbi_num)
    TextView tvMeYunBiNum;
    @BindView(R.id.tv_me_vip_time_num)
    TextView tvMeVipTimeNum;
    @BindView(R.id.tv_me_no_vip_time_num)
    TextView tvMeNoVipTimeNum;
    /**
     * Unread badge: it is made visible whenever a logged-in user is rendered, and the message
     * listener then hides it again when the count is not positive.
     */
    @BindView(R.id.tv_me_msg_num)
    TextView tvMeMsgNum;

    @BindView(R.id.tv_cloud_game_time)
    TextView mCloudTimeTv;
    /**
     * Dot beside the sign-in entry. Sign-in progress callbacks show or hide it, and it is hidden
     * on logout and when a ReadPropertyEvent arrives.
     */
    @BindView(R.id.iv_sing_message_point)
    ImageView ivSignMessagePoint;

    @BindView(R.id.rv_often_play)
    RecyclerView mRvOftenPlay;
    @BindView(R.id.tv_empty)
    TextView mLlEmpty;
    @BindView(R.id.view_often_play)
    View mViewOftenPlay;
    @BindView(R.id.group_login_info)
    Group mLoginGroup;
    @BindView(R.id.img_my_game_more)
    ImageView mImgMyGameMore;
    @BindView(R.id.iv_vip_icon)
    ImageView mVipIcon;


    /**
     * Holds two row types. A FindGameTitleBean row's click does nothing, and a MyPlayGameBean row
     * opens that game's detail page.
     */
    private MultiTypeAdapter adapter;

    /**
     * UserManager calls this once refreshUserState has registered it. A non-null user renders the
     * logged-in state and starts the wealth, recent-games and message-count fetches; null puts
     * every view back to the logged-out defaults.
     */
    private final UserObserver userObserver = new UserObserver() {
        @Override
        public void update(UserBean homeHeadBean) {

            if (homeHeadBean != null) {
                ImageLoader2.loadImage(homeHeadBean.getAvatar(), mAvatarIv, R.drawable.bz_avatar_default);
                if (!TextUtils.isEmpty(homeHeadBean.getNickname())) {
                    mNameTv.setText(homeHeadBean.getNickname());
                }
                // Shows the mobile number masked by AppUtils.maskPhoneNumber when it is present,
                // otherwise the username.
                if (!TextUtils.isEmpty(homeHeadBean.getMobile())) {
                    mNameTv.setText(AppUtils.maskPhoneNumber(homeHeadBean.getMobile()));
                } else {
                    mNameTv.setText(homeHeadBean.getUsername());
                }
                // Unlike the logged-in branch of refreshUserState, this path also fetches the
                // wealth numbers. updateWealth applies the result only when the response code is
                // 200.
                requestWealth();
                tvLogin.setVisibility(View.GONE);
                mLoginGroup.setVisibility(View.VISIBLE);
                mViewOftenPlay.setVisibility(View.VISIBLE);

                // Progress value 1 shows the sign-in dot and 2 hides it; any other value leaves
                // the dot as it is.
                SignDialogHelper.signIn(requireActivity(), false, false, true, new ItemProgressListener<String>() {
                    @Override
                    public void onItemProgress(String homeGameBean, int position) {
                        if (position == 1) {
                            ivSignMessagePoint.setVisibility(View.VISIBLE);
                        } else if (position == 2) {
                            ivSignMessagePoint.setVisibility(View.GONE);
                        }
                    }
                });
                tvMeMsgNum.setVisibility(View.VISIBLE);
                MyGameManager.getInstance().loadMyPlayGames(activity);
                MessageCountManager.getInstance().fetchMessageCount(activity, null);
            } else {
                // Logged-out reset: it hides the login-only views and replaces the last user's
                // values with zero balances and the default strings.
                ImageLoader2.loadImage(R.drawable.bz_avatar_default, mAvatarIv);
                mLoginGroup.setVisibility(View.GONE);
                tvLogin.setVisibility(View.VISIBLE);
                mVipIcon.setVisibility(View.GONE);

                mViewOftenPlay.setVisibility(View.GONE);
                ivSignMessagePoint.setVisibility(View.GONE);
                tvMeYunBiNum.setText("0");
                tvMeVipTimeNum.setText("0");
                tvMeNoVipTimeNum.setText("0");
                mAuthTv.setText(getResources().getString(R.string.me_no_auth));
                mVipTip.setText(getResources().getString(R.string.me_vip_tip));
                tvGoBuy.setText(getResources().getString(R.string.me_vip_buy));
                mCloudTimeTv.setText("");
                tvMeMsgNum.setVisibility(View.GONE);
                tvGoBuy.setText(getResources().getString(R.string.me_vip_buy));
                mVipTip.setText(getResources().getString(R.string.me_vip_tip));
                mViewOftenPlay.setVisibility(View.GONE);
                // adapter is created in initViews, so this branch relies on initViews having run
                // before the first logged-out notification.
                adapter.setItems(new ArrayList<>());
                adapter.notifyDataSetChanged();
            }
        }
    };


    /**
     * Takes no arguments; the fragment reads everything it shows from the managers when it
     * lazy-loads.
     */
    public static MainMeFragment newInstance() {
        MainMeFragment fragment = new MainMeFragment();
        return fragment;
    }


    /**
     * Asks UserWealthManager for the balances and passes both the bean and the status code to
     * updateWealth. Callers are userObserver, onResume and the delayed runnable in
     * readPropertyInfo.
     */
    private void requestWealth() {
        UserWealthManager.getInstance().fetchUserWealth(activity, (t, code) -> {
            updateWealth(t, code);
        });
    }

    /**
     * 更新账户余额
     */
    private void updateWealth(UserWealthBean t, int code) {
        // Any code other than 200 leaves the previous text on screen, including the zeros set for
        // a logged-out user. Each value is turned into text by concatenating it with an empty
        // string, so a balance of 12 shows as "12".
        if (code == 200) {
            tvMeYunBiNum.setText(t.getCoin_balance() + "");
            tvMeVipTimeNum.setText(t.getVip_duration() + "");
            tvMeNoVipTimeNum.setText(t.getFree_duration() + "");

            String auth = t.getIs_auth() == 1 ? getResources().getString(R.string.me_auth) : getResources().getString(R.string.me_no_auth);
            mAuthTv.setText(auth);

            // Member status 1 formats the member end time into me_vip_tip2 and labels the button
            // for renewal. Any other status shows the plain tip and the buy label.
            if (t.getMember_status() == 1) {
                mVipTip.setText(String.format(requireActivity().getResources().getString(R.string.me_vip_tip2), t.getMember_end_time()));
                tvGoBuy.setText(getResources().getString(R.string.me_vip_renew));
            } else {
                mVipTip.setText(getResources().getString(R.string.me_vip_tip));
                tvGoBuy.setText(getResources().getString(R.string.me_vip_buy));
            }
            // The quick end time is shown exactly as the bean returns it.
            mCloudTimeTv.setText(t.getQuick_end_time());
        }
    }

    private void openGameDetail(MyPlayGameBean playGameBean, int tempIndex) {
        GameDetailActivity.start(activity, playGameBean.getGameId());
    }

    // 按类型打开“我的”相关页面，类型 1 和 6 之外需要先登录
    private void openMyPage(int type) {
        // Example: a logged-out user with type 3 gets startLogin with request code 3001 and the
        // method returns. A logged-out user with type 6 goes straight to the real-name page.
        if (!UserManager.getInstance().isLoggedIn() && type != 1 && type != 6) {
            UserManager.getInstance().startLogin(activity, 3001);
            return;
        }
        // Type 1, and any value outside 2 to 6, matches no case, so nothing opens once the login
        // check has passed.
        switch (type) {
            case 2:
                ActivityNavigator.start(activity, MyCollectionActivity.class);
                break;
            case 3:
                ActivityNavigator.start(activity, MyGameMenuActivity.class);
                break;
            case 4:
                ActivityNavigator.start(activity, MyCommentActivity.class);
                break;
            case 5:
                ActivityNavigator.start(activity, MyArchiveActivity.class);
                break;
            case 6:
                Bundle bundle = new Bundle();
                bundle.putInt("type", FunctionActivity.TYPE_REAL_NAME_AUTH);
                ActivityNavigator.startWithBundle(activity, FunctionActivity.class, bundle);
                break;
        }
    }


    @Override
    protected void initViews() {

        // initViews can run again when the view is recreated, while registration lasts until
        // onDestroy. EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The adapter and its delegates are built fresh on every initViews call, so a recreated
        // view gets a new adapter, and the observers write into that one.
        adapter = new MultiTypeAdapter();
        adapter.register(FindGameTitleBean.class, new FindGameTitleViewDelegate((findGameTitleBean, position) -> {
        }));
        adapter.register(MyPlayGameBean.class, new OftenPlayDelegate((homeGameBean, position) -> {
            openGameDetail(homeGameBean, position);
        }));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvOftenPlay.setLayoutManager(layoutManager);
        mRvOftenPlay.setAdapter(adapter);
        // Spacing between cards: the first item gets no left offset and every later item gets 10dp
        // converted to pixels. A view with no adapter position (-1) also gets the 10dp offset.
        mRvOftenPlay.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.left = 0;
                } else {
                    outRect.left = DensityUtils.dp2px(10.0F);
                }
            }
        });
        // For a total of 5 the badge reads "5". A total of 0 hides the badge and leaves its old
        // text unchanged.
        MessageCountManager.getInstance().setMessageListener(new ValueCallback2<MessageCountBean>() {
            @Override
            public void onResult(MessageCountBean data) {
                // A positive count sets the text and shows the badge; any other count hides it.
                if (data.getTotalMsgCount() > 0) {
                    tvMeMsgNum.setText(data.getTotalMsgCount() + "");
                    tvMeMsgNum.setVisibility(View.VISIBLE);
                } else {
                    tvMeMsgNum.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Only forwards to the superclass; no request code, including 3001, is handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Renders the current state right after registering both observers, so the screen is filled
     * before any observer callback arrives. The logged-in view needs both isLoggedIn and a
     * non-null user; otherwise the logged-out defaults are shown.
     */
    protected void refreshUserState() {
        // These registrations stay in place until onDestroy removes them.
        UserManager.getInstance().addObserver(userObserver);
        MyGameManager.getInstance().addPlayGameObserver(myGameObserver);

        boolean loggedIn = UserManager.getInstance().isLoggedIn();
        UserBean user = UserManager.getInstance().getUser();
        if (loggedIn && user != null) { // 已经登录

            ImageLoader2.loadImage(user.getAvatar(), mAvatarIv, R.drawable.bz_avatar_default);
            if (!TextUtils.isEmpty(user.getMobile())) {
                mNameTv.setText(AppUtils.maskPhoneNumber(user.getMobile()));
            } else {
                mNameTv.setText(user.getUsername());
            }
            tvLogin.setVisibility(View.GONE);
            mLoginGroup.setVisibility(View.VISIBLE);
            mViewOftenPlay.setVisibility(View.VISIBLE);
            // Uses the same rule as userObserver: 1 shows the sign-in dot and 2 hides it.
            SignDialogHelper.signIn(requireActivity(), false, false, true, new ItemProgressListener<String>() {
                @Override
                public void onItemProgress(String homeGameBean, int type) {
                    if (type == 1) {
                        ivSignMessagePoint.setVisibility(View.VISIBLE);
                    } else if (type == 2) {
                        ivSignMessagePoint.setVisibility(View.GONE);
                    }

                }
            });
            tvMeMsgNum.setVisibility(View.VISIBLE);

            // Recent games and the message count are fetched again here, but the wealth numbers
            // are not; onResume's requestWealth call supplies them.
            MyGameManager.getInstance().loadMyPlayGames(activity);
            MessageCountManager.getInstance().fetchMessageCount(activity, null);

        } else {
            ImageLoader2.loadImage(R.drawable.bz_avatar_default, mAvatarIv);
            mLoginGroup.setVisibility(View.GONE);
            tvLogin.setVisibility(View.VISIBLE);
            mVipIcon.setVisibility(View.GONE);

            mViewOftenPlay.setVisibility(View.GONE);
            ivSignMessagePoint.setVisibility(View.GONE);
            tvMeYunBiNum.setText("0");
            tvMeVipTimeNum.setText("0");
            tvMeNoVipTimeNum.setText("0");
            mAuthTv.setText(getResources().getString(R.string.me_no_auth));
            mVipTip.setText(getResources().getString(R.string.me_vip_tip));
            tvGoBuy.setText(getResources().getString(R.string.me_vip_buy));
            mCloudTimeTv.setText("");
            tvMeMsgNum.setVisibility(View.GONE);
        }
        // Runs for logged-in and logged-out users alike.
        loadVipInterests();
    }


    /**
     * Undoes the observer and EventBus registrations made in refreshUserState and initViews.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (userObserver != null) {
            //移除观察对象
            UserManager.getInstance().deleteObserver(userObserver);
        }

        if (myGameObserver != null) {
            MyGameManager.getInstance().removeLocalGameObserver(myGameObserver);
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the auth label from the cached user's is_auth flag before the wealth request
        // returns. The label is therefore correct even if that request fails or answers with a
        // non-200 code.
        if (UserManager.getInstance().isLoggedIn()) {
            if (UserManager.getInstance().getUser().getIs_auth() == 1) {
                if (mAuthTv != null) {
                    mAuthTv.setText(getResources().getString(R.string.me_auth));
                }
            }
        }
        // Runs on every resume, whether or not a user is logged in.
        requestWealth();
        if (UserManager.getInstance().isLoggedIn()) {
            MyGameManager.getInstance().loadMyPlayGames(activity);
        } else {
            // Logged-out defaults are applied on every resume, so they come back whenever the
            // fragment resumes without a logged-in user.
            ImageLoader2.loadImage(R.drawable.bz_avatar_default, mAvatarIv);
            mLoginGroup.setVisibility(View.GONE);
            tvLogin.setVisibility(View.VISIBLE);
            mVipIcon.setVisibility(View.GONE);

            mViewOftenPlay.setVisibility(View.GONE);
            ivSignMessagePoint.setVisibility(View.GONE);
            tvMeYunBiNum.setText("0");
            tvMeVipTimeNum.setText("0");
            tvMeNoVipTimeNum.setText("0");
            mAuthTv.setText(getResources().getString(R.string.me_no_auth));
            mVipTip.setText(getResources().getString(R.string.me_vip_tip));
            tvGoBuy.setText(getResources().getString(R.string.me_vip_buy));
            mCloudTimeTv.setText("");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_mine;
    }

    @OnClick({R.id.iv_message, R.id.view_chat, R.id.view_sign, R.id.iv_setting, R.id.view_friend,
            R.id.view_yunbi_item, R.id.view_vip_time_item, R.id.view_no_vip_time_item,
            R.id.avatar, R.id.tv_login, R.id.tv_go_buy, R.id.view_vipinfo, R.id.img_my_game_more, R.id.accelerate_time_ly, R.id.iv_cloud_time_question,
            R.id.view_my_collection, R.id.view_my_game_menu, R.id.view_my_comment, R.id.view_my_archive, R.id.view_real_name})
    public void onViewClicked(View view) {
        // One bundle serves whichever case runs. url starts empty and only the payment cases fill
        // it.
        Bundle bundle = new Bundle();
        String url = "";
        switch (view.getId()) {
            case R.id.view_my_collection:
                openMyPage(2);
                break;
            case R.id.view_my_game_menu:
                openMyPage(3);
                break;
            case R.id.view_my_comment:
                openMyPage(4);
                break;
            case R.id.view_my_archive:
                openMyPage(5);
                break;
            case R.id.view_real_name:
                openMyPage(6);
                break;
            // Payment pages need a logged-in user and teenager mode turned off. With teenager mode
            // on a toast is shown, and a logged-out user is sent to LoginResigterActivity with
            // request code 3001.
            case R.id.accelerate_time_ly://加速时长
            case R.id.iv_cloud_time_question:
                if (UserManager.getInstance().isLoggedIn()) {
                    if (!TeenagerModeManager.getInstance().isTeenagerModeEnabled()) {
                        // The URL is config entry 1055 with "?payIndex=5" appended, so a
                        // configured base value B becomes "B?payIndex=5".
                        url = StaticConfigManager.getInstance().getConfigString(1055) + "?payIndex=" + "5";
                        bundle.putString("content", "");
                        bundle.putString("url", url);
                        ActivityNavigator.startWithBundle(activity, FullScreenWebActivity.class, bundle);
                    } else {
                        ToastUtils.show("青少年模式下无法使用该功能");
                    }
                } else {
                    ActivityNavigator.startForResult(activity,
                            LoginResigterActivity.class, 3001);
                }
                break;
            case R.id.tv_go_buy:
            case R.id.view_vipinfo://购买会员
                if (UserManager.getInstance().isLoggedIn()) {
                    if (!TeenagerModeManager.getInstance().isTeenagerModeEnabled()) {
                        // Same gates and suffix as above, using config entry 1053; no "content"
                        // extra is added in this case.
                        url = StaticConfigManager.getInstance().getConfigString(1053) + "?payIndex=" + "5";
                        bundle.putString("url", url);
                        ActivityNavigator.startWithBundle(activity, FullScreenWebActivity.class, bundle);
                    } else {
                        ToastUtils.show("青少年模式下无法使用该功能");
                    }
                } else {
                    ActivityNavigator.startForResult(activity,
                            LoginResigterActivity.class, 3001);
                }
                break;
            // Both the recent-games list and the settings screen open without a login check.
            case R.id.img_my_game_more:
                bundle.putInt("type", FunctionActivity.TYPE_RECENT_GAMES);
                ActivityNavigator.startWithBundle(activity, FunctionActivity.class, bundle);
                break;
            case R.id.iv_message:
                if (UserManager.getInstance().isLoggedIn()) {
                    ActivityNavigator.start(activity, MsgCenterActivity.class);
                } else {
                    ActivityNavigator.startForResult(activity, LoginResigterActivity.class, 3001);
                }
                break;
            case R.id.view_chat:
                // AppUtils.openUri returning false means the configured link could not be opened,
                // and that triggers the toast.
                String qqGroup = StaticConfigManager.getInstance().getConfigString(1022);
                boolean result = AppUtils.openUri(activity, qqGroup);
                if (!result) {
                    // 引导加群失败
                    ToastUtils.show("加群失败，QQ是否已安装！");
                }
                break;
            case R.id.view_sign:
                // Passes true for the first two flags, unlike the automatic calls in userObserver
                // and refreshUserState; the dot still follows the same 1/2 rule.
                SignDialogHelper.signIn(requireActivity(), true, true, true, new ItemProgressListener<String>() {
                    @Override
                    public void onItemProgress(String userId, int type) {
                        if (type == 1) {
                            ivSignMessagePoint.setVisibility(View.VISIBLE);
                        } else if (type == 2) {
                            ivSignMessagePoint.setVisibility(View.GONE);
                        }
                    }
                });
                break;
            case R.id.iv_setting:
                bundle.putInt("type", FunctionActivity.TYPE_SETTINGS);
                ActivityNavigator.startWithBundle(activity, FunctionActivity.class, bundle);
                break;
            case R.id.view_friend:
                if (UserManager.getInstance().isLoggedIn()) {
                    // The invite page gets config entry 1024 as its "url" extra, as is, with no
                    // payIndex suffix.
                    String inviteUrl = StaticConfigManager.getInstance().getConfigString(1024);
                    bundle.putString("url", inviteUrl);
                    ActivityNavigator.startWithBundle(activity, InviteFriendActivity.class, bundle);
                } else {
                    ActivityNavigator.startForResult(activity, LoginResigterActivity.class, 3001);
                }
                break;
            case R.id.view_yunbi_item:
                if (UserManager.getInstance().isLoggedIn()) {
                    if (!TeenagerModeManager.getInstance().isTeenagerModeEnabled()) {
                        // Coin page: config entry 1054 plus "?payIndex=5", behind the same login
                        // and teenager-mode gates as the other payment entries.
                        url = StaticConfigManager.getInstance().getConfigString(1054) + "?payIndex=" + "5";
                        bundle.putString("content", "");
                        bundle.putString("url", url);
                        ActivityNavigator.startWithBundle(activity, FullScreenWebActivity.class, bundle);
                    } else {
                        ToastUtils.show("青少年模式下无法使用该功能");
                    }
                } else {
                    ActivityNavigator.startForResult(activity, LoginResigterActivity.class, 3001);
                }
                break;
            case R.id.view_vip_time_item:
            case R.id.view_no_vip_time_item:
                // Both time items open MyPropertyActivity behind the same login and teenager-mode
                // gates, without building a URL.
                if (UserManager.getInstance().isLoggedIn()) {
                    if (!TeenagerModeManager.getInstance().isTeenagerModeEnabled()) {
                        ActivityNavigator.start(activity, MyPropertyActivity.class);
                    } else {
                        ToastUtils.show("青少年模式下无法使用该功能");
                    }
                } else {
                    ActivityNavigator.startForResult(activity, LoginResigterActivity.class, 3001);
                }
                break;
            case R.id.tv_login:
            case R.id.avatar:
                // Logged-in users go to profile settings, started from the fragment itself; the
                // login page is started from the activity.
                if (UserManager.getInstance().isLoggedIn()) {
                    ActivityNavigator.startFromFragment(this, UserInfoSettingActivity.class);
                } else {
                    ActivityNavigator.startForResult(activity, LoginResigterActivity.class, 3001);
                }
                break;
        }
    }

    /**
     * A null list is treated like an empty one, except that only the null case also hides the
     * RecyclerView. A non-null list makes the RecyclerView visible again. Updates are
     * dropped while mLlEmpty is unbound.
     */
    MyGameObserver myGameObserver = new MyGameObserver() {
        @Override
        public void update(List<MyPlayGameBean> homeGameBeans) {
            if (mLlEmpty != null) {
                if (homeGameBeans == null) {
                    adapter.setItems(new ArrayList<>());
                    mLlEmpty.setVisibility(View.VISIBLE);
                    mRvOftenPlay.setVisibility(View.GONE);
                } else {
                    adapter.setItems(homeGameBeans);
                    mRvOftenPlay.setVisibility(View.VISIBLE);
                    // Example: an empty list keeps the RecyclerView visible but also shows
                    // mLlEmpty, while a list of 3 games hides mLlEmpty.
                    if (homeGameBeans.size() == 0) {
                        mLlEmpty.setVisibility(View.VISIBLE);
                    } else {
                        mLlEmpty.setVisibility(View.GONE);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * The first content load happens here through refreshUserState, not in initViews.
     */
    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        refreshUserState();
    }

    /**
     * Runs on the main thread, so the no-argument Handler attaches to the main looper. The dot is
     * hidden at once and the wealth fetch runs 2000 ms later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void readPropertyInfo(ReadPropertyEvent readPropertyEvent) {
        ivSignMessagePoint.setVisibility(View.GONE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestWealth();
            }
        }, 2000);
    }

    /**
     * 会员权益和加速时长说明
     */
    private void loadVipInterests() {
        // TypeToken keeps the full ArrayList<InterestsBean> type, which erasure would otherwise
        // drop, so the callback can parse the response as that list.
        Type type = new TypeToken<ArrayList<CloudVipBean.InterestsBean>>() {
        }.getType();
        // Sends the request with an empty parameter map and without using the cache.
        ApiClient.requestWithoutCache(activity, ServiceInterface.getVipOrTimeCardPower, new HashMap<>(),
                new SignedCallback<ArrayList<CloudVipBean.InterestsBean>>(activity, type) {


                    @Override
                    public void onSuccess(ArrayList<CloudVipBean.InterestsBean> bean, int status) {
                    }

                    @Override
                    public void onFailure(int status, String msg) {
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                    }

                });
    }
}
