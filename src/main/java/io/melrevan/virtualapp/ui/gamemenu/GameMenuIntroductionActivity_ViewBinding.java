/*
 * Finds six views in an activity's layout and stores them in the activity's fields, then clears
 * those fields on unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches any root it is given. Each lookup throws, with the field name in the
 * message, if the id is missing or the view has the wrong type.
 */
package io.melrevan.virtualapp.ui.gamemenu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.StrokeTextView;

/**
 * Butterknife view binder for GameMenuIntroductionActivity: cover, title, introduction, background,
 * the save-cover text and the close button.
 */
public class GameMenuIntroductionActivity_ViewBinding implements Unbinder {
  private GameMenuIntroductionActivity target;

  @UiThread
  public GameMenuIntroductionActivity_ViewBinding(GameMenuIntroductionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameMenuIntroductionActivity_ViewBinding(GameMenuIntroductionActivity target, View source) {
    this.target = target;

    // The cover field is bound to the video_view id, not to an id named after the cover.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", StrokeTextView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvSaveCover = Utils.findRequiredViewAsType(source, R.id.tv_save_cover, "field 'tvSaveCover'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameMenuIntroductionActivity target = this.target;
    // A second unbind throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.tvIntroduction = null;
    target.ivBg = null;
    target.tvSaveCover = null;
    target.ivClose = null;
  }
}
