/*
 * Wires the five child views of one clear-cache list row into a
 * ClearGameCacheViewDelegate.ViewHolder and later releases them. ButterKnife.bind in the holder's
 * constructor finds this class from the holder's class name and runs the constructor, which fills
 * each field from the row view; unbind undoes that once.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.CircleProgressImageView;

public class ClearGameCacheViewDelegate$ViewHolder_ViewBinding implements Unbinder {
    private ClearGameCacheViewDelegate.ViewHolder holder;


    /**
     * Each lookup throws an IllegalStateException quoting the field when the id is missing from
     * the inflated layout or holds a different view type, so the layout and the field types must
     * change together.
     */
    @UiThread
    public ClearGameCacheViewDelegate$ViewHolder_ViewBinding(ClearGameCacheViewDelegate.ViewHolder holder, View source) {
        this.holder = holder;

        holder.gameIcon = Utils.findRequiredViewAsType(source, R.id.game_icon, "field 'gameIcon'", CircleProgressImageView.class);
        holder.clearCacheGameName = Utils.findRequiredViewAsType(source, R.id.clear_cache_game_name, "field 'clearCacheGameName'", TextView.class);
        holder.clearCacheOccurSize = Utils.findRequiredViewAsType(source, R.id.clear_cache_occur_size, "field 'clearCacheOccurSize'", TextView.class);
        holder.checkboxGameApkPackage = Utils.findRequiredViewAsType(source, R.id.checkbox_game_apk_package, "field 'checkboxGameApkPackage'", CheckBox.class);
        holder.checkboxGameData = Utils.findRequiredViewAsType(source, R.id.checkbox_game_data, "field 'checkboxGameData'", CheckBox.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ClearGameCacheViewDelegate.ViewHolder holder = this.holder;
        // A second call fails here; clearing this.holder before the fields means every later call
        // takes this branch.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.gameIcon = null;
        holder.clearCacheGameName = null;
        holder.clearCacheOccurSize = null;
        holder.checkboxGameApkPackage = null;
        holder.checkboxGameData = null;
    }
}
