/*
 * Links the six views of one product card to a CloudGameTimeMarketItemDelegate.ViewHolder: card
 * image, buy button, currency icon, price, duration and validity text. The constructor, reached
 * through ButterKnife.bind in the holder, looks each view up in the card view; unbind clears them
 * and refuses to run twice.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.StrokeTextView;

public class CloudGameTimeMarketItemDelegate$ViewHolder_ViewBinding implements Unbinder {
    private CloudGameTimeMarketItemDelegate.ViewHolder holder;

    @UiThread
    public CloudGameTimeMarketItemDelegate$ViewHolder_ViewBinding(CloudGameTimeMarketItemDelegate.ViewHolder holder, View source) {
        this.holder = holder;

        // Field types must match the layout. tvBuyOne and tvMoney are StrokeTextView, the two
        // images are ImageView, and the rest are TextView; otherwise the lookup throws
        // IllegalStateException with the quoted field name.
        holder.ivCardOne = Utils.findRequiredViewAsType(source, R.id.iv_card_one, "field 'ivCardOne'", ImageView.class);
        holder.tvBuyOne = Utils.findRequiredViewAsType(source, R.id.tv_buy_one, "field 'tvBuyOne'", StrokeTextView.class);
        holder.ivMoneyIcon = Utils.findRequiredViewAsType(source, R.id.iv_money_icon, "field 'ivMoneyIcon'", ImageView.class);
        holder.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", StrokeTextView.class);
        holder.tvTimeOne = Utils.findRequiredViewAsType(source, R.id.tv_time_one, "field 'tvTimeOne'", TextView.class);
        holder.tvTimeLimit = Utils.findRequiredViewAsType(source, R.id.tv_time_limit, "field 'tvTimeLimit'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CloudGameTimeMarketItemDelegate.ViewHolder holder = this.holder;
        // After the first call this.holder is null, so any further unbind throws.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.ivCardOne = null;
        holder.tvBuyOne = null;
        holder.ivMoneyIcon = null;
        holder.tvMoney = null;
        holder.tvTimeOne = null;
        holder.tvTimeLimit = null;
    }
}
