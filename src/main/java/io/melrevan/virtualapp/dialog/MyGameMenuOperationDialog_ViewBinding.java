/*
 * Butter Knife binding for MyGameMenuOperationDialog: for each of the three text views it finds
 * the required view, casts it into the dialog field, keeps its own reference to the view and
 * installs a click listener that calls the dialog's onViewClicked. unbind clears the dialog fields
 * and detaches those listeners, which is why the views are kept here as well as on the dialog.
 */
package io.melrevan.virtualapp.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class MyGameMenuOperationDialog_ViewBinding implements Unbinder {
    private MyGameMenuOperationDialog target;

    private View editView;
    private View deleteView;
    private View cancelView;

    @UiThread
    public MyGameMenuOperationDialog_ViewBinding(final MyGameMenuOperationDialog target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
        target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        editView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before forwarding. The anonymous
        // listener holds the final target, so it keeps the dialog reachable until unbind removes
        // it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // The local view variable is reused for each lookup; the field name in the message tells
        // which lookup failed.
        view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onViewClicked'");
        target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });


    }

    @Override
    @CallSuper
    public void unbind() {
        MyGameMenuOperationDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvEdit = null;
        target.tvDel = null;
        target.tvCancel = null;

        // Listeners are removed before the references are dropped, so the views no longer point
        // back at the dialog.
        editView.setOnClickListener(null);
        editView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
