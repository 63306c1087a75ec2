/*
 * Binds the twelve views of CloudQueueQuitTipDialog's layout by id into the dialog's fields and
 * clears them in unbind. Each lookup uses Utils.findRequiredViewAsType, which throws if the id is
 * absent or the view has another type. The layout must therefore provide the title, tip, four
 * cover images, four labels, and the quit and close buttons. No click listeners are set here; the
 * dialog attaches its own in onViewCreated.
 */
package io.melrevan.virtualapp.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.RoundWithWaterImageView;
import io.melrevan.virtualapp.view.StrokeTextView;

public class CloudQueueQuitTipDialog_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state marks the binding as released.
     */
    private CloudQueueQuitTipDialog target;

    @UiThread
    public CloudQueueQuitTipDialog_ViewBinding(CloudQueueQuitTipDialog target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", StrokeTextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.ivCoverOne = Utils.findRequiredViewAsType(source, R.id.iv_cover_one, "field 'ivCoverOne'", RoundWithWaterImageView.class);
        target.ivCoverTwo = Utils.findRequiredViewAsType(source, R.id.iv_cover_two, "field 'ivCoverTwo'", RoundWithWaterImageView.class);
        target.ivCoverThree = Utils.findRequiredViewAsType(source, R.id.iv_cover_three, "field 'ivCoverThree'", RoundWithWaterImageView.class);
        target.ivCoverFour = Utils.findRequiredViewAsType(source, R.id.iv_cover_four, "field 'ivCoverFour'", RoundWithWaterImageView.class);
        target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
        target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
        target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
        target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", TextView.class);
        target.tvQuit = Utils.findRequiredViewAsType(source, R.id.tv_quit, "field 'tvQuit'", TextView.class);
        target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    }

    /**
     * Clearing this.target before the fields makes a repeated unbind throw instead of nulling the
     * fields twice. After this call the dialog must not touch these views.
     */
    @Override
    @CallSuper
    public void unbind() {
        CloudQueueQuitTipDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.tvTip = null;
        target.ivCoverOne = null;
        target.ivCoverTwo = null;
        target.ivCoverThree = null;
        target.ivCoverFour = null;
        target.tvOne = null;
        target.tvTwo = null;
        target.tvThree = null;
        target.tvFour = null;
        target.tvQuit = null;
        target.tvClose = null;
    }
}
