/*
 * Fills the view fields of a GameEventDelegate.ViewHolder from its row layout, and clears them
 * again on request. ButterKnife.bind reaches this class by the holder's class name plus
 * "_ViewBinding". The constructor looks up each id under the source view and stores the result in
 * the matching holder field. unbind nulls those same six fields and the held target, and it can be
 * called only once.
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

public class GameEventDelegate$ViewHolder_ViewBinding implements Unbinder {
    private GameEventDelegate.ViewHolder target;

    @UiThread
    public GameEventDelegate$ViewHolder_ViewBinding(GameEventDelegate.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the layout has no view with this id, or if the typed lookups find
        // a view of another class; the quoted text names the field in that error.
        target.ivPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'ivPoint'", ImageView.class);
        // The two dividers are fetched as plain View, so no type check applies to them.
        target.ivTopDivider = Utils.findRequiredView(source, R.id.iv_top_divider, "field 'ivTopDivider'");
        target.ivContentDivider = Utils.findRequiredView(source, R.id.iv_content_divider, "field 'ivContentDivider'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTab = Utils.findRequiredViewAsType(source, R.id.tv_tab, "field 'tvTab'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameEventDelegate.ViewHolder target = this.target;
        // A second unbind fails here because the first call set target to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPoint = null;
        target.ivTopDivider = null;
        target.ivContentDivider = null;
        target.tvTitle = null;
        target.tvTab = null;
        target.tvContent = null;
    }
}
