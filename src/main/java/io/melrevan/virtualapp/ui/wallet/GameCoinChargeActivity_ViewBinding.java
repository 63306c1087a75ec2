/*
 * Connects GameCoinChargeActivity's annotated view fields to views found by id, and clears them
 * again. The one-argument constructor searches the activity's decor view; the two-argument one
 * takes any root view. Every lookup is required, so a missing id or wrong view type fails at bind
 * time, with the quoted field name in the message. unbind nulls each bound field and works once; a
 * second call throws IllegalStateException.
 */
package io.melrevan.virtualapp.ui.wallet;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;
import com.makeramen.roundedimageview.RoundedImageView;

import io.melrevan.virtualapp.view.TitleBarTransparentView;

public class GameCoinChargeActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a repeated unbind is detected.
     */
    private GameCoinChargeActivity target;

    @UiThread
    public GameCoinChargeActivity_ViewBinding(GameCoinChargeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GameCoinChargeActivity_ViewBinding(GameCoinChargeActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarTransparentView.class);
        target.userIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'userIcon'", RoundedImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userName'", TextView.class);
        target.coinCount = Utils.findRequiredViewAsType(source, R.id.tv_coin_count, "field 'coinCount'", TextView.class);
        // The two pay-method layouts and the protocol row are bound as plain View, with no type
        // check.
        target.wxPayly = Utils.findRequiredView(source, R.id.wx_qrcode_ly, "field 'wxPayly'");
        target.alipayPayly = Utils.findRequiredView(source, R.id.alipay_qrcode_ly, "field 'alipayPayly'");
        target.chargeTip = Utils.findRequiredViewAsType(source, R.id.tv_charge_tip, "field 'chargeTip'", TextView.class);
        target.checkProtocol = Utils.findRequiredViewAsType(source, R.id.check_protocol, "field 'checkProtocol'", CheckBox.class);
        target.chargePrice = Utils.findRequiredViewAsType(source, R.id.tv_charge_price, "field 'chargePrice'", TextView.class);
        target.coinDesc = Utils.findRequiredViewAsType(source, R.id.tv_coin_desc, "field 'coinDesc'", TextView.class);
        target.protocolContent = Utils.findRequiredViewAsType(source, R.id.tv_protocol_content, "field 'protocolContent'", TextView.class);
        target.btnCharge = Utils.findRequiredViewAsType(source, R.id.btn_charge, "field 'btnCharge'", TextView.class);
        target.chargeList = Utils.findRequiredViewAsType(source, R.id.rv_charge_list, "field 'chargeList'", RecyclerView.class);
        target.checkBoxProtocol = Utils.findRequiredView(source, R.id.ll_checkbox_protocol, "field 'checkBoxProtocol'");
        target.gameList = Utils.findRequiredViewAsType(source, R.id.tv_game_list, "field 'gameList'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameCoinChargeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the guard above trips on any later call.
        this.target = null;

        target.titleBar = null;
        target.userIcon = null;
        target.userName = null;
        target.coinCount = null;
        target.wxPayly = null;
        target.alipayPayly = null;
        target.chargeTip = null;
        target.checkProtocol = null;
        target.chargePrice = null;
        target.coinDesc = null;
        target.protocolContent = null;
        target.btnCharge = null;
        target.chargeList = null;
        target.checkBoxProtocol = null;
        target.gameList = null;
    }
}
