/*
 * Connects a gift-list row holder to the views in its inflated layout and later releases them. The
 * constructor looks up each required id in the row view and stores the typed view in the holder's
 * package-private field. `ButterKnife.bind` finds this class from the holder's binary name plus
 * "_ViewBinding". `unbind` forgets the holder and nulls every field.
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

public class MyGiftReceiveDelegate$ViewHolder_ViewBinding implements Unbinder {
  private MyGiftReceiveDelegate.ViewHolder holder;

  @UiThread
  public MyGiftReceiveDelegate$ViewHolder_ViewBinding(MyGiftReceiveDelegate.ViewHolder target,
      View source) {
    this.holder = target;

    // `findRequiredViewAsType` throws `IllegalStateException` when the id is missing or the view
    // is not of the given class, so a layout mismatch fails as soon as the holder is created.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", StrokeTextView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGiftReceiveDelegate.ViewHolder target = holder;
    // A null holder means `unbind` already ran, so a second call throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    holder = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvGameName = null;
    target.tvCode = null;
    target.tvCopy = null;
  }
}
