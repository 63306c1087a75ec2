/*
 * Butter Knife binding for MyRecordVideoActivity. The constructors look up each bound id in a view
 * tree and assign the result to the matching activity field, and unbind sets those fields back to
 * null. The one-argument constructor searches the activity window's decor view, so the content
 * view must already be set. Each lookup is required, and unbind may run only once.
 */
package io.melrevan.virtualapp.ui.record;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.StrokeTextView;

public class MyRecordVideoActivity_ViewBinding implements Unbinder {
  private MyRecordVideoActivity target;

  @UiThread
  public MyRecordVideoActivity_ViewBinding(MyRecordVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRecordVideoActivity_ViewBinding(MyRecordVideoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class. The quoted
    // field name appears in that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", StrokeTextView.class);
    target.tvMyGame = Utils.findRequiredViewAsType(source, R.id.tv_my_game, "field 'tvMyGame'", StrokeTextView.class);
    target.tvActiveTip = Utils.findRequiredViewAsType(source, R.id.tv_active_tip, "field 'tvActiveTip'", TextView.class);
    target.flActive = Utils.findRequiredViewAsType(source, R.id.fl_active, "field 'flActive'", FrameLayout.class);
    target.rvRecordVideo = Utils.findRequiredViewAsType(source, R.id.rv_record_video, "field 'rvRecordVideo'", RecyclerView.class);
    target.tvKnowRule = Utils.findRequiredViewAsType(source, R.id.tv_know_rule, "field 'tvKnowRule'", StrokeTextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRecordVideoActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields, so any later unbind fails fast instead of acting on a
    // stale activity.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvMyGame = null;
    target.tvActiveTip = null;
    target.flActive = null;
    target.rvRecordVideo = null;
    target.tvKnowRule = null;
    target.llEmpty = null;
  }
}
