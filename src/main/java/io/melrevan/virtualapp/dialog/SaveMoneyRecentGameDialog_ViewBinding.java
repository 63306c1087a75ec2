/*
 * Binds the title, grid and cancel views of SaveMoneyRecentGameDialog into its fields by id, and
 * clears them on unbind.
 */
package io.melrevan.virtualapp.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.StrokeTextView;

public class SaveMoneyRecentGameDialog_ViewBinding implements Unbinder {
    private SaveMoneyRecentGameDialog target;

    @UiThread
    public SaveMoneyRecentGameDialog_ViewBinding(SaveMoneyRecentGameDialog target, View source) {
        this.target = target;
        // A missing id, or a view of another class, throws with the quoted field name in the
        // message, so the layout must provide all three.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", StrokeTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", StrokeTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SaveMoneyRecentGameDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any second unbind throw the IllegalStateException above.
        this.target = null;
        target.tvTitle = null;
        target.recyclerView = null;
        target.tvCancel = null;
    }
}
