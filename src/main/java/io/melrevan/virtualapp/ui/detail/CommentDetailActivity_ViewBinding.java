/*
 * Finds the comment-detail screen's views in a root view and stores them in the activity's fields,
 * then clears those fields on unbind. The one-argument constructor passes the window's decor view
 * as the root to the two-argument one. That constructor looks up each view with
 * Utils.findRequiredViewAsType, so a missing id or wrong view type fails at bind time. The
 * activity reference is the binding's only state, and unbind clears it, so each binding supports
 * exactly one unbind call.
 */
package io.melrevan.virtualapp.ui.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.StrokeTextView;
import io.melrevan.virtualapp.view.TitleBarTransparentView;

public class CommentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fields; null means the bindings were already cleared.
   */
  private CommentDetailActivity target;

  @UiThread
  public CommentDetailActivity_ViewBinding(CommentDetailActivity target) {
    // The decor view is the window's top view, so the whole activity layout is searched; the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentDetailActivity_ViewBinding(CommentDetailActivity target, View source) {
    this.target = target;

    // The quoted string only names the field in the error raised when the id is absent or the view
    // has another type.
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TitleBarTransparentView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.defaultLoading_view, "field 'mLoadingView'", DefaultLoadingView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.detailCommentEditReply = Utils.findRequiredViewAsType(source, R.id.detail_comment_edit_reply, "field 'detailCommentEditReply'", EditText.class);
    target.detailCommentTextSubmit = Utils.findRequiredViewAsType(source, R.id.detail_comment_text_submit, "field 'detailCommentTextSubmit'", StrokeTextView.class);
    target.detailCommentBottom = Utils.findRequiredViewAsType(source, R.id.detail_comment_bottom, "field 'detailCommentBottom'", RelativeLayout.class);
    target.mImgSelectRv = Utils.findRequiredViewAsType(source, R.id.rv_select_img, "field 'mImgSelectRv'", RecyclerView.class);
    target.mIvImgSelect = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvImgSelect'", ImageView.class);
    target.mIvFaceSelect = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'mIvFaceSelect'", ImageView.class);
    target.mIvPaint = Utils.findRequiredViewAsType(source, R.id.iv_paint, "field 'mIvPaint'", ImageView.class);
    target.mFaceContainer = Utils.findRequiredViewAsType(source, R.id.face_container, "field 'mFaceContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this first makes a second unbind throw at the check above instead of clearing again.
    this.target = null;

    // Releases the activity's references to each bound view so they are not held after unbind.
    target.viewTitle = null;
    target.mLoadingView = null;
    target.recyclerView = null;
    target.detailCommentEditReply = null;
    target.detailCommentTextSubmit = null;
    target.detailCommentBottom = null;
    target.mImgSelectRv = null;
    target.mIvImgSelect = null;
    target.mIvFaceSelect = null;
    target.mIvPaint = null;
    target.mFaceContainer = null;
  }
}
