/*
 * Connects UpdateApkDialog's @BindView fields to views in its window and routes taps on the start
 * and close views to onViewClicked. The one-argument constructor searches the dialog's decor view;
 * the two-argument form accepts any root view. Each lookup fails with an error naming the field
 * when the id is missing or the view has the wrong type. unbind reverses all of this and may run
 * once.
 */
package io.melrevan.virtualapp.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.StrokeTextView;

public class UpdateApkDialog_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here marks the bindings as already released.
     */
    private UpdateApkDialog target;

    /**
     * Kept so unbind can detach the click listeners it set.
     */
    private View viewClose;
    private View viewStartUpdate;

    @UiThread
    public UpdateApkDialog_ViewBinding(UpdateApkDialog target) {
        // Uses the dialog window's decor view as the search root, so the content view must already
        // be set, as the dialog constructor does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateApkDialog_ViewBinding(final UpdateApkDialog target, View source) {
        this.target = target;

        View view;
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", StrokeTextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_start_update, "field 'tvStartUpdate' and method 'onViewClicked'");
        target.tvStartUpdate = Utils.castView(view, R.id.tv_start_update, "field 'tvStartUpdate'", StrokeTextView.class);
        viewStartUpdate = view;
        // The debouncing listener drops a tap that arrives right after another one, so a quick
        // double tap does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvUpdateTxt = Utils.findRequiredViewAsType(source, R.id.tv_update_txt, "field 'tvUpdateTxt'", StrokeTextView.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", StrokeTextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        // The close view gets the same handler; onViewClicked tells the two views apart by id.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.progressGroup = Utils.findRequiredViewAsType(source, R.id.progress_group, "field 'progressGroup'", Group.class);
    }

    /**
     * Nulls every bound field and detaches both listeners; a second call throws
     * IllegalStateException because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        UpdateApkDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBg = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.tvStartUpdate = null;
        target.tvUpdateTxt = null;
        target.tvProgress = null;
        target.progressBar = null;
        target.ivClose = null;
        target.progressGroup = null;

        viewStartUpdate.setOnClickListener(null);
        viewStartUpdate = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
