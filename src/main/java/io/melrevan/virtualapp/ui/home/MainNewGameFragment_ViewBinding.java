/*
 * Binds the six tab views of MainNewGameFragment on top of the bindings of its base list fragment,
 * whose constructor runs first. unbind clears these fields and then calls the base unbind to clear
 * the shared views. A second call to unbind throws.
 */
package io.melrevan.virtualapp.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class MainNewGameFragment_ViewBinding extends BaseMainHomeListFragment_ViewBinding {
  private MainNewGameFragment target;

  @UiThread
  public MainNewGameFragment_ViewBinding(MainNewGameFragment target, View source) {
    super(target, source);

    this.target = target;

    // The circle markers bind as plain Views, while the three labels must be TextViews.
    target.viewCircleRecent = Utils.findRequiredView(source, R.id.view_circle_recent, "field 'viewCircleRecent'");
    target.viewCircleToday = Utils.findRequiredView(source, R.id.view_circle_today, "field 'viewCircleToday'");
    target.viewCircleSoon = Utils.findRequiredView(source, R.id.view_circle_soon, "field 'viewCircleSoon'");
    target.tvRecent = Utils.findRequiredViewAsType(source, R.id.tv_recent, "field 'tvRecent'", TextView.class);
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
    target.tvSoon = Utils.findRequiredViewAsType(source, R.id.tv_soon, "field 'tvSoon'", TextView.class);
  }

  @Override
  public void unbind() {
    MainNewGameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewCircleRecent = null;
    target.viewCircleToday = null;
    target.viewCircleSoon = null;
    target.tvRecent = null;
    target.tvToday = null;
    target.tvSoon = null;

    // The base bindings are cleared last, after this class has released its own fields.
    super.unbind();
  }
}
