/*
 * Binds the edit dialog's views for Butter Knife. The constructor looks up each of the five views
 * by id in the inflated source and assigns it to the dialog's field, and unbind clears them again.
 * findRequiredViewAsType throws if a view is missing or has another type, naming the field in its
 * message. unbind may run only once: it clears target first, so a second call finds target null
 * and throws.
 */
package io.melrevan.virtualapp.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.StrokeTextView;

public class GameArchiveEditInfoDialog_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run.
     */
    private GameArchiveEditInfoDialog target;

    @UiThread
    public GameArchiveEditInfoDialog_ViewBinding(GameArchiveEditInfoDialog target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", StrokeTextView.class);
        target.etArchiveName = Utils.findRequiredViewAsType(source, R.id.et_archive_name, "field 'etArchiveName'", EditText.class);
        target.tvArchiveTime = Utils.findRequiredViewAsType(source, R.id.tv_archive_time, "field 'tvArchiveTime'", TextView.class);
        target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tvUpload'", StrokeTextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameArchiveEditInfoDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.etArchiveName = null;
        target.tvArchiveTime = null;
        target.tvUpload = null;
        target.ivClose = null;
    }
}
