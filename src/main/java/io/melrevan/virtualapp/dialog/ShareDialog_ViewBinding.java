/*
 * Wires ShareDialog's views. It stores the title, five share icons, five labels and the cancel
 * label in the dialog's fields, and gives the six clickable views listeners that forward to
 * onViewClicked. Each clickable view is also kept in a field of this class so that unbind can
 * remove its listener. Construction happens on the UI thread with the inflated layout as source,
 * and unbind reverses all of this and may run only once.
 */
package io.melrevan.virtualapp.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.melrevan.virtualapp.view.StrokeTextView;

public class ShareDialog_ViewBinding implements Unbinder {
    private ShareDialog target;

    private View qqView;
    private View qqSpaceView;
    private View wxView;
    private View wxSquareView;
    private View shareLinkView;
    private View cancelView;

    @UiThread
    public ShareDialog_ViewBinding(final ShareDialog target, View source) {
        this.target = target;
        // Because of the import, R here is butterknife.R, so title resolves to that id. Every
        // other id is written with the app's fully qualified R.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", StrokeTextView.class);
        View view;
        // findRequiredView fetches the view untyped, so the same reference can get a listener and,
        // through castView, be checked and stored as the field's class. The quoted text names both
        // the field and the method in any missing-view error.
        view = Utils.findRequiredView(source, com.gelaiyun.cloud.R.id.iv_qq, "field 'ivQq' and method 'onViewClicked'");
        target.ivQq = Utils.castView(view, com.gelaiyun.cloud.R.id.iv_qq, "field 'ivQq'", ImageView.class);
        qqView = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until a task
        // posted to the main thread re-enables them, so a quick double tap reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is final in the constructor so that the anonymous listeners can capture
                // it.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, com.gelaiyun.cloud.R.id.iv_qq_space, "field 'ivQqSpace' and method 'onViewClicked'");
        target.ivQqSpace = Utils.castView(view, com.gelaiyun.cloud.R.id.iv_qq_space, "field 'ivQqSpace'", ImageView.class);
        qqSpaceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, com.gelaiyun.cloud.R.id.iv_wx, "field 'ivWx' and method 'onViewClicked'");
        target.ivWx = Utils.castView(view, com.gelaiyun.cloud.R.id.iv_wx, "field 'ivWx'", ImageView.class);
        wxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, com.gelaiyun.cloud.R.id.iv_wx_square, "field 'ivWxSquare' and method 'onViewClicked'");
        target.ivWxSquare = Utils.castView(view, com.gelaiyun.cloud.R.id.iv_wx_square, "field 'ivWxSquare'", ImageView.class);
        wxSquareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, com.gelaiyun.cloud.R.id.iv_share_link, "field 'ivShareLink' and method 'onViewClicked'");
        target.ivShareLink = Utils.castView(view, com.gelaiyun.cloud.R.id.iv_share_link, "field 'ivShareLink'", ImageView.class);
        shareLinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The labels are bound only as fields and get no listener.
        target.tvQq = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.tv_qq, "field 'tvQq'", StrokeTextView.class);
        target.tvQqSpace = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.tv_qq_space, "field 'tvQqSpace'", StrokeTextView.class);
        target.tvWx = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.tv_wx, "field 'tvWx'", StrokeTextView.class);
        target.tvWxSquare = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.tv_wx_square, "field 'tvWxSquare'", StrokeTextView.class);
        target.tvShareLink = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.tv_share_link, "field 'tvShareLink'", StrokeTextView.class);
        view = Utils.findRequiredView(source, com.gelaiyun.cloud.R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, com.gelaiyun.cloud.R.id.tv_cancel, "field 'tvCancel'", StrokeTextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this.target first makes a second call throw above, rather than reaching the
        // view fields that were already nulled.
        this.target = null;
        target.title = null;
        target.ivQq = null;
        target.ivQqSpace = null;
        target.ivWx = null;
        target.ivWxSquare = null;
        target.ivShareLink = null;
        target.tvQq = null;
        target.tvQqSpace = null;
        target.tvWx = null;
        target.tvWxSquare = null;
        target.tvShareLink = null;
        target.tvCancel = null;
        // Removing each listener drops, from the view, the anonymous listener that holds the
        // dialog, and nulling the stored views lets this binding release them.
        qqView.setOnClickListener(null);
        qqView = null;
        qqSpaceView.setOnClickListener(null);
        qqSpaceView = null;
        wxView.setOnClickListener(null);
        wxView = null;
        wxSquareView.setOnClickListener(null);
        wxSquareView = null;
        shareLinkView.setOnClickListener(null);
        shareLinkView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
