/*
 * Connects a MainLemuroidGoldAreaDelegate.ViewHolder to its layout by looking up two views by
 * resource id, and unbind() clears both holder fields and its own target.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class MainLemuroidGoldAreaDelegate$ViewHolder_ViewBinding implements Unbinder {
    private MainLemuroidGoldAreaDelegate.ViewHolder target;

    @UiThread
    public MainLemuroidGoldAreaDelegate$ViewHolder_ViewBinding(MainLemuroidGoldAreaDelegate.ViewHolder target,
                                                               View source) {
        this.target = target;

        // The cover field is read from the video_view id. Each lookup throws IllegalStateException
        // if the id is absent or the view has another type.
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'ivCover'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainLemuroidGoldAreaDelegate.ViewHolder target = this.target;
        if(target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a second unbind() throw above.
        this.target = null;

        target.ivCover = null;
        target.tvName = null;
    }
}
