/*
 * Finds iv_add_img as a RoundedImageView and stores it in the holder's imageView. unbind nulls
 * that field and the holder reference, so a second unbind throws IllegalStateException.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class CreateGameFormDelegate$ViewHolder_ViewBinding implements Unbinder {
  private CreateGameFormDelegate.ViewHolder holder;

  @UiThread
  public CreateGameFormDelegate$ViewHolder_ViewBinding(CreateGameFormDelegate.ViewHolder holder, View source) {
    this.holder = holder;

    // Throws if the view is missing or of another type; the quoted field name goes into that error
    // message.
    holder.imageView = Utils.findRequiredViewAsType(source, R.id.iv_add_img, "field 'imageView'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateGameFormDelegate.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.imageView = null;
  }
}
