package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

/**
 * Resolves the EditText and the price view. The lookup throws if either id is missing or has
 * another type.
 */
public class GameCoinCustomChargeItemDelegate$ViewHolder_ViewBinding implements Unbinder {
  private GameCoinCustomChargeItemDelegate.ViewHolder boundViewHolder;

  @UiThread
  public GameCoinCustomChargeItemDelegate$ViewHolder_ViewBinding(GameCoinCustomChargeItemDelegate.ViewHolder target,
      View source) {
    this.boundViewHolder = target;

    target.etCustomNum = Utils.findRequiredViewAsType(source, R.id.et_custom_num, "field 'etCustomNum'", EditText.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameCoinCustomChargeItemDelegate.ViewHolder holder = this.boundViewHolder;
    // A second unbind throws because the holder was already detached by the first.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.boundViewHolder = null;

    holder.etCustomNum = null;
    holder.tvPrice = null;
  }
}
