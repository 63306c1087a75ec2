/*
 * Hosts many small screens in one activity: the int under EXTRA_TYPE picks which fragment goes
 * into the container frame and what the title bar shows. initData reads all extras once, then
 * showFragmentForType sets the title, adds any right-side buttons and swaps in the fragment. Most
 * cases break and reach a shared return listener that finishes the activity. The web page case and
 * both prevent-addict cases return early so they keep their own return handlers. pageType,
 * commonWebFragment and appUseProtocolFragment stay in fields so onKeyUp can route the hardware
 * back key the same way. onActivityResult passes results on to the teenager-mode settings fragment
 * and can close the screen.
 */
package io.melrevan.virtualapp.ui.func;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.melrevan.base.R;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.bean.RankTabBean;
import io.melrevan.virtualapp.AppContext2;
import io.melrevan.virtualapp.manager.StaticConfigManager;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicActivity;
import io.melrevan.virtualapp.ui.MainActivity;
import io.melrevan.virtualapp.ui.category.MainCategoryFragment;
import io.melrevan.virtualapp.ui.category.MainHomeRankMoreFragment;
import io.melrevan.virtualapp.ui.category.VipGameGiftListFragment;
import io.melrevan.virtualapp.ui.cloud.SaveMoneyPayOrderFragment;
import io.melrevan.virtualapp.ui.me.MoreOpenSettingFragment;
import io.melrevan.virtualapp.ui.me.MyGameFragment;
import io.melrevan.virtualapp.ui.me.MySettingFragment;
import io.melrevan.virtualapp.ui.me.VideoSettingFragment;
import io.melrevan.virtualapp.ui.msgcenter.MsgSettingFrament;
import io.melrevan.virtualapp.ui.rank.MainRankListFragment;
import io.melrevan.virtualapp.view.ActionMenuItem;
import io.melrevan.virtualapp.view.StrokeTextView;
import io.melrevan.virtualapp.view.TitleBarTransparentView;

import java.util.List;

public class FunctionActivity extends BaseLogicActivity {

    /**
     * Text from EXTRA_CONTENT. Depending on the type, it is passed to a fragment or, for
     * TYPE_WEB_PAGE, shortened and used as the title.
     */
    private String content;
    /**
     * From EXTRA_URL. CommonWebFragment gets it for TYPE_WEB_PAGE and AppUseProtocolFragment gets
     * it for TYPE_CUSTOM_PROTOCOL.
     */
    private String url;

    /**
     * Color string from EXTRA_TITLE_COLOR. It is parsed only in the web-page case and only when
     * non-empty.
     */
    private String titleColor;
    /**
     * Filled in by FunctionActivity_ViewBinding, which must use the same ids as these annotations.
     */
    @BindView(com.gelaiyun.cloud.R.id.view_title)
    TitleBarTransparentView viewTitle;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(com.gelaiyun.cloud.R.id.ll)
    LinearLayout llLayout;

    //用户使用协议
    public static final int TYPE_USER_AGREEMENT = 0x18;
    //隐私政策
    public static final int TYPE_PRIVACY_POLICY = 0x19;
    //用户昵称修改
    public static final int TYPE_NICK_CHANGE = 0x1A;
    //游戏详情-权限说明
    public static final int TYPE_PERMISSION_DESC = 0x1B;
    //游戏详情-隐私说明
    public static final int TYPE_PRIVACY_DESC = 0x1C;
    //空间清理
    public static final int TYPE_SPACE_CLEAR = 0x1D;
    //账号注销
    public static final int TYPE_ACCOUNT_CANCEL = 0x1E;
    //设置
    public static final int TYPE_SETTINGS = 0x1F;
    //关于我们
    public static final int TYPE_ABOUT_US = 0x20;
    //网页
    public static final int TYPE_WEB_PAGE = 0x21;
    //多开设置
    public static final int TYPE_MORE_OPEN_SETTINGS = 0x22;
    //评论编写文本
    public static final int TYPE_COMMENT_TEXT = 0x34;

    //消息推送
    public static final int TYPE_MESSAGE_SETTING = 0x46;
    //实名认证
    public static final int TYPE_REAL_NAME_AUTH = 0x2e;

    //防沉迷
    public static final int TYPE_PREVENT_ADDICT_ONE = 40;

    //防沉迷
    public static final int TYPE_PREVENT_ADDICT_TWO = 41;
    //备用
    public static final int TYPE_RESERVED_45 = 45;
    //切换国家
    public static final int TYPE_AREA_CODE_SELECT = 50;



    /**
     * From EXTRA_TITLE. The comment-text and custom-protocol screens show it as is, and it is
     * passed to the rank-more fragment.
     */
    private String title;

    //免广告可用游戏列表
    public static final int TYPE_AD_FREE_GAME_LIST = 0x36;
    //视频设置
    public static final int TYPE_VIDEO_SETTINGS = 0x23;
    //备用
    public static final int TYPE_RESERVED_36 = 0x24;

    /**
     * Bundle keys read in initData. The rebate click handlers write the literal "type", which
     * equals EXTRA_TYPE, so initData finds it.
     */
    public static final String EXTRA_TYPE = "type";

    public static final String EXTRA_TITLE = "title";

    public static final String EXTRA_CONTENT = "content";

    public static final String EXTRA_URL = "url";

    public static final String EXTRA_TITLE_COLOR = "title_color";

    public static final int TYPE_TEENAGER_MODE = 0x25;

    private int styleCode;

    /**
     * A launch with this type must also carry an int under "duration_time". getInt returns 0 when
     * it is absent.
     */
    public static final int TYPE_SINGLE_USE_DURATION = 0x26;

    /**
     * A launch with this type reads EXTRA_PAGE_STYLE. Styles 3, 4 and 5 set result code 5 for the
     * caller.
     */
    public static final int TYPE_TEENAGER_PASSWORD = 0x27;

    public static final String EXTRA_PAGE_STYLE = "page_style";

    /**
     * Set only in the web-page case. Both the title return button and onKeyUp ask it to handle
     * back first and finish only when it returns false.
     */
    private CommonWebFragment commonWebFragment;
    /**
     * Set only for TYPE_CUSTOM_PROTOCOL. onKeyUp uses it when commonWebFragment is null.
     */
    private AppUseProtocolFragment appUseProtocolFragment;
    /**
     * Kept from initData so onKeyUp can choose back behavior by screen type. It is -1 when the
     * type extra is absent.
     */
    private int pageType;
    //会员服务协议
    public static final int TYPE_MEMBERSHIP_AGREEMENT = 1014;

    //用户充值协议
    public static final int TYPE_RECHARGE_AGREEMENT = 1015;

    /**
     * Unlike the other agreement types, this one takes its text source from the url extra and its
     * title from the title extra.
     */
    public static final int TYPE_CUSTOM_PROTOCOL = 1016;

    //省钱卡可用游戏列表
    public static final int TYPE_SAVE_MONEY_GAME_LIST = 0x37;
    //会员游戏礼包列表
    public static final int TYPE_VIP_GIFT_LIST = 0x38;
    //省钱卡订单
    public static final int TYPE_SAVE_MONEY_ORDER=0x39;
    // 游戏排行更多
    public static final int TYPE_GAME_RANK_MORE = 0x3A;
    //游戏分类
    public static final int TYPE_GAME_CATEGORY = 0x3B;

    //存档须知
    public static final int TYPE_ARCHIVE_NOTICE = 0x2A;

    public static final int TYPE_RESERVED_60 = 0x3C;
    public static final int TYPE_RESERVED_61 = 0x3D;
    public static final int TYPE_RESERVED_66 = 0x42;

    /**
     * Rebate and open-server screens read a String "gameId" extra, and the detail screen also
     * reads "rebateId".
     */
    public static final int TYPE_REBATE_ACTIVITY = 0x3E;
    public static final int TYPE_REBATE_DETAIL = 0x3F;

    public static final int TYPE_REBATE_RECORD = 0x40;
    public static final int TYPE_OPEN_SERVER_LIST = 0x41;

    public static final int TYPE_GAME_COIN_LIST = 0x43;

    /**
     * A launch with this type must carry a serializable RankTabBean under "tabBean", whose title
     * and desc are read without a null check.
     */
    public static final int TYPE_RANK_LIST = 0x44;
    public static final int TYPE_RECENT_GAMES = 0x45;

    //空间清理设置
    public static final int TYPE_SPACE_CLEAR_SETTING = 0x2B;

    @Override
    protected int getLayoutId() {
        return com.gelaiyun.cloud.R.layout.activity_function;
    }

    /**
     * getExtras() is used without a null check, so every launch must supply a bundle. Missing keys
     * give -1 for the type and null for the strings.
     */
    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        pageType = extras.getInt(EXTRA_TYPE, -1);
        content = extras.getString(EXTRA_CONTENT);
        url = extras.getString(EXTRA_URL);
        title = extras.getString(EXTRA_TITLE);
        titleColor = extras.getString(EXTRA_TITLE_COLOR);
        // showFragmentForType writes to viewTitle and container, so both must already be bound
        // when this runs.
        showFragmentForType(pageType);
    }

    /**
     * Each case sets the center title, may add a right-side view, then replaces the container's
     * fragment using the fragment's simple class name as its tag. onActivityResult later looks up
     * the teenager fragment by that tag. A type with no matching case leaves the container empty
     * and only gets the default return listener.
     */
    private void showFragmentForType(int pageType) {
        switch (pageType) {
            case TYPE_USER_AGREEMENT:
                viewTitle.setCenterTitle("用户使用协议");
                // The agreement text comes from the static config under a numeric key. The
                // privacy, membership and recharge cases follow the same pattern with other keys.
                String agreement = StaticConfigManager.getInstance().getConfigString(1000);
                AppUseProtocolFragment agreementFragment = AppUseProtocolFragment.newInstance(agreement);
                replaceFragment(container, agreementFragment, AppUseProtocolFragment.class.getSimpleName());
                break;
            case TYPE_PRIVACY_POLICY:
                String policy = StaticConfigManager.getInstance().getConfigString(1001);
                viewTitle.setCenterTitle("隐私政策协议");
                AppUseProtocolFragment privacyPolicyFragment = AppUseProtocolFragment.newInstance(policy);
                replaceFragment(container, privacyPolicyFragment, AppUseProtocolFragment.class.getSimpleName());
                break;
            case TYPE_NICK_CHANGE:
                viewTitle.setCenterTitle("修改昵称");
                // Kept in a local so the Save button and the state listener below can both reach
                // the same fragment instance.
                UserNickChangeFragment fragment = UserNickChangeFragment.newInstance();
                replaceFragment(container, fragment, UserNickChangeFragment.class.getSimpleName());

                StrokeTextView tvSave = new StrokeTextView(this);
                // The Save text starts in the dimmed color. The fragment's state callback recolors
                // it through tintNavText.
                tvSave.setTextColor(Color.parseColor("#a3333333"));
                tvSave.setTextSize(13);
                tvSave.setBackground(getDrawable(com.gelaiyun.cloud.R.drawable.bg_user_nick_change_save_btn));
                tvSave.setPadding(DensityUtils.dp2px(13), DensityUtils.dp2px(3), DensityUtils.dp2px(13), DensityUtils.dp2px(3));
                tvSave.setText("保存");
                tvSave.setOnClickListener(v -> {
                    fragment.submitNickname();
                });
                // getLayoutParams is read only after addRightView, because a freshly created view
                // has no layout params until it is attached. The cast requires the title bar to
                // give it margin params.
                viewTitle.addRightView(tvSave);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)tvSave.getLayoutParams();
                layoutParams.rightMargin = DensityUtils.dp2px(24);
                layoutParams.topMargin = DensityUtils.dp2px(1);
                // The fragment reports a state; 0 dims the button and any other value darkens it.
                fragment.setNickChangeListener(state -> {
                    tintNavText(tvSave, state);
                });


                break;
            case TYPE_PERMISSION_DESC:
                viewTitle.setCenterTitle("权限说明");
                replaceFragment(container, GameDetailProtocolFragment.newInstance(content), GameDetailProtocolFragment.class.getSimpleName());
                break;
            case TYPE_PRIVACY_DESC:
                viewTitle.setCenterTitle("隐私政策说明");
                replaceFragment(container, GameDetailProtocolFragment.newInstance(content), GameDetailProtocolFragment.class.getSimpleName());
                break;
            case TYPE_SPACE_CLEAR:
                ClearGameCacheFragment clearGameCacheFragment = ClearGameCacheFragment.newInstance();
                viewTitle.setCenterTitle("空间清理");

                // The button toggles by checking its own text. When it reads 全选 it switches to 取消
                // and calls notifyAdapter(true). Otherwise it switches back to 全选 and passes
                // false.
                StrokeTextView tvSelectAll = new StrokeTextView(this);
                tvSelectAll.setTextColor(getResources().getColor(com.gelaiyun.cloud.R.color.text_666));
                tvSelectAll.setTextSize(13);
                tvSelectAll.setPadding(DensityUtils.dp2px(13), DensityUtils.dp2px(3), DensityUtils.dp2px(13), DensityUtils.dp2px(3));
                tvSelectAll.setText("全选");

                tvSelectAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tvSelectAll.getText().toString().equals("全选")) {
                            tvSelectAll.setText("取消");
                            clearGameCacheFragment.notifyAdapter(true);

                        } else {
                            tvSelectAll.setText("全选");
                            clearGameCacheFragment.notifyAdapter(false);
                        }
                    }
                });
                viewTitle.addRightView(tvSelectAll);
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams)tvSelectAll.getLayoutParams();
                p.rightMargin = DensityUtils.dp2px(14);

                replaceFragment(container, clearGameCacheFragment, ClearGameCacheFragment.class.getSimpleName());
                break;
            case TYPE_ACCOUNT_CANCEL:
                viewTitle.setCenterTitle("账号注销");
                AccountDelFragment accountDelFragment = new AccountDelFragment();
                replaceFragment(container, accountDelFragment, AccountDelFragment.class.getSimpleName());
                break;
            case TYPE_SETTINGS:
                viewTitle.setCenterTitle("设置");
                MySettingFragment mySettingFragment = new MySettingFragment();
                replaceFragment(container, mySettingFragment, MySettingFragment.class.getSimpleName());
                break;
            case TYPE_ABOUT_US:
                viewTitle.setCenterTitle("关于我们");
                AboutUsFragment aboutUsFragment = new AboutUsFragment();
                replaceFragment(container, aboutUsFragment, AboutUsFragment.class.getSimpleName());
                break;
            case TYPE_WEB_PAGE:
                // Titles of 15 or more characters keep only the first 15 plus "...". A
                // 20-character title becomes 18 characters, and a 15-character one also gains
                // "..." because the check is >= 15. A null content is passed on unchanged.
                if (!TextUtils.isEmpty(content) && content.length() >= 15) {
                    content = content.substring(0, 15) + "...";
                }
                viewTitle.setCenterTitle(content);
                // Without a color extra the title bar keeps its own background. Color.parseColor
                // throws IllegalArgumentException for a string it cannot parse.
                if (!TextUtils.isEmpty(titleColor)) {
                    viewTitle.setBackgroundColor(Color.parseColor(titleColor));
                }
                commonWebFragment = CommonWebFragment.newInstance(url);
                replaceFragment(container, commonWebFragment, CommonWebFragment.class.getSimpleName());
                // The return button first lets the web fragment handle back. The activity finishes
                // only when the fragment reports it did not.
                viewTitle.setReturnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!commonWebFragment.handleBackPress()) {
                            finish();
                        }
                    }
                });
                // Returning here skips the shared return listener at the end of the switch, which
                // would otherwise replace the one just set.
                return;
            case TYPE_MORE_OPEN_SETTINGS:
                viewTitle.setCenterTitle("多开设置");
                MoreOpenSettingFragment moreOpenSettingFragment = new MoreOpenSettingFragment();
                replaceFragment(container, moreOpenSettingFragment, MoreOpenSettingFragment.class.getSimpleName());
                break;
            case TYPE_VIDEO_SETTINGS:
                viewTitle.setCenterTitle("视频设置");
                VideoSettingFragment videoSettingFragment = new VideoSettingFragment();
                replaceFragment(container, videoSettingFragment, VideoSettingFragment.class.getSimpleName());

                break;
            case TYPE_TEENAGER_MODE:
                TeenagerModelSettingFragment teenagerSettingFragment = TeenagerModelSettingFragment.newInstance();
                viewTitle.setCenterTitle("青少年模式");
                replaceFragment(container, teenagerSettingFragment, TeenagerModelSettingFragment.class.getSimpleName());
                break;
            case TYPE_SINGLE_USE_DURATION:
                // getExtras() is read again here, so the same non-null bundle rule applies.
                TeenagerModelLimitTimeFragment limitTimeFragment = TeenagerModelLimitTimeFragment.newInstance(getIntent().getExtras().getInt("duration_time"));
                viewTitle.setCenterTitle("单次可使用时长");
                replaceFragment(container, limitTimeFragment, TeenagerModelLimitTimeFragment.class.getSimpleName());
                break;

            case TYPE_TEENAGER_PASSWORD:
                int pageStyle = getIntent().getExtras().getInt(EXTRA_PAGE_STYLE);
                TeenagerModelPaaawordFragment passwordFragment = TeenagerModelPaaawordFragment.newInstance(pageStyle);
                // Styles 3 to 5 set result code 5, which the launching activity receives when this
                // one finishes. Every other style sets no result before the fragment is shown.
                if (pageStyle == 0 || pageStyle == 1 || pageStyle == 2) {
                } else if (pageStyle == 3 || pageStyle == 4 || pageStyle == 5) {
                    setResult(5);
                }
                replaceFragment(container, passwordFragment, TeenagerModelPaaawordFragment.class.getSimpleName());
                break;
            case TYPE_PREVENT_ADDICT_ONE:
                // Passes 1 here and 2 in the next case. Neither case sets a center title.
                PreventUserAddictFragment preventUserAddictFragment = PreventUserAddictFragment.newInstance(1);
                replaceFragment(container, preventUserAddictFragment, PreventUserAddictFragment.class.getSimpleName());

                // The return button opens MainActivity instead of finishing. The early return
                // below keeps the shared finish listener from replacing this one.
                viewTitle.setReturnListener(v -> {
                    exitAddictTypeOneToMain(v);
                });
                return;
            case TYPE_PREVENT_ADDICT_TWO:
                PreventUserAddictFragment preventUserAddictFragment1 = PreventUserAddictFragment.newInstance(2);
                replaceFragment(container, preventUserAddictFragment1, PreventUserAddictFragment.class.getSimpleName());

                viewTitle.setReturnListener(v -> {
                    exitAddictTypeTwoToMain(v);
                });

                return;

            // Reuses the protocol-text fragment with the content extra, as the permission and
            // privacy description cases do.
            case TYPE_ARCHIVE_NOTICE:

                viewTitle.setCenterTitle("存档须知");
                replaceFragment(container, GameDetailProtocolFragment.newInstance(content), GameDetailProtocolFragment.class.getSimpleName());

                break;
            case TYPE_SPACE_CLEAR_SETTING:

                viewTitle.setCenterTitle("空间清理设置");
                replaceFragment(container, new SpaceClearSettingFragment(), SpaceClearSettingFragment.class.getSimpleName());

                break;
            case TYPE_AD_FREE_GAME_LIST:
                viewTitle.setCenterTitle("免广告可用游戏列表");
                replaceFragment(container, new ExcludeAdGameListFragment(), ExcludeAdGameListFragment.class.getSimpleName());
                break;

            case TYPE_SAVE_MONEY_GAME_LIST:
                viewTitle.setCenterTitle("省钱卡可用游戏列表");
                replaceFragment(container, new SaveMoneyGameListFragment(), SaveMoneyGameListFragment.class.getSimpleName());
                break;
            case TYPE_VIP_GIFT_LIST:
                viewTitle.setCenterTitle("会员游戏礼包");
                replaceFragment(container, new VipGameGiftListFragment(), VipGameGiftListFragment.class.getSimpleName());
                break;
            case TYPE_SAVE_MONEY_ORDER:
                viewTitle.setCenterTitle("省钱卡订单");
                replaceFragment(container, new SaveMoneyPayOrderFragment(), SaveMoneyPayOrderFragment.class.getSimpleName());
                break;
            case TYPE_GAME_RANK_MORE:
                viewTitle.setCenterTitle("游戏榜");
                // content and title are passed through along with the "tabList" extra cast to a
                // raw List. A missing extra reaches the fragment as null.
                replaceFragment(container, MainHomeRankMoreFragment.newInstance(content,
                        title, (List) getIntent().getSerializableExtra("tabList")), MainHomeRankMoreFragment.class.getSimpleName());
                break;
            case TYPE_AREA_CODE_SELECT:
                viewTitle.setCenterTitle("选择国家和地区");
                replaceFragment(container, new AreaCodeSelectedFragment(), AreaCodeSelectedFragment.class.getSimpleName());
                break;
            case TYPE_MESSAGE_SETTING:
                viewTitle.setCenterTitle("消息推送");
                replaceFragment(container, MsgSettingFrament.newInstance(), MsgSettingFrament.class.getSimpleName());
                break;
            case TYPE_REAL_NAME_AUTH:
                viewTitle.setCenterTitle("实名认证");
                replaceFragment(container, new AuthenticationFragment(), AuthenticationFragment.class.getSimpleName());
                break;
            case TYPE_COMMENT_TEXT:
                viewTitle.setCenterTitle(title);
                replaceFragment(container, CommentTextFragment.newInstance(content), CommentTextFragment.class.getSimpleName());
                break;
            case TYPE_GAME_CATEGORY:
                viewTitle.setCenterTitle("游戏分类");
                MainCategoryFragment categoryFragment = new MainCategoryFragment();
                // The category id extra defaults to 0. selectCategory is called on the new
                // fragment before it is added.
                categoryFragment.selectCategory("", getIntent().getIntExtra("id", 0));
                replaceFragment(container, categoryFragment, MainCategoryFragment.class.getSimpleName());
                break;
            case TYPE_REBATE_ACTIVITY:
                viewTitle.setCenterTitle("返利活动");
                // The 返利记录 menu item opens the rebate record screen in a new FunctionActivity, or
                // the login screen when no user is logged in.
                ActionMenuItem rightMenuItemView = new ActionMenuItem(this);
                rightMenuItemView.getTextView().setTextSize(13);
                rightMenuItemView.setText("返利记录  ");
                rightMenuItemView.setTextColor(getResources().getColor(com.gelaiyun.cloud.R.color.color_666));
                rightMenuItemView.setOnItemClickListener(v -> {
                    onRebateRecordClick(v);
                });
                viewTitle.addMenu(rightMenuItemView);
                replaceFragment(container, GameDetailRebateActiveFragment.newInstance(getIntent().getStringExtra("gameId")),GameDetailRebateActiveFragment.class.getSimpleName());
                break;
            case TYPE_REBATE_DETAIL:
                viewTitle.setCenterTitle("返利活动详情");
                // Same menu as the rebate activity case, but wired to onRebateDetailRecordClick.
                ActionMenuItem rightMenuItemView1 = new ActionMenuItem(this);
                rightMenuItemView1.getTextView().setTextSize(13);
                rightMenuItemView1.setText("返利记录  ");
                rightMenuItemView1.setOnItemClickListener(v -> {
                    onRebateDetailRecordClick(v);
                });
                rightMenuItemView1.setTextColor(getResources().getColor(com.gelaiyun.cloud.R.color.color_666));
                viewTitle.addMenu(rightMenuItemView1);
                replaceFragment(container, GameDetailRebateDetailFragment.newInstance(getIntent().getStringExtra("gameId"),getIntent().getStringExtra("rebateId")),GameDetailRebateDetailFragment.class.getSimpleName());
                break;
            case TYPE_REBATE_RECORD:
                viewTitle.setCenterTitle("返利记录");
                replaceFragment(container, GameDetailRebateRecordFragment.newInstance(getIntent().getStringExtra("gameId")),GameDetailRebateRecordFragment.class.getSimpleName());
                break;
            case TYPE_OPEN_SERVER_LIST:
                viewTitle.setCenterTitle("开服");
                replaceFragment(container, GameDetailOpenGameFragment.newInstance(getIntent().getStringExtra("gameId")),GameDetailOpenGameFragment.class.getSimpleName());
                break;
            case TYPE_GAME_COIN_LIST:
                viewTitle.setCenterTitle("游戏币可用游戏列表");
                replaceFragment(container, new GameCoinVlideListFragment(),GameCoinVlideListFragment.class.getSimpleName());
                break;
            case TYPE_RANK_LIST:
                // The tabBean extra must be present, since its title and desc are read directly.
                RankTabBean rankTabBean = (RankTabBean)getIntent().getSerializableExtra("tabBean");
                viewTitle.setCenterTitle(rankTabBean.getTitle());
                replaceFragment(container, MainRankListFragment.newInstance(rankTabBean, rankTabBean.getDesc()),MainRankListFragment.class.getSimpleName());
                break;
            case TYPE_RECENT_GAMES:
                viewTitle.setCenterTitle("最近玩过");
                replaceFragment(container, new MyGameFragment(),MyGameFragment.class.getSimpleName());
                break;

            case TYPE_MEMBERSHIP_AGREEMENT:
                String membershipAgreement = StaticConfigManager.getInstance().getConfigString(1014);
                viewTitle.setCenterTitle("会员服务协议");
                AppUseProtocolFragment membershipAgreementFragment = AppUseProtocolFragment.newInstance(membershipAgreement);
                replaceFragment(container, membershipAgreementFragment, AppUseProtocolFragment.class.getSimpleName());
                break;

            case TYPE_RECHARGE_AGREEMENT:
                String rechargeAgreement = StaticConfigManager.getInstance().getConfigString(1015);
                viewTitle.setCenterTitle("用户充值协议");
                AppUseProtocolFragment rechargeAgreementFragment = AppUseProtocolFragment.newInstance(rechargeAgreement);
                replaceFragment(container, rechargeAgreementFragment, AppUseProtocolFragment.class.getSimpleName());
                break;
            case TYPE_CUSTOM_PROTOCOL:
                viewTitle.setCenterTitle(title);
                // Here url, not content, is given to the protocol fragment. It is kept in a field
                // so onKeyUp can ask it to handle back.
                appUseProtocolFragment = AppUseProtocolFragment.newInstance(url);
                replaceFragment(container, appUseProtocolFragment, AppUseProtocolFragment.class.getSimpleName());
                break;
        }
        // Reached by every case that breaks, and by unknown types. The title's return button just
        // finishes the activity.
        viewTitle.setReturnListener(v -> {
            onBackClick(v);
        });
    }

    /**
     * state is the value reported by the nickname fragment. 0 uses the dimmed ARGB color; any
     * other value uses color_333.
     */
    private void tintNavText(StrokeTextView tvSave, int state) {
        if (state == 0) {
            tvSave.setTextColor(Color.parseColor("#a3333333"));
        } else {
            tvSave.setTextColor(getResources().getColor(com.gelaiyun.cloud.R.color.color_333));
        }
    }

    /**
     * Clears AppContext2.initDone, then opens MainActivity with from=PreventAddict. This method
     * does not call finish itself.
     */
    private void exitAddictTypeOneToMain(View v) {
        AppContext2.initDone = false;
        Bundle bundle = new Bundle();
        bundle.putString("from","PreventAddict");
        ActivityNavigator.startActivity(activity, MainActivity.class,bundle);
    }

    /**
     * Same steps as the type-one exit, so both prevent-addict screens leave the same way.
     */
    private void exitAddictTypeTwoToMain(View v) {
        AppContext2.initDone = false;
        Bundle bundle = new Bundle();
        bundle.putString("from","PreventAddict");
        ActivityNavigator.startActivity(activity, MainActivity.class,bundle);
    }

    /**
     * Opens this same activity again as TYPE_REBATE_RECORD for the current gameId when a user is
     * logged in. Otherwise it starts the login screen.
     */
    private void onRebateRecordClick(View v) {
        if(UserManager.getInstance().isLoggedIn()){
            Bundle bundle = new Bundle();
            bundle.putInt("type", TYPE_REBATE_RECORD);
            bundle.putString("gameId", getIntent().getStringExtra("gameId"));
            ActivityNavigator.startActivity(activity, FunctionActivity.class, bundle);
        }else{
            UserManager.getInstance().startLoginActivity(activity);
        }
    }

    /**
     * Same as onRebateRecordClick. Only gameId is passed, not rebateId, so the record list covers
     * the whole game.
     */
    private void onRebateDetailRecordClick(View v) {
        if(UserManager.getInstance().isLoggedIn()){
            Bundle bundle = new Bundle();
            bundle.putInt("type", TYPE_REBATE_RECORD);
            bundle.putString("gameId", getIntent().getStringExtra("gameId"));
            ActivityNavigator.startActivity(activity, FunctionActivity.class, bundle);
        }else{
            UserManager.getInstance().startLoginActivity(activity);
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Passes every result to the teenager-mode settings fragment if one was added under its
     * simple-name tag. It then finishes when the request code is 3 or the result code is 5, so a
     * result of 5 from any request closes this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragMent =
            findFragment(TeenagerModelSettingFragment.class.getSimpleName());
        if (fragMent != null) {
            fragMent.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 3 || resultCode == 5) {
            finish();
        }
    }

    /**
     * Handles the back key on release. Prevent-addict screens open MainActivity but, unlike the
     * return button, leave AppContext2.initDone as it is. Web and custom-protocol screens let the
     * existing fragment handle back first. Returning true consumes the key so the base class does
     * not also handle it.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (pageType == TYPE_PREVENT_ADDICT_ONE || pageType == TYPE_PREVENT_ADDICT_TWO) {
                Bundle bundle = new Bundle();
                bundle.putString("from","PreventAddict");
                ActivityNavigator.startActivity(activity, MainActivity.class,bundle);
                return true;
            }
            if (pageType == TYPE_WEB_PAGE || pageType == TYPE_CUSTOM_PROTOCOL) {

                // commonWebFragment is checked first. It stays null for TYPE_CUSTOM_PROTOCOL, so
                // that type falls to appUseProtocolFragment.
                if (commonWebFragment != null) {
                    if (!commonWebFragment.handleBackPress()) {
                        finish();
                    }
                } else if (appUseProtocolFragment != null) {
                    if (!appUseProtocolFragment.handleBackPress()) {
                        finish();
                    }
                } else {
                    finish();
                }
                return true;
            }
        }
        // Other keys, and back on every other screen type, go to the base activity's handling.
        return super.onKeyUp(keyCode, event);
    }
}
