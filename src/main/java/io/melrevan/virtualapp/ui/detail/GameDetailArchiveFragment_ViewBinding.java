/*
 * Binds the fragment's three annotated view fields from its inflated layout, and clears them again
 * on unbind. The constructor looks each id up in the source view, and a required view that is
 * missing fails with a message naming the field. unbind nulls all three fields and the stored
 * fragment, so a second call throws IllegalStateException.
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

public class GameDetailArchiveFragment_ViewBinding implements Unbinder {

    private GameDetailArchiveFragment fragment;

    @UiThread
    public GameDetailArchiveFragment_ViewBinding(GameDetailArchiveFragment target, View source) {
        this.fragment = target;

        // The list and loading views are also checked against their declared classes, while the
        // bottom line is taken as a plain View.
        target.rvArchive = Utils.findRequiredViewAsType(source, R.id.rv_archive, "field 'rvArchive'", RecyclerView.class);
        target.mDefaultLoadingView = Utils.findRequiredViewAsType(source, R.id.defaultLoading_view, "field 'mDefaultLoadingView'", DefaultLoadingView.class);
        target.bottomLine = Utils.findRequiredView(source, R.id.v_bottom_line, "field 'bottomLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        GameDetailArchiveFragment f = this.fragment;
        if (f == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.fragment = null;

        f.rvArchive = null;
        f.mDefaultLoadingView = null;
        f.bottomLine = null;
    }
}
