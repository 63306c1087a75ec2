/*
 * Binds the comment list and the loading view of GameCommentFragment from the fragment's root
 * view, and nulls both on unbind. A lookup fails with an exception naming the field if either id
 * is missing from the layout.
 */
package io.melrevan.virtualapp.ui.detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.DefaultLoadingView;

public class GameCommentFragment_ViewBinding implements Unbinder
{
    private GameCommentFragment target;
    
    @UiThread
    public GameCommentFragment_ViewBinding(final GameCommentFragment target, final View view) {
        this.target = target;
        target.rvComment = Utils.findRequiredViewAsType(view, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(view, R.id.defaultLoading_view, "field 'mLoadingView'", DefaultLoadingView.class);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        // A repeated unbind throws because target is already null, and target is cleared before
        // the two fields.
        final GameCommentFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rvComment = null;
        target.mLoadingView = null;
    }
}
