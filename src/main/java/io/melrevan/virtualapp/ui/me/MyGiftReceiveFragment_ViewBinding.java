/*
 * ButterKnife binding for MyGiftReceiveFragment's one RecyclerView. The constructor finds R.id.rv
 * in the inflated view and throws if it is missing or not a RecyclerView. unbind nulls the field
 * and throws IllegalStateException on a second call.
 */
package io.melrevan.virtualapp.ui.me;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class MyGiftReceiveFragment_ViewBinding implements Unbinder {
    private MyGiftReceiveFragment target;

    @UiThread
    public MyGiftReceiveFragment_ViewBinding(MyGiftReceiveFragment target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyGiftReceiveFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rv = null;
    }
}
