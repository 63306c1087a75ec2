/*
 * Assigns the ten views that SpaceClearSettingFragment declares with @BindView from its inflated
 * layout, and releases them on unbind. Until the constructor runs, those fields are null. Each
 * lookup uses Utils.findRequiredViewAsType, which throws if the id is absent or the view has
 * another type; the quoted field name appears in the message. The two StrokeTextView fields are
 * cast to that custom type, the checkboxes to CheckBox, and the list to RecyclerView.
 */
package io.melrevan.virtualapp.ui.func;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.StrokeTextView;

public class SpaceClearSettingFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind, then null, which is how a repeated unbind is detected.
     */
    private SpaceClearSettingFragment target;

    @UiThread
    public SpaceClearSettingFragment_ViewBinding(SpaceClearSettingFragment target, View source) {
        // Stored before the lookups so that unbind can later reach the same fragment.
        this.target = target;

        target.viewClearContentBg = Utils.findRequiredViewAsType(source,
                R.id.view_clear_content_bg, "field 'viewClearContentBg'", ImageView.class);
        target.tvSpaceClear = Utils.findRequiredViewAsType(source,
                R.id.tv_space_clear, "field 'tvSpaceClear'", StrokeTextView.class);
        target.tvGamePackage = Utils.findRequiredViewAsType(source,
                R.id.tv_game_package, "field 'tvGamePackage'", TextView.class);
        target.tvGameData = Utils.findRequiredViewAsType(source,
                R.id.tv_game_data, "field 'tvGameData'", TextView.class);
        target.checkboxGameApkPackage = Utils.findRequiredViewAsType(source,
                R.id.checkbox_game_apk_package, "field 'checkboxGameApkPackage'", CheckBox.class);
        target.checkboxGameApkData = Utils.findRequiredViewAsType(source,
                R.id.checkbox_game_apk_data, "field 'checkboxGameApkData'", CheckBox.class);
        target.ivClearTimeBg = Utils.findRequiredViewAsType(source,
                R.id.iv_clear_time_bg, "field 'ivClearTimeBg'", ImageView.class);
        target.tvClearTime = Utils.findRequiredViewAsType(source,
                R.id.tv_clear_time, "field 'tvClearTime'", StrokeTextView.class);
        target.ivClearTimeSelect = Utils.findRequiredViewAsType(source,
                R.id.iv_clear_time_select, "field 'ivClearTimeSelect'", ImageView.class);
        // rvClearTime must be bound before the fragment sets its layout manager and adapter on it.
        target.rvClearTime = Utils.findRequiredViewAsType(source,
                R.id.rv_clear_time, "field 'rvClearTime'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Kept in a local so the fields can still be cleared after this.target is nulled.
        SpaceClearSettingFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled first, so a second unbind call throws rather than clearing twice.
        this.target = null;

        // Every bound field is set back to null, in the same order it was assigned.
        target.viewClearContentBg = null;
        target.tvSpaceClear = null;
        target.tvGamePackage = null;
        target.tvGameData = null;
        target.checkboxGameApkPackage = null;
        target.checkboxGameApkData = null;
        target.ivClearTimeBg = null;
        target.tvClearTime = null;
        target.ivClearTimeSelect = null;
        target.rvClearTime = null;
    }
}
