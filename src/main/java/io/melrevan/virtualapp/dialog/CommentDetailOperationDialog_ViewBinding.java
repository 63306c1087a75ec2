/*
 * Binds CommentDetailOperationDialog's five views by id and routes clicks on reply, report, delete
 * and cancel to its onViewClicked. Each clickable view is kept in a private field so unbind can
 * remove its listener; the divider gets no listener. The listeners are DebouncingOnClickListener
 * instances, which drop rapid repeat clicks, so a quick double tap fires a single action.
 */
package io.melrevan.virtualapp.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.StrokeTextView;

public class CommentDetailOperationDialog_ViewBinding implements Unbinder {
    private CommentDetailOperationDialog target;

    @UiThread
    public CommentDetailOperationDialog_ViewBinding(final CommentDetailOperationDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and castView then checks the type before
        // the field is assigned. The same View is reused to attach the listener.
        view = Utils.findRequiredView(source, R.id.tv_reply, "field 'tvReply' and method 'onViewClicked'");
        target.tvReply = Utils.castView(view, R.id.tv_reply, "field 'tvReply'", StrokeTextView.class);
        replyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is final so this anonymous listener can call back into the dialog.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport' and method 'onViewClicked'");
        target.tvReport = Utils.castView(view, R.id.tv_report, "field 'tvReport'", StrokeTextView.class);
        reportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onViewClicked'");
        target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", StrokeTextView.class);
        delView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.delDividerView = Utils.findRequiredView(source, R.id.view_divider, "field 'delDividerView'");
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", StrokeTextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * These four fields hold the clickable views only so unbind can detach their listeners; they
     * are null after unbind.
     */
    private View replyView;

    private View cancelView;

    private View delView;

    private View reportView;

    @Override
    @CallSuper
    public void unbind() {
        CommentDetailOperationDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvReply = null;
        target.tvReport = null;
        target.tvDel = null;
        target.delDividerView = null;
        target.tvCancel = null;

        // The fields are nulled first, then each stored view's listener is removed so the views
        // stop referencing the dialog through the callbacks. A second unbind throws because target
        // is already cleared.
        replyView.setOnClickListener(null);
        replyView = null;

        reportView.setOnClickListener(null);
        reportView = null;

        delView.setOnClickListener(null);
        delView = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
