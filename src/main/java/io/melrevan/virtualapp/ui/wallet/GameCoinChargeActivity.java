/*
 * Lets a logged-in user buy game coins. initViews sets up the title bar and builds the page from
 * intent extras and the current user. It then loads the charge options from the server and fetches
 * the user's game list for a dialog unless a dialog time was already stored today. The chosen
 * option lives in selectedItem and the pay method in payType, both shared by the list click
 * handlers, the pay-method toggles and startPay. A charge click checks the protocol box; startPay
 * validates the client app and minimum amount, then requests an order and hands the alipay order
 * to PayManager2, whose status comes back through onPayResult.
 */
package io.melrevan.virtualapp.ui.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;

import com.gelaiyun.cloud.R;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.ImageLoader2;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.utils.DensityUtils;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.BaseParams;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.GameCoinChargeItemDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.GameCoinCustomChargeItemDelegate;
import io.melrevan.virtualapp.bean.GameCoinChargeBean;
import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.bean.MyWalletBean;
import io.melrevan.virtualapp.bean.PayInfoBean;
import io.melrevan.virtualapp.bean.UserBean;
import io.melrevan.virtualapp.callback.ItemProgressListener;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.TaskManager;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.manager.PayManager2;
import io.melrevan.virtualapp.ui.BaseLogicActivity;
import io.melrevan.virtualapp.ui.func.FunctionActivity;
import io.melrevan.virtualapp.utils.AppUtils;
import io.melrevan.virtualapp.utils.PreferenceHelper;
import io.melrevan.virtualapp.view.TitleBarTransparentView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

public class GameCoinChargeActivity extends BaseLogicActivity {
    /**
     * Preference key holding the time in milliseconds when the game-list step last succeeded;
     * initViews compares it with today to decide whether to fetch again.
     */
    private static final String dialogShowTimeKey = "GAME_COIN_DIALOG_SHOW_TIME";
    private final int mode = 1;
    @BindView(R.id.title_bar)
    TitleBarTransparentView titleBar;
    @BindView(R.id.iv_user_icon)
    RoundedImageView userIcon;
    @BindView(R.id.tv_user_name)
    TextView userName;
    @BindView(R.id.tv_coin_count)
    TextView coinCount;
    @BindView(R.id.wx_qrcode_ly)
    View wxPayly;
    @BindView(R.id.alipay_qrcode_ly)
    View alipayPayly;
    @BindView(R.id.tv_charge_tip)
    TextView chargeTip;
    @BindView(R.id.check_protocol)
    CheckBox checkProtocol;
    @BindView(R.id.tv_charge_price)
    TextView chargePrice;
    @BindView(R.id.tv_coin_desc)
    TextView coinDesc;
    @BindView(R.id.tv_protocol_content)
    TextView protocolContent;
    @BindView(R.id.btn_charge)
    TextView btnCharge;
    @BindView(R.id.rv_charge_list)
    RecyclerView chargeList;
    @BindView(R.id.ll_checkbox_protocol)
    View checkBoxProtocol;
    @BindView(R.id.tv_game_list)
    TextView gameList;
    private MultiTypeAdapter chargeAdapter;
    /**
     * Current charge option, either a fixed item or the custom entry. It stays null until
     * loadChargeConfig succeeds or an item is tapped, and startPay and onPayResult dereference it,
     * so both need the config to have loaded first.
     */
    private GameCoinChargeBean.GameCoinItem selectedItem;
    /**
     * Holds "weixin" or "alipay"; it starts as "weixin" in initPageViews and is sent unchanged as
     * pay_type.
     */
    private String payType;
    /**
     * Web page URL from the charge config, opened by openChargeProtocol; it is null until
     * loadChargeConfig succeeds.
     */
    private String chargeRule;
    /**
     * Balance used for local arithmetic after a payment, seeded from the "coin" extra;
     * loadCoinBalance updates only the TextView and leaves this value alone.
     */
    private int coinBalance;

    /**
     * The time is stored before the size check, so even an empty result counts as today's showing
     * and stops further loads for the rest of the day; the dialog is only built for a non-empty
     * list.
     */
    private synchronized void showGameListDialog(List<HomeGameCardBean> mGameList) {
        PreferenceHelper.getInstance().putLong(dialogShowTimeKey, System.currentTimeMillis());
        if (mGameList.size() > 0) {
            new GameCoinListDialog(activity, mGameList);
        }
    }

    /**
     * Requests the first page of up to 100 of the user's games. uid falls back to "" when logged
     * out and did to "" when no device id is known, so the request is always sent; errors and
     * no-data are ignored, which means the dialog time is stored only after a success.
     */
    private void loadGameList() {
        Map<String, Object> rParams = new LinkedHashMap<>();
        rParams.put("page", 1);
        rParams.put("list_rows", 100);
        String uid = UserManager.getInstance().isLoggedIn() ? UserManager.getInstance().getUser().getGlUid() : "";
        rParams.put("uid", uid);
        String did = BaseParams.deviceId;
        if (did == null) did = "";
        rParams.put("did", did);
        rParams.put("source", 1);
        Type listType = new TypeToken<ArrayList<HomeGameCardBean>>() {
        }.getType();
        ApiClient.upload(activity, ServiceInterface.myGameList, rParams, new SignedCallback<ArrayList<HomeGameCardBean>>(activity, listType) {
            @Override
            public void onError(int error, String msg) {
            }

            @Override
            public void onNoData(int errorType, String msg) {

            }

            @Override
            public void onSuccess(ArrayList<HomeGameCardBean> list, int id) {
                showGameListDialog(list);
            }
        });
    }

    /**
     * Fetches the wallet without cache and writes its ttb value into coinCount; errors and no-data
     * only raise a toast.
     */
    private void loadCoinBalance() {
        Map<String, Object> rParams = new LinkedHashMap<>();
        rParams.put("username", UserManager.getInstance().getUser().getUsername());
        ApiClient.requestWithoutCache(activity, ServiceInterface.user_mw, rParams, new SignedCallback<MyWalletBean>(activity, MyWalletBean.class) {
            @Override
            public void onError(int error, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onNoData(int errorType, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(MyWalletBean bean, int id) {
                if (bean != null) {
                    coinCount.setText("" + bean.getTtb());
                }
            }
        });
    }

    /**
     * A non-empty "coin" extra must parse as an int, e.g. "120" gives coinBalance 120; a missing
     * or empty one gives 0, while the TextView still shows the extra as given.
     */
    private void initPageViews() {
        String coin = getIntent().getStringExtra("coin");
        String from = getIntent().getStringExtra("from");
        if (TextUtils.isEmpty(coin)) {
            coinBalance = 0;
        }else {
            coinBalance = Integer.parseInt(coin);
        }
        UserBean userBean = UserManager.getInstance().getUser();
        ImageLoader2.loadImage(userBean.getAvatar(), userIcon, R.drawable.bz_avatar_default);
        userName.setText(userBean.getNickname());
        coinCount.setText(coin);

        // Defaults to the weixin method so the highlighted layout matches payType; each toggle
        // below changes both together.
        wxPayly.setSelected(true);
        payType = "weixin";
        wxPayly.setOnClickListener(this::selectWeixinPay);
        alipayPayly.setOnClickListener(this::selectAlipayPay);
        protocolContent.setOnClickListener(this::openChargeProtocol);
        // Options are laid out in a two-column grid.
        chargeList.setLayoutManager(new GridLayoutManager(activity, 2));
        chargeAdapter = new MultiTypeAdapter();
        // Fixed-amount option: clears the select flag on every item of both kinds, marks the
        // tapped one and redraws the whole list. It then shows the price and coin plus dis_money,
        // e.g. coin 100 and dis_money 10 are shown as 110 coins.
        chargeAdapter.register(GameCoinChargeBean.GameCoinItem.class, new GameCoinChargeItemDelegate(new OnItemClickListener<GameCoinChargeBean.GameCoinItem>() {
            @Override
            public void onItemClick(GameCoinChargeBean.GameCoinItem bean, int position) {
                List<?> items = chargeAdapter.getItems();
                for (int i = 0;i < items.size();i++) {
                    Object item = items.get(i);
                    if (item instanceof GameCoinChargeBean.GameCoinItem) {
                        GameCoinChargeBean.GameCoinItem payItem = (GameCoinChargeBean.GameCoinItem) item;
                        if (payItem.isSelect()) {
                            payItem.setSelect(false);
                        }
                    } else if (item instanceof GameCoinChargeBean.GameCoinCustomItem) {
                        GameCoinChargeBean.GameCoinCustomItem payItem = (GameCoinChargeBean.GameCoinCustomItem) item;
                        if (payItem.isSelect()) {
                            payItem.setSelect(false);
                        }
                    }
                }
                bean.setSelect(true);
                selectedItem = bean;
                chargeAdapter.notifyDataSetChanged();
                chargePrice.setText(bean.getMoney());
                coinDesc.setText("可得" + (bean.getCoin() + bean.getDis_money()) + "游戏币");
                KeyboardUtils.hideSoftInput(activity);
            }
        }));
        // Custom-amount entry: when the delegate reports position -1 the deselect pass is skipped.
        // Otherwise only fixed items are deselected, and each one changed is redrawn on its own
        // with notifyItemChanged rather than a full refresh.
        chargeAdapter.register(GameCoinChargeBean.GameCoinCustomItem.class, new GameCoinCustomChargeItemDelegate(new OnItemClickListener<GameCoinChargeBean.GameCoinCustomItem>() {
            @Override
            public void onItemClick(GameCoinChargeBean.GameCoinCustomItem bean, int position) {
                if (position != -1) {
                    List<?> items = chargeAdapter.getItems();
                    for (int i = 0;i < items.size();i++) {
                        Object item = items.get(i);
                        if (item instanceof GameCoinChargeBean.GameCoinItem) {
                            GameCoinChargeBean.GameCoinItem payItem = (GameCoinChargeBean.GameCoinItem) item;
                            if (payItem.isSelect()) {
                                payItem.setSelect(false);
                                chargeAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                }
                bean.setSelect(true);
                // From here startPay uses whatever money, coin and dis_money the custom item
                // holds.
                selectedItem = bean;
                chargePrice.setText(bean.getMoney());
                coinDesc.setText("可得" + (bean.getCoin() + bean.getDis_money()) + "游戏币");
            }
        }));
        chargeList.setAdapter(chargeAdapter);
        btnCharge.setOnClickListener(this::onChargeClick);
        // The balance is fetched from the server only when opened with from "small_recycler";
        // otherwise the extra's value stays on screen.
        if ("small_recycler".equals(from)){
            loadCoinBalance();
        }
        // The whole protocol row toggles the box, so taps beside the CheckBox also count.
        checkBoxProtocol.setOnClickListener(this::toggleProtocolCheck);
    }

    private void openCoinDetails(View v) {
        ActivityNavigator.startActivity(activity, GameCoinDetailsActivity.class);
    }

    private void openFunctionPage(View v) {
        Bundle args = new Bundle();
        args.putInt("type", FunctionActivity.TYPE_GAME_COIN_LIST);
        ActivityNavigator.startActivityWithBundle(activity, FunctionActivity.class, args);
    }

    private void selectWeixinPay(View v) {
        alipayPayly.setSelected(false);
        wxPayly.setSelected(true);
        payType = "weixin";
    }

    private void selectAlipayPay(View v) {
        alipayPayly.setSelected(true);
        wxPayly.setSelected(false);
        payType = "alipay";
    }

    private void openChargeProtocol(View v) {
        Bundle args = new Bundle();
        args.putInt("type", FunctionActivity.TYPE_WEB_PAGE);
        args.putString("content", "充值协议");
        args.putString("url", chargeRule);
        ActivityNavigator.startActivityWithBundle(activity, FunctionActivity.class, args);
    }

    /**
     * Only status 200 changes anything: the selected item's coin plus dis_money is added to the
     * local balance, e.g. 50 + 100 + 10 = 160, and the new value is shown and passed to
     * TaskManager. The 188 status that startPay reports on request failure is ignored here.
     */
    private void onPayResult(Object object, int status) {
        if (status == 200) {
            ToastUtils.show("支付成功");
            coinBalance += (selectedItem.getCoin() + selectedItem.getDis_money());
            coinCount.setText("" + coinBalance);
            TaskManager.getInstance().notifyBalanceDeducted("" + coinBalance);
        }
    }

    private void onChargeClick(View v) {
        if (!checkProtocol.isChecked()) {
            ToastUtils.show("未勾选《充值协议》");
            return;
        }
        // The lambda adapts onPayResult to ItemProgressListener; startPay passes it to the alipay
        // flow and calls it with 188 when the order request fails.
        startPay((model, status) -> onPayResult(model, status));
    }

    private void toggleProtocolCheck(View v) {
        checkProtocol.setChecked(!checkProtocol.isChecked());
    }

    /**
     * Checks run in order and each one stops the charge with a toast: the client app for the
     * chosen method must be installed, then the money string must parse to at least 0.10. For
     * example "0.05" is rejected and "0.1" accepted, while a money string that is not a number
     * throws NumberFormatException.
     */
    private void startPay(ItemProgressListener listener) {
        if (payType.equals("weixin") && !com.blankj.utilcode.util.AppUtils.isAppInstalled("com.tencent.mm")) {
            ToastUtils.show("未安装微信客户端");
            return;
        }
        if (payType.equals("alipay") && !com.blankj.utilcode.util.AppUtils.isAppInstalled("com.eg.android.AlipayGphone")) {
            ToastUtils.show("未安装支付宝客户端");
            return;
        }
        if (Float.valueOf(selectedItem.getMoney()) < 0.10) {
            ToastUtils.show("最小充值金额0.1元");
            return;
        }
        Map<String, Object> rParams = new LinkedHashMap<>();
        rParams.put("username", UserManager.getInstance().getUser().getUsername());
        rParams.put("pay_type", payType);
        // is_discount is 1 when the option carries bonus coins, otherwise 0; amount is the money
        // string as received.
        rParams.put("is_discount", selectedItem.getDis_money() > 0 ? 1 : 0);
        rParams.put("amount", selectedItem.getMoney());
        ApiClient.upload(activity, ServiceInterface.user_tp, rParams, new SignedCallback<PayInfoBean>(activity, PayInfoBean.class) {
            @Override
            public void onError(int error, String msg) {
                ToastUtils.show(msg);
                listener.onItemProgress(null, 188);
            }

            @Override
            public void onNoData(int errorType, String msg) {
                ToastUtils.show(msg);
                listener.onItemProgress(null, 188);
            }

            @Override
            public void onSuccess(PayInfoBean bean, int id) {
                // orderNo falls back to "" when the response has no order info. In the alipay
                // branch PayManager2 gets the activity, the order string, the listener and
                // orderNo, and reports the outcome through the listener.
                if (listener != null) {
                    String orderNo = bean.getOrderInfo() == null ? "" : bean.getOrderInfo().getOrderNo();
                    if (payType.equals("weixin") && bean.getWxpay() != null) {
                        // no WeChat payment call is made here
                        bean.getWxpay();
                    } else if (payType.equals("alipay") && bean.getAlipay() != null) {
                        PayInfoBean.AlipayBean alipayBean = bean.getAlipay();
                        PayManager2.getInstance().payAlipay(GameCoinChargeActivity.this.activity, alipayBean.getOrderInfo(), listener, orderNo);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge_game_coin;
    }

    @Override
    protected void initViews() {
        titleBar.setCenterTitle("游戏币充值");
        titleBar.setFinishAtivity(activity);
        // A text menu on the right of the title bar opens the coin details screen; it has 20dp of
        // padding on the right only.
        TextView menu = new TextView(this);
        menu.setText("游戏币明细");
        menu.setTextSize(12);
        menu.setTextColor(getResources().getColor(R.color.text_666));
        menu.setPadding(0, 0, DensityUtils.dp2px(20f), 0);
        titleBar.addRightView(menu);
        menu.setOnClickListener(this::openCoinDetails);

        // Must run before loadChargeConfig, because that request's callback fills chargeAdapter,
        // which initPageViews creates.
        initPageViews();
        gameList.setOnClickListener(this::openFunctionPage);
        ((SimpleItemAnimator)chargeList.getItemAnimator()).setSupportsChangeAnimations(false);
        loadChargeConfig();

        // The game list is fetched only when the stored dialog time does not fall on today.
        long lastShowTime = PreferenceHelper.getInstance().getLong(dialogShowTimeKey);
        if (!TimeUtils.isToday(lastShowTime)) {
            loadGameList();
        }
    }

    /**
     * Loads the options, rule URL and HTML description without cache; failures are silent. A
     * non-empty list gets one custom entry appended, so three fixed options become four cells. An
     * empty list leaves the grid empty and selectedItem unset.
     */
    private void loadChargeConfig() {
        ApiClient.requestWithoutCache(activity, ServiceInterface.user_tut, new LinkedHashMap<>(), new SignedCallback<GameCoinChargeBean>(activity, GameCoinChargeBean.class) {
            @Override
            public void onError(int error, String msg) {

            }

            @Override
            public void onNoData(int errorType, String msg) {

            }

            @Override
            public void onSuccess(GameCoinChargeBean bean, int id) {
                if (bean != null) {
                    chargeRule = bean.getRule();
                    chargeTip.setText(AppUtils.htmlToSpannable(bean.getDescribe()));
                    if (bean.getList().size() > 0) {
                        // extra entry for a custom amount
                        bean.getList().add(new GameCoinChargeBean.GameCoinCustomItem());
                        chargeAdapter.setItems(bean.getList());
                        chargeAdapter.notifyDataSetChanged();
                        // The custom entry is appended last, so the default selection is always
                        // the first fixed option.
                        selectedItem = bean.getList().get(0);
                        selectedItem.setSelect(true);
                        chargePrice.setText(selectedItem.getMoney());
                        coinDesc.setText("可得" + (selectedItem.getCoin() + selectedItem.getDis_money()) + "游戏币");
                    }
                }
            }
        });
    }
}
