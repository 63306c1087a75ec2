/*
 * Binds ClearGameCacheFragment's seven view fields by id and routes delete-button clicks to
 * onViewClicked through a DebouncingOnClickListener. unbind nulls the fields and removes that
 * listener again.
 */
package io.melrevan.virtualapp.ui.func;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.StrokeTextView;

public class ClearGameCacheFragment_ViewBinding implements Unbinder {
  private ClearGameCacheFragment target;

  /**
   * The button is kept here because unbind nulls the fragment's field but still has to clear the
   * listener on this view.
   */
  private View deleteButtonView;

  @UiThread
  public ClearGameCacheFragment_ViewBinding(final ClearGameCacheFragment target, View source) {
    this.target = target;

    target.generalRecyclerview = Utils.findRequiredViewAsType(source, R.id.general_recyclerview, "field 'generalRecyclerview'", RecyclerView.class);
    // The description names both the field and the click method, so a missing id reports which
    // ones needed it.
    View view = Utils.findRequiredView(source, R.id.btn_delete_game_cache, "field 'btnDeleteGameCache' and method 'onViewClicked'");
    // castView fails if the view with this id is not a StrokeTextView.
    target.btnDeleteGameCache = Utils.castView(view, R.id.btn_delete_game_cache, "field 'btnDeleteGameCache'", StrokeTextView.class);
    deleteButtonView = view;
    // Debouncing ignores further clicks until the main thread has handled the current one, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.defaultLoadingView = Utils.findRequiredViewAsType(source, R.id.defaultLoading_view, "field 'defaultLoadingView'", DefaultLoadingView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.ivNarrow = Utils.findRequiredViewAsType(source, R.id.iv_narrow, "field 'ivNarrow'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The plain lookup is used because this field is typed as View, so no cast is needed.
    target.spaceClearClickArea = Utils.findRequiredView(source, R.id.view_space_clear_click_area, "field 'spaceClearClickArea'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ClearGameCacheFragment target = this.target;
    // Target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.generalRecyclerview = null;
    target.btnDeleteGameCache = null;
    target.defaultLoadingView = null;
    target.tvDes = null;
    target.ivNarrow = null;
    target.tvTime = null;
    target.spaceClearClickArea = null;

    // The listener holds the fragment through target; removing it before dropping the view
    // reference ends that link.
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
  }
}
