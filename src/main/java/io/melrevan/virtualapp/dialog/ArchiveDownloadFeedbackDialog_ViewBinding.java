/*
 * Binds the seven views of ArchiveDownloadFeedbackDialog from the inflated layout into its fields
 * by id, checking each view's class along the way. A missing id or a wrong view class makes the
 * lookup fail. No listeners are set here, because the dialog wires close, copy and commit itself
 * in onViewCreated. unbind nulls every field and throws if it is called a second time.
 */
package io.melrevan.virtualapp.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.StrokeTextView;

public class ArchiveDownloadFeedbackDialog_ViewBinding implements Unbinder {
    private ArchiveDownloadFeedbackDialog target;

    /**
     * Must run on the UI thread after the layout is inflated and before any of these fields are
     * read.
     */
    @UiThread
    public ArchiveDownloadFeedbackDialog_ViewBinding(ArchiveDownloadFeedbackDialog target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", StrokeTextView.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.group, "field 'mRadioGroup'", RadioGroup.class);
        target.etDes = Utils.findRequiredViewAsType(source, R.id.et_des, "field 'etDes'", EditText.class);
        target.tvQqGuide = Utils.findRequiredViewAsType(source, R.id.tv_qq_guide, "field 'tvQqGuide'", TextView.class);
        target.tvCopyQq = Utils.findRequiredViewAsType(source, R.id.tv_copy_qq, "field 'tvCopyQq'", TextView.class);
        target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArchiveDownloadFeedbackDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a repeated unbind throw instead of clearing again.
        this.target = null;

        // Drops the dialog's references to the views so the view tree is no longer held through
        // these fields.
        target.tvTitle = null;
        target.mRadioGroup = null;
        target.etDes = null;
        target.tvQqGuide = null;
        target.tvCopyQq = null;
        target.btnCommit = null;
        target.ivClose = null;
    }
}
