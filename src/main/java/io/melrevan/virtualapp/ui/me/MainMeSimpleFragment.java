/*
 * Drives a "me" page with three parts: the current user shown in two header variants, a vertical
 * list of six fixed function rows, and up to four game cards filled from a network request.
 * initData first paints the headers from UserManager and registers userObserver so that later user
 * changes repaint both variants. It then builds the list adapter and calls loadMenus, which needs
 * that adapter. showContent hides mSingleView and shows the list and app bar, either at once or,
 * when called before binding, through the pendingShowContent flag that initData checks. Clicks
 * arrive through onViewClicked for bound views and through onFunctionItemClick for list rows, both
 * paths share one lazily created ShareDialog, and onDestroy removes the observer.
 */
package io.melrevan.virtualapp.ui.me;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gelaiyun.cloud.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melrevan.base.utils.ImageLoader2;
import com.melrevan.base.utils.ActivityNavigator;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.SingleFuncItemViewDelegate;
import io.melrevan.virtualapp.bean.MyGameMenubean;
import io.melrevan.virtualapp.bean.SingleFunctionListBean;
import io.melrevan.virtualapp.bean.UserBean;
import io.melrevan.virtualapp.bean.UserObserver;
import io.melrevan.virtualapp.callback.IndexedSelectListener;
import io.melrevan.virtualapp.dialog.ShareDialog;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.ui.category.CommonGameActivity;
import io.melrevan.virtualapp.ui.comment.MyCommentActivity;
import io.melrevan.virtualapp.ui.feedback.FeedBackActivity;
import io.melrevan.virtualapp.ui.func.FunctionActivity;
import io.melrevan.virtualapp.ui.login.LoginResigterActivity;
import io.melrevan.virtualapp.view.StrokeTextView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

public class MainMeSimpleFragment extends BaseLogicFragment implements IndexedSelectListener {

    @BindView(R.id.iv_go)
    ImageView mGoIcon;

    @BindView(R.id.bg)
    ImageView mbgIv;

    @BindView(R.id.avatar)
    RoundedImageView mAvatarIv;

    @BindView(R.id.tv_name)
    TextView mNameTv;

    @BindView(R.id.tv_auth)
    TextView mAuthTv;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * The four card image, text and layout sets are addressed by position 1 to 4 in openMyGameCard
     * and by response index 0 to 3 in loadMenus, so adding a card means adding branches in both
     * places.
     */
    @BindView(R.id.iv_one_card)
    ImageView mOneCardIv;

    @BindView(R.id.tv_one_card)
    TextView mOneCardTv;

    @BindView(R.id.iv_two_card)
    ImageView mTwoCardIv;

    @BindView(R.id.tv_two_card)
    TextView mTwoCardTv;

    @BindView(R.id.iv_three_card)
    ImageView mThreeCardIv;

    @BindView(R.id.tv_three_card)
    TextView mThreeCardTv;

    @BindView(R.id.iv_four_card)
    ImageView mFourCardIv;

    @BindView(R.id.tv_four_card)
    TextView mFourCardTv;

    @BindView(R.id.ll_card_one)
    LinearLayout mCardOneLayout;

    @BindView(R.id.ll_card_two)
    LinearLayout mCardTwoLayout;

    @BindView(R.id.ll_card_three)
    LinearLayout mCardThreeLayout;

    @BindView(R.id.ll_card_four)
    LinearLayout mCardFourLayout;
    @BindView(R.id.tv_login)
    StrokeTextView tvLogin;
    /**
     * showContent uses this field being non-null as its test that the views are bound.
     */
    @BindView(R.id.view_single)
    View mSingleView;
    @BindView(R.id.ll_person_info)
    LinearLayout llPersonInfo;
    @BindView(R.id.single_avatar)
    RoundedImageView singleAvatar;
    @BindView(R.id.tv_single_login)
    StrokeTextView singleName;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    /**
     * Created in initData and null before that, so loadMenus, which calls setItems on it, must not
     * run earlier.
     */
    private MultiTypeAdapter adapter;

    private SingleFuncItemViewDelegate functionDelegate;
    private List<SingleFunctionListBean> functionList;

    /**
     * Created on the first invite click, from either the list row or view_invite, and reused
     * afterwards; this fragment is set as its listener.
     */
    private ShareDialog shareDialog;

    /**
     * Set when showContent() is called before the views are bound. initData() reads it to
     * switch to the content layout at that point.
     */
    private boolean pendingShowContent;

    /**
     * Repaints both header variants whenever UserManager notifies its observers, treating a null
     * user as logged out. Because this is a final field, the same instance added in initData is
     * the one onDestroy removes.
     */
    private final UserObserver userObserver = new UserObserver() {
        @Override
        public void update(UserBean user) {
            if (user != null) {
                ImageLoader2.loadImage(user.getAvatar(), mAvatarIv, R.drawable.bz_avatar_default);
                ImageLoader2.loadImage(user.getAvatar(), singleAvatar, R.drawable.bz_avatar_default);
                mNameTv.setText(user.getNickname());
                singleName.setText(user.getNickname());
                // Only an is_auth value of exactly 1 gets the first label; 0 or any other value
                // gets the second.
                String auth = user.getIs_auth() == 1 ? "已实名" : "未实名";
                mAuthTv.setText(auth);
                tvLogin.setVisibility(View.GONE);
                llPersonInfo.setVisibility(View.VISIBLE);
                mGoIcon.setVisibility(View.VISIBLE);
            } else {
                // In the logged-out branch, mNameTv and mAuthTv are not cleared and keep their
                // last text.
                ImageLoader2.loadImage(R.drawable.bz_avatar_default, mAvatarIv);
                ImageLoader2.loadImage(R.drawable.bz_avatar_default, singleAvatar);
                singleName.setText("请登录账号");
                llPersonInfo.setVisibility(View.GONE);
                tvLogin.setVisibility(View.VISIBLE);
                mGoIcon.setVisibility(View.GONE);
            }
        }
    };

    public static MainMeSimpleFragment newInstance() {
        return new MainMeSimpleFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_mine_simple;
    }

    /**
     * 常玩游戏卡片点击
     */
    private void openMyGameCard(int position) {
        // The fresh bean and empty id are sent when position falls outside 1 to 4, for example
        // position 5 sends id "" and whatever getName returns for a new bean. For 1 to 4, the bean
        // is the tag that loadMenus' onSuccess set on the matching layout, so position 3 reads
        // mCardThreeLayout's tag and sends its lmId.
        MyGameMenubean bean = new MyGameMenubean();
        String id = "";
        if (position == 1) {
            bean = (MyGameMenubean) mCardOneLayout.getTag();
            id = bean.getLmId();
        } else if (position == 2) {
            bean = (MyGameMenubean) mCardTwoLayout.getTag();
            id = bean.getLmId();
        } else if (position == 3) {
            bean = (MyGameMenubean) mCardThreeLayout.getTag();
            id = bean.getLmId();
        } else if (position == 4) {
            bean = (MyGameMenubean) mCardFourLayout.getTag();
            id = bean.getLmId();
        }
        // The game screen opens with type 1 plus the card's id and name as parameters.
        Map<String, Object> map = new HashMap<>();
        map.put("type", 1);
        map.put("id", id);
        map.put("name", bean.getName());
        ActivityNavigator.startWithParams(activity, CommonGameActivity.class, map);
    }

    /**
     * 加载菜单数据
     */
    private void loadMenus() {
        // A new list of six fixed rows is built in display order on each call, replacing whatever
        // the adapter held.
        functionList = new ArrayList<>();
        functionList.add(SingleFunctionListBean.COLLECT);
        functionList.add(SingleFunctionListBean.COMMENT);
        functionList.add(SingleFunctionListBean.INVITE);
        functionList.add(SingleFunctionListBean.SPACE);
        functionList.add(SingleFunctionListBean.FEEDBACK);
        functionList.add(SingleFunctionListBean.SETTING);
        // setItems only replaces the backing list, so notifyDataSetChanged is needed before the
        // RecyclerView redraws the rows.
        adapter.setItems(functionList);
        adapter.notifyDataSetChanged();

        final Map<String, Object> map = new HashMap<>();
        // The request carries num = 4, which matches the four cards that onSuccess can fill.
        map.put("num", 4);
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so the
        // response can be parsed into MyGameMenubean objects rather than untyped maps.
        Type type = new TypeToken<ArrayList<MyGameMenubean>>() {
        }.getType();
        ApiClient.requestWithoutCache(this.getContext(), ServiceInterface.myGameMenu, map, new SignedCallback<List<MyGameMenubean>>(getContext(), type) {
            @Override
            public void onSuccess(List<MyGameMenubean> response, int id) {
                // Index i fills card i+1, and items past index 3 are ignored. If fewer than four
                // come back, the remaining cards keep their previous state; for example, two items
                // fill and tag cards one and two only.
                for (int i = 0; i < response.size(); i++) {
                    MyGameMenubean bean = response.get(i);
                    if (i == 0) {
                        ImageLoader2.loadImage(bean.getIcon(), mOneCardIv);
                        mOneCardTv.setText(bean.getName());
                        mCardOneLayout.setVisibility(View.VISIBLE);
                        // openMyGameCard reads this tag when the card is clicked.
                        mCardOneLayout.setTag(bean);
                    } else if (i == 1) {
                        ImageLoader2.loadImage(bean.getIcon(), mTwoCardIv);
                        mTwoCardTv.setText(bean.getName());
                        mCardTwoLayout.setVisibility(View.VISIBLE);
                        mCardTwoLayout.setTag(bean);
                    } else if (i == 2) {
                        ImageLoader2.loadImage(bean.getIcon(), mThreeCardIv);
                        mThreeCardTv.setText(bean.getName());
                        mCardThreeLayout.setVisibility(View.VISIBLE);
                        mCardThreeLayout.setTag(bean);
                    } else if (i == 3) {
                        ImageLoader2.loadImage(bean.getIcon(), mFourCardIv);
                        mFourCardTv.setText(bean.getName());
                        mCardFourLayout.setVisibility(View.VISIBLE);
                        mCardFourLayout.setTag(bean);
                    }
                }
            }

            // Errors and failures are ignored, so the cards keep their previous content and no
            // message is shown.
            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * 我的菜单项点击效果
     */
    private void onFunctionItemClick(SingleFunctionListBean data, int position) {
        // Dispatches on the row's id, and any id not matched below falls through with no action.
        if (data.getId() == 291) {
            // 291 无操作
        } else if (data.getId() == 292) {

            MyCollectionActivity.start(activity);

        } else if (data.getId() == 293) {

            MyCommentActivity.start(activity);
        } else if (data.getId() == 294) {

            if (shareDialog == null) {
                shareDialog = new ShareDialog();
                shareDialog.setShareListener(this);
            }

            // Returning while the dialog is visible prevents the same instance from being shown
            // twice.
            if (shareDialog.isVisible()) {
                return;
            }

            // getFragmentManager() is null when the fragment is not attached, and in that case the
            // click does nothing.
            if (getFragmentManager() != null) {
                shareDialog.show(getFragmentManager(), shareDialog.getClass().getSimpleName());
            }

        } else if (data.getId() == 296) {

            ActivityNavigator.start(this, FeedBackActivity.class);

        } else if (data.getId() == 295) {  //清理空间

            Bundle bundle = new Bundle();
            bundle.putInt("type", FunctionActivity.TYPE_SPACE_CLEAR);
            ActivityNavigator.startWithBundle(getActivity(), FunctionActivity.class, bundle);

        } else if (data.getId() == 297) {

            Bundle bundle = new Bundle();
            bundle.putInt("type", FunctionActivity.TYPE_SETTINGS);
            ActivityNavigator.startWithBundle(activity, FunctionActivity.class, bundle);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        // The headers are painted here from the stored user because the observer registered below
        // reacts only to later notifications. The logged-in look needs both the login flag and a
        // non-null user.
        boolean isLogin = UserManager.getInstance().isLoggedIn();
        UserBean userBean = UserManager.getInstance().getUser();

        if (isLogin && userBean != null) {
            ImageLoader2.loadImage(userBean.getAvatar(), mAvatarIv, R.drawable.bz_avatar_default);
            ImageLoader2.loadImage(userBean.getAvatar(), singleAvatar, R.drawable.bz_avatar_default);
            mNameTv.setText(userBean.getNickname());
            singleName.setText(userBean.getNickname());
            String auth = userBean.getIs_auth() == 1 ? "已实名" : "未实名";
            mAuthTv.setText(auth);

            tvLogin.setVisibility(View.GONE);
            llPersonInfo.setVisibility(View.VISIBLE);
            mGoIcon.setVisibility(View.VISIBLE);
        } else {
            // This branch resets only mAvatarIv and leaves singleAvatar and singleName untouched;
            // unlike userObserver, it sets no default for them.
            ImageLoader2.loadImage(R.drawable.bz_avatar_default, mAvatarIv);
            llPersonInfo.setVisibility(View.GONE);

            tvLogin.setVisibility(View.VISIBLE);

            mGoIcon.setVisibility(View.GONE);
        }

        // From here on, userObserver repaints both headers on each notification until onDestroy
        // removes it.
        UserManager.getInstance().addObserver(userObserver);
        if (pendingShowContent) {
            // When showContent ran before binding, the current user is stored again through
            // setUser; with no user stored, this is skipped.
            if (UserManager.getInstance().getUser() != null) {
                UserManager.getInstance().setUser(UserManager.getInstance().getUser());
            }
        }

        adapter = new MultiTypeAdapter();
        // Each row click passes its bean and position to onFunctionItemClick.
        functionDelegate = new SingleFuncItemViewDelegate(((data, position) -> {
            onFunctionItemClick(data, position);
        }));
        adapter.register(SingleFunctionListBean.class, functionDelegate);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // Applies a deferred showContent now that the views are bound; the flag is read twice in
        // this method and is never reset.
        if (pendingShowContent) {
            mSingleView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            appBarLayout.setVisibility(View.VISIBLE);
        }

        loadMenus();
    }

    public void showContent() {
        // The views switch immediately once they are bound. Otherwise the request
        // is stored for initData.
        if (mSingleView != null) {
            // The three visibility changes always go together: the single view is hidden, and the
            // list and app bar are shown.
            mSingleView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            appBarLayout.setVisibility(View.VISIBLE);
        } else {
            // 标记待处理，等 initData 时再处理
            pendingShowContent = true;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the observer stops the UserManager instance, which outlives this fragment, from
        // holding it and repainting destroyed views.
        if (userObserver != null) {
            UserManager.getInstance().deleteObserver(userObserver);
        }
    }

    @Override
    public void onIndexSelected(int position) {

    }


    @OnClick({R.id.ll_card_one, R.id.ll_card_two, R.id.ll_card_three, R.id.ll_card_four, R.id.iv_go, R.id.avatar, R.id.ll_person_info, R.id.tv_login,
            R.id.view_invite, R.id.view_clear, R.id.view_feedback, R.id.view_system_set, R.id.single_avatar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.avatar:
            case R.id.iv_go:
            case R.id.ll_person_info:
            case R.id.tv_login:
            case R.id.single_avatar:
                // The login check runs at click time, so a login or logout since binding is picked
                // up: a logged-in user gets the user info settings screen, otherwise the login
                // screen opens.
                if (UserManager.getInstance().isLoggedIn()) {
                    ActivityNavigator.start(this, UserInfoSettingActivity.class);
                } else {
                    ActivityNavigator.start(this, LoginResigterActivity.class);
                }
                break;
            // Card ids map to positions 1 to 4, as openMyGameCard expects.
            case R.id.ll_card_one:   //常玩游戏
                openMyGameCard(1);
                break;
            case R.id.ll_card_two:   //常玩游戏
                openMyGameCard(2);
                break;
            case R.id.ll_card_three:   //常玩游戏
                openMyGameCard(3);

                break;
            case R.id.ll_card_four:   //常玩游戏
                openMyGameCard(4);
                break;
            case R.id.view_clear:  //清理空间
                Bundle clear = new Bundle();
                clear.putInt("type", FunctionActivity.TYPE_SPACE_CLEAR);
                ActivityNavigator.startWithBundle(getActivity(), FunctionActivity.class, clear);
                break;
            case R.id.view_feedback:  //意见反馈
                ActivityNavigator.start(this, FeedBackActivity.class);
                break;
            // Same shared dialog and guards as the list's invite row, except that an already
            // visible dialog returns from onViewClicked itself.
            case R.id.view_invite:   //邀请好友
                if (shareDialog == null) {
                    shareDialog = new ShareDialog();
                    shareDialog.setShareListener(this);
                }
                if (shareDialog.isVisible()) {
                    return;
                }
                if (getFragmentManager() != null) {
                    shareDialog.show(getFragmentManager(), shareDialog.getClass().getSimpleName());
                }
                break;
            case R.id.view_system_set:  //系统设置
                // view_clear and view_system_set open the same FunctionActivity with different
                // type values, just as list rows 295 and 297 do.
                Bundle bundle = new Bundle();
                bundle.putInt("type", FunctionActivity.TYPE_SETTINGS);
                ActivityNavigator.startWithBundle(activity, FunctionActivity.class, bundle);
                break;

        }
    }

}
