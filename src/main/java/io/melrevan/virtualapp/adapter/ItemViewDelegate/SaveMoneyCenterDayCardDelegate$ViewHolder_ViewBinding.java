/*
 * Wires each view field of the day-card view holder to its view in the inflated item layout, and
 * clears those fields again on unbind. The constructor looks up every id under the given source
 * view and casts it to the field's declared type. The lookup helper fails with an exception when a
 * view is missing or has another type, and it quotes the field description in the message. The
 * holder reference is nulled on the first unbind, so that reference marks a live binding and a
 * second unbind throws.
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

public class SaveMoneyCenterDayCardDelegate$ViewHolder_ViewBinding implements Unbinder {

    private SaveMoneyCenterDayCardDelegate.ViewHolder holder;

    @UiThread public SaveMoneyCenterDayCardDelegate$ViewHolder_ViewBinding(
            SaveMoneyCenterDayCardDelegate.ViewHolder target, View source) {
        this.holder = target;

        target.ivBgOne = Utils.findRequiredViewAsType(source, R.id.iv_bg_one, "field 'ivBgOne'", ImageView.class);
        target.tvDayNameOne = Utils.findRequiredViewAsType(source, R.id.tv_day_name_one, "field 'tvDayNameOne'",
                StrokeTextView.class);
        target.tvMoneyNumOne =
                Utils.findRequiredViewAsType(source, R.id.tv_money_num_one, "field 'tvMoneyNumOne'", TextView.class);
        target.ivMoneyIconOne =
                Utils.findRequiredViewAsType(source, R.id.iv_money_icon_one, "field 'ivMoneyIconOne'",
                        ImageView.class);
        target.tvBreaksPrice =
                Utils.findRequiredViewAsType(source, R.id.tv_breaks_price, "field 'tvBreaksPrice'",
                        StrokeTextView.class);
        target.ivBreaksMoneyIcon = Utils.findRequiredViewAsType(source, R.id.iv_breaks_money_icon,
                "field 'ivBreaksMoneyIcon'", ImageView.class);
        // tvPriceDivider is fetched with the untyped lookup and no cast, because the holder
        // declares it as a plain View.
        target.tvPriceDivider = Utils.findRequiredView(source, R.id.tv_price_divider, "field 'tvPriceDivider'");
        target.tvPriceDes = Utils.findRequiredViewAsType(source, R.id.tv_price_des, "field 'tvPriceDes'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The holder is copied to a local so the field can be cleared before the holder's views
        // are reset; a null here means unbind already ran.
        SaveMoneyCenterDayCardDelegate.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.ivBgOne = null;
        holder.tvDayNameOne = null;
        holder.tvMoneyNumOne = null;
        holder.ivMoneyIconOne = null;

        holder.tvBreaksPrice = null;
        holder.ivBreaksMoneyIcon = null;
        holder.tvPriceDivider = null;
        holder.tvPriceDes = null;
    }
}
