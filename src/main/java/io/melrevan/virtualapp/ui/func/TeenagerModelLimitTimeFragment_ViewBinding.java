/*
 * Assigns the single RecyclerView of TeenagerModelLimitTimeFragment from the view with id
 * recyclerview and releases it on unbind. The lookup throws if that view is missing or not a
 * RecyclerView. A second unbind throws because target is already null.
 */
package io.melrevan.virtualapp.ui.func;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class TeenagerModelLimitTimeFragment_ViewBinding implements Unbinder {
    private TeenagerModelLimitTimeFragment target;

    @UiThread
    public TeenagerModelLimitTimeFragment_ViewBinding(TeenagerModelLimitTimeFragment target,
            View source) {
        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType(source,
                R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeenagerModelLimitTimeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerview = null;
    }
}
