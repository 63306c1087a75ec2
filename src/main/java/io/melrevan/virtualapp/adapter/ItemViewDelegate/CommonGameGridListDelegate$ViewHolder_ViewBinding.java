/*
 * Binds and releases the three views of a CommonGameGridListDelegate.ViewHolder. The constructor
 * looks up each id in the card's root view and casts the view to the field's type, and unbind sets
 * those fields back to null.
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

public class CommonGameGridListDelegate$ViewHolder_ViewBinding implements Unbinder {

  private CommonGameGridListDelegate.ViewHolder target;

  @UiThread
  public CommonGameGridListDelegate$ViewHolder_ViewBinding(CommonGameGridListDelegate.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or its view has another
    // class, so a layout without these three ids fails as soon as the holder is built.
    target.ivGameCover = Utils.findRequiredViewAsType(source, R.id.iv_game_cover,
                                      "field 'ivGameCover'", ImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name,
                                     "field 'tvGameName'", StrokeTextView.class);
    target.tvPhrase = Utils.findRequiredViewAsType(source, R.id.tv_phrase, "field 'tvPhrase'",
                                   TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CommonGameGridListDelegate.ViewHolder target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivGameCover = null;
    target.tvGameName = null;
    target.tvPhrase = null;
  }
}
