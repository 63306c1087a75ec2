/*
 * Binds the seven views of SearchFeedbackDialog into its fields by id and releases them on unbind.
 * No click listeners are set here, because the dialog attaches its own.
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

public class SearchFeedbackDialog_ViewBinding implements Unbinder {
    private SearchFeedbackDialog target;

    @UiThread
    public SearchFeedbackDialog_ViewBinding(SearchFeedbackDialog target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent from source or the view is not of the given
        // class, with the quoted field name in the message. The layout must therefore contain all
        // seven ids.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
        target.etGameName = Utils.findRequiredViewAsType(source, R.id.et_game_name, "field 'etGameName'", EditText.class);
        target.tvGameVersion = Utils.findRequiredViewAsType(source, R.id.tv_game_version, "field 'tvGameVersion'", TextView.class);
        target.etGameVersion = Utils.findRequiredViewAsType(source, R.id.et_game_version, "field 'etGameVersion'", EditText.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local and nulling the field before clearing the views means a
        // repeat call hits the IllegalStateException instead of clearing twice.
        SearchFeedbackDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvTitle = null;
        target.tvGameName = null;
        target.etGameName = null;
        target.tvGameVersion = null;
        target.etGameVersion = null;
        target.tvConfirm = null;
        target.ivClose = null;
    }
}
