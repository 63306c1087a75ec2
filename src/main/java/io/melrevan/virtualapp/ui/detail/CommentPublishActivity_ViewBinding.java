/*
 * Binds the views of the comment-publish screen into fields of CommentPublishActivity, and clears
 * them again. Each constructor looks up twelve views by resource id under a root view. unbind
 * nulls the same twelve fields, so the activity no longer holds those views, and it may be called
 * only once per binding.
 */
package io.melrevan.virtualapp.ui.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.TitleBarTransparentView;

public class CommentPublishActivity_ViewBinding implements Unbinder
{
    /**
     * The activity whose fields were filled. It is set to null on unbind and also marks that the
     * bindings are already cleared.
     */
    private CommentPublishActivity target;
    
    /**
     * Uses the window's decor view as the root, so every id is searched across the whole activity
     * window.
     */
    @UiThread
    public CommentPublishActivity_ViewBinding(final CommentPublishActivity target) {
        this(target, target.getWindow().getDecorView());
    }
    
    @Override
    @CallSuper
    public void unbind() {
        final CommentPublishActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the binding itself stops referencing the activity.
        this.target = null;
        target.viewTitle = null;
        target.mContentEditText = null;
        target.mContentEditTextLength = null;
        target.mMediaContainer = null;
        target.mFaceContainer = null;
        target.mFaceIv = null;
        target.mPicBtn = null;
        target.mNestedScrollView = null;
        target.mPicsRv = null;
        target.rlContent = null;
        target.ivGameIcon = null;
        target.tvGameName = null;
    }
    
    /**
     * Each lookup casts to the declared type. If an id is missing under view,
     * findRequiredViewAsType throws with the quoted field name in the message, so the layout must
     * contain all twelve ids.
     */
    @UiThread
    public CommentPublishActivity_ViewBinding(final CommentPublishActivity target, final View view) {
        this.target = target;
        target.viewTitle = Utils.findRequiredViewAsType(view, R.id.view_title, "field 'viewTitle'", TitleBarTransparentView.class);
        target.mContentEditText = Utils.findRequiredViewAsType(view, R.id.et_content, "field 'mContentEditText'", EditText.class);
        target.mContentEditTextLength = Utils.findRequiredViewAsType(view, R.id.tv_content_length, "field 'mContentEditTextLength'", TextView.class);
        target.mMediaContainer = Utils.findRequiredViewAsType(view, R.id.ll_media, "field 'mMediaContainer'", LinearLayout.class);
        target.mFaceContainer = Utils.findRequiredViewAsType(view, R.id.face_container, "field 'mFaceContainer'", FrameLayout.class);
        target.mFaceIv = Utils.findRequiredViewAsType(view, R.id.iv_face, "field 'mFaceIv'", ImageView.class);
        target.mPicBtn = Utils.findRequiredViewAsType(view, R.id.iv_pic, "field 'mPicBtn'", ImageView.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(view, R.id.nestedScrollview, "field 'mNestedScrollView'", NestedScrollView.class);
        target.mPicsRv = Utils.findRequiredViewAsType(view, R.id.rv_pics, "field 'mPicsRv'", RecyclerView.class);
        target.rlContent = Utils.findRequiredViewAsType(view, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        target.ivGameIcon = Utils.findRequiredViewAsType(view, R.id.iv_game_icon, "field 'ivGameIcon'", ImageView.class);
        target.tvGameName = Utils.findRequiredViewAsType(view, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    }
}
