/*
 * Looks up the five views of a search mini-game row by id and assigns them to the holder fields:
 * the logo, name, tag container, start button and type badge. Each lookup requires the view to
 * exist and to have the given type, otherwise it throws with the field name. unbind releases the
 * target and every field, and refuses a second call by throwing IllegalStateException.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.RoundWithWaterImageView;
import io.melrevan.virtualapp.view.StrokeTextView;
import io.melrevan.virtualapp.view.SwGameListBtn;

public class SearchQqGameDelegate$ViewHolder_ViewBinding implements Unbinder
{
    /**
     * Held until unbind. Null afterwards, which is how a repeated unbind is detected.
     */
    private SearchQqGameDelegate.ViewHolder target;
    
    @UiThread
    public SearchQqGameDelegate$ViewHolder_ViewBinding(final SearchQqGameDelegate.ViewHolder target, final View view) {
        this.target = target;
        target.ivAvatar = Utils.findRequiredViewAsType(view, R.id.iv_avatar, "field 'ivAvatar'", RoundWithWaterImageView.class);
        target.tvGameName = Utils.findRequiredViewAsType(view, R.id.tv_game_name, "field 'tvGameName'", StrokeTextView.class);
        // The tag row container that the delegate empties and refills with tag labels on each
        // bind.
        target.llTabContainerThree = Utils.findRequiredViewAsType(view, R.id.ll_tab_container_three, "field 'llTabContainerThree'", LinearLayout.class);
        target.tvStart = Utils.findRequiredViewAsType(view, R.id.tv_start, "field 'tvStart'", SwGameListBtn.class);
        target.tvTab = Utils.findRequiredViewAsType(view, R.id.tv_tab, "field 'tvTab'", TextView.class);
    }
    
    @CallSuper
    @Override
    public void unbind() {
        final SearchQqGameDelegate.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the null check catches any later unbind.
        this.target = null;
        target.ivAvatar = null;
        target.tvGameName = null;
        target.llTabContainerThree = null;
        target.tvStart = null;
        target.tvTab = null;
    }
}
