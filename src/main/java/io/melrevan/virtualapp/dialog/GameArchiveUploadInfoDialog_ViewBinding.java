/*
 * Binds the upload dialog's eight views for Butter Knife. The constructor looks up each view by id
 * in the inflated source, including the public checkbox and its label, and stores it in the
 * dialog's matching field. findRequiredViewAsType throws if a view is missing or has another type,
 * naming the field in its message, so the layout must contain all eight ids. unbind nulls every
 * field and clears target first, so a second call throws.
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

public class GameArchiveUploadInfoDialog_ViewBinding implements Unbinder {
    /**
     * Holds the dialog until unbind runs, and is null afterwards.
     */
    private GameArchiveUploadInfoDialog target;

    @UiThread
    public GameArchiveUploadInfoDialog_ViewBinding(GameArchiveUploadInfoDialog target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", StrokeTextView.class);
        target.tvArchiveName = Utils.findRequiredViewAsType(source, R.id.tv_archive_name, "field 'tvArchiveName'", TextView.class);
        target.etArchiveName = Utils.findRequiredViewAsType(source, R.id.et_archive_name, "field 'etArchiveName'", EditText.class);
        target.tvArchiveTime = Utils.findRequiredViewAsType(source, R.id.tv_archive_time, "field 'tvArchiveTime'", TextView.class);
        target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tvUpload'", StrokeTextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        // The checkbox and its label are bound like the other views, even though onViewCreated may
        // hide them.
        target.ckbPublic = Utils.findRequiredViewAsType(source, R.id.ckb_public, "field 'ckbPublic'", CheckBox.class);
        target.tvPublic = Utils.findRequiredViewAsType(source, R.id.tv_public, "field 'tvPublic'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameArchiveUploadInfoDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
