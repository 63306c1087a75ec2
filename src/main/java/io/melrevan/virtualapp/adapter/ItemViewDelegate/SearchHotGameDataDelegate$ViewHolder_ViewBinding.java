/*
 * Fills the name text and icon image fields of a hot-search row holder from views looked up by id,
 * and nulls them on unbind. The ivCover field comes from the iv_icon id. A second unbind throws
 * because the target is already cleared.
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

public class SearchHotGameDataDelegate$ViewHolder_ViewBinding implements Unbinder
{
    private SearchHotGameDataDelegate.ViewHolder target;
    
    @UiThread
    public SearchHotGameDataDelegate$ViewHolder_ViewBinding(final SearchHotGameDataDelegate.ViewHolder target, final View view) {
        this.target = target;
        target.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivCover = Utils.findRequiredViewAsType(view, R.id.iv_icon, "field 'ivCover'", ImageView.class);
    }
    
    @CallSuper
    @Override
    public void unbind() {
        final SearchHotGameDataDelegate.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that any repeated unbind hits the check above.
        this.target = null;
        target.tvName = null;
        target.ivCover = null;
    }
}
