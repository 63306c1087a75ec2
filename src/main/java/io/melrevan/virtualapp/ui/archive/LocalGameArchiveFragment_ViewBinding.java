/*
 * Connects LocalGameArchiveFragment's fields to its layout and later releases them. The
 * constructor looks up each required view by id, casts it into the matching field and routes taps
 * on the upload button to onClick; unbind nulls those fields and removes the listener.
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

public class LocalGameArchiveFragment_ViewBinding implements Unbinder {
  private LocalGameArchiveFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view it was attached to.
   */
  private View uploadArchiveView;

  @UiThread
  public LocalGameArchiveFragment_ViewBinding(final LocalGameArchiveFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_upload_game_archive, "field 'tvUploadGameArchive' and method 'onClick'");
    target.tvUploadGameArchive = Utils.castView(view, R.id.tv_upload_game_archive, "field 'tvUploadGameArchive'", StrokeTextView.class);
    uploadArchiveView = view;
    // The debouncing listener drops rapid repeat taps before calling onClick.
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
    LocalGameArchiveFragment target = this.target;
    // A second call throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUploadGameArchive = null;
    target.recyclerView = null;
    target.mDefaultLoadingView = null;

    uploadArchiveView.setOnClickListener(null);
    uploadArchiveView = null;
  }
}
