/*
 * Butter Knife binding for CombinedDetailActivity. The constructors look up each view by id in the
 * given root and assign it to the matching field of the activity, and unbind sets those fields
 * back to null. findRequiredViewAsType throws an exception that names the field when an id is
 * missing or the view has the wrong type, so the layout must contain all sixteen views. The
 * binding keeps a reference to the activity until unbind, which may run only once.
 */
package io.melrevan.virtualapp.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;
import com.makeramen.roundedimageview.RoundedImageView;

import io.melrevan.virtualapp.view.CircleProgressImageView;
import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.ExpandableTextView;
import io.melrevan.virtualapp.view.StrokeTextView;

public class CombinedDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also uses it to detect a second call.
   */
  private CombinedDetailActivity target;

  @UiThread
  public CombinedDetailActivity_ViewBinding(CombinedDetailActivity target) {
    // Searches from the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CombinedDetailActivity_ViewBinding(CombinedDetailActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivGameIcon = Utils.findRequiredViewAsType(source, R.id.iv_game_icon, "field 'ivGameIcon'", CircleProgressImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", StrokeTextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", RoundedImageView.class);
    target.tvUpName = Utils.findRequiredViewAsType(source, R.id.tv_up_name, "field 'tvUpName'", TextView.class);
    // Field tvUpTab is bound to the id up_tab, which has no tv_ prefix.
    target.tvUpTab = Utils.findRequiredViewAsType(source, R.id.up_tab, "field 'tvUpTab'", TextView.class);
    target.tvUpTabOrigin = Utils.findRequiredViewAsType(source, R.id.tv_up_tab_origin, "field 'tvUpTabOrigin'", TextView.class);
    target.tvGameDes = Utils.findRequiredViewAsType(source, R.id.tv_game_des, "field 'tvGameDes'", ExpandableTextView.class);
    target.tvPermissionDes = Utils.findRequiredViewAsType(source, R.id.tv_permission_des, "field 'tvPermissionDes'", StrokeTextView.class);
    target.tvPrivacyDes = Utils.findRequiredViewAsType(source, R.id.tv_privacy_des, "field 'tvPrivacyDes'", StrokeTextView.class);
    target.tvResource = Utils.findRequiredViewAsType(source, R.id.tv_resource, "field 'tvResource'", StrokeTextView.class);
    // Field rvGameImage is bound to the generic recyclerView id.
    target.rvGameImage = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvGameImage'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.defaultLoading_view, "field 'mLoadingView'", DefaultLoadingView.class);
    target.ivDivider3 = Utils.findRequiredViewAsType(source, R.id.iv_divider_3, "field 'ivDivider3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CombinedDetailActivity target = this.target;
    // Throws on a second call; on the first call it drops the activity reference and then nulls
    // every bound field, so the activity no longer holds its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivGameIcon = null;
    target.tvName = null;
    target.tvVersion = null;
    target.tvSize = null;
    target.ivHeader = null;
    target.tvUpName = null;
    target.tvUpTab = null;
    target.tvUpTabOrigin = null;
    target.tvGameDes = null;
    target.tvPermissionDes = null;
    target.tvPrivacyDes = null;
    target.tvResource = null;
    target.rvGameImage = null;
    target.mLoadingView = null;
    target.ivDivider3 = null;
  }
}
