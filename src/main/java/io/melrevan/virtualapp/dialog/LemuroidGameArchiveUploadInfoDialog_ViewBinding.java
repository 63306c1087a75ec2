/*
 * Butter Knife view binding for LemuroidGameArchiveUploadInfoDialog: the constructor looks up each
 * of the eight annotated views in the inflated source by id and assigns it to the matching dialog
 * field, and unbind sets them back to null. It runs on the UI thread once the layout exists, and
 * unbind may be called once per binding.
 */
package io.melrevan.virtualapp.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.StrokeTextView;

public class LemuroidGameArchiveUploadInfoDialog_ViewBinding implements Unbinder {
    private LemuroidGameArchiveUploadInfoDialog target;

    @UiThread
    public LemuroidGameArchiveUploadInfoDialog_ViewBinding(LemuroidGameArchiveUploadInfoDialog target, View source) {
        this.target = target;

        // Each lookup is required and typed: a missing id or a view of another class fails here,
        // with the quoted field name in the message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", StrokeTextView.class);
        target.tvArchiveName = Utils.findRequiredViewAsType(source, R.id.tv_archive_name, "field 'tvArchiveName'", TextView.class);
        target.etArchiveName = Utils.findRequiredViewAsType(source, R.id.et_archive_name, "field 'etArchiveName'", EditText.class);
        target.tvArchiveTime = Utils.findRequiredViewAsType(source, R.id.tv_archive_time, "field 'tvArchiveTime'", TextView.class);
        target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tvUpload'", StrokeTextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.ckbPublic = Utils.findRequiredViewAsType(source, R.id.ckb_public, "field 'ckbPublic'", CheckBox.class);
        target.tvPublic = Utils.findRequiredViewAsType(source, R.id.tv_public, "field 'tvPublic'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LemuroidGameArchiveUploadInfoDialog target = this.target;
        // Because target is cleared on the first unbind, a second call finds null and throws
        // instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.tvArchiveName = null;
        target.etArchiveName = null;
        target.tvArchiveTime = null;
        target.tvUpload = null;
        target.ivClose = null;
        target.ckbPublic = null;
        target.tvPublic = null;
    }
}
