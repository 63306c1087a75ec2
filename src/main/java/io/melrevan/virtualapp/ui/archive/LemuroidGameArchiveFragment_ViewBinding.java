/*
 * ButterKnife view binding for LemuroidGameArchiveFragment. The constructor looks up the upload
 * button, the recycler view and the loading view in the inflated layout and assigns them to the
 * fragment's fields. It also routes the upload button's clicks to the fragment's onClick. unbind
 * reverses all of this and may be called only once.
 */
package io.melrevan.virtualapp.ui.archive;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.StrokeTextView;

public class LemuroidGameArchiveFragment_ViewBinding implements Unbinder {
  private LemuroidGameArchiveFragment target;

  /**
   * Kept so that unbind can detach the click listener after the fragment field has been cleared.
   */
  private View uploadView;

  @UiThread
  public LemuroidGameArchiveFragment_ViewBinding(final LemuroidGameArchiveFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, so a missing view fails at
    // bind time rather than later.
    view = Utils.findRequiredView(source, R.id.tv_upload_game_archive, "field 'tvUploadGameArchive' and method 'onClick'");
    target.tvUploadGameArchive = Utils.castView(view, R.id.tv_upload_game_archive, "field 'tvUploadGameArchive'", StrokeTextView.class);
    uploadView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the first one is handled,
    // so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mDefaultLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mDefaultLoadingView'", DefaultLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LemuroidGameArchiveFragment target = this.target;
    // A second unbind call throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUploadGameArchive = null;
    target.recyclerView = null;
    target.mDefaultLoadingView = null;

    // Removing the listener drops the click listener's reference to the fragment.
    uploadView.setOnClickListener(null);
    uploadView = null;
  }
}
