/*
 * Binds MsgCenterTypeListActivity's title bar, list, loading view and bottom input-row views with
 * ButterKnife, then clears all six fields in unbind.
 */
package io.melrevan.virtualapp.ui.msgcenter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.TitleBarTransparentView;

public class MsgCenterTypeListActivity_ViewBinding implements Unbinder {
  private MsgCenterTypeListActivity target;

  @UiThread
  public MsgCenterTypeListActivity_ViewBinding(MsgCenterTypeListActivity target) {
    // Defaults the search root to the window's decor view, so the content layout must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgCenterTypeListActivity_ViewBinding(MsgCenterTypeListActivity target, View source) {
    this.target = target;

    target.mTitleBar =
        Utils.findRequiredViewAsType(source, R.id.msg_center_title_bar, "field 'mTitleBar'", TitleBarTransparentView.class);
    target.recyclerView =
        Utils.findRequiredViewAsType(source, R.id.msg_recycler, "field 'recyclerView'", RecyclerView.class);
    target.defaultLoadingView =
        Utils.findRequiredViewAsType(source, R.id.defaultLoading_view, "field 'defaultLoadingView'", DefaultLoadingView.class);
    // publishMsg is taken as a plain View, with no type check; tvSend and editMsgContent below are
    // cast to TextView and EditText.
    target.publishMsg = Utils.findRequiredView(source, R.id.ll_bottom_input, "field 'publishMsg'");
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    // All six ids are required; a missing one throws with that field's name, and the fields after
    // it stay unbound.
    target.editMsgContent =
        Utils.findRequiredViewAsType(source, R.id.edit_msg_content, "field 'editMsgContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgCenterTypeListActivity target = this.target;
    // Throws on a second call, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set back to null so the activity no longer refers to these views.
    target.mTitleBar = null;
    target.recyclerView = null;
    target.defaultLoadingView = null;
    target.publishMsg = null;
    target.tvSend = null;
    target.editMsgContent = null;
  }
}
