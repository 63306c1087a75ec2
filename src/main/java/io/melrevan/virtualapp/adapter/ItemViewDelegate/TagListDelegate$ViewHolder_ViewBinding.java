/*
 * Wires a TagListDelegate.ViewHolder to its layout: tvTab gets the tv_tag text view and imgTag the
 * img_tag image, each found by id and cast, and unbind clears both. Unbind may run once; a second
 * call throws because the target is already null.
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

public class TagListDelegate$ViewHolder_ViewBinding implements Unbinder {
  private TagListDelegate.ViewHolder target;

  @UiThread
  public TagListDelegate$ViewHolder_ViewBinding(TagListDelegate.ViewHolder target, View source) {
    this.target = target;

    target.tvTab = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTab'", TextView.class);
    target.imgTag = Utils.findRequiredViewAsType(source, R.id.img_tag, "field 'imgTag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagListDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTab = null;
    target.imgTag = null;
  }
}
