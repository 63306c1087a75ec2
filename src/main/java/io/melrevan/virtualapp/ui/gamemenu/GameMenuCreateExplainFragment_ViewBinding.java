/*
 * Assigns the title bar, text view and loading view of GameMenuCreateExplainFragment from the
 * given root view, and unbind sets all three back to null. Each lookup requires a view of the
 * stated class under that id, so a layout change that removes or retypes one fails when the
 * binding is made.
 */
package io.melrevan.virtualapp.ui.gamemenu;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.TitleBarTransparentView;

public class GameMenuCreateExplainFragment_ViewBinding implements Unbinder {
    private GameMenuCreateExplainFragment target;

    @UiThread
    public GameMenuCreateExplainFragment_ViewBinding(GameMenuCreateExplainFragment target, View source) {
        this.target = target;

        // The quoted field name only feeds the message thrown when the view is missing or of
        // another class.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarTransparentView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.defaultLoadingView = Utils.findRequiredViewAsType(source, R.id.defaultLoading_view, "field 'defaultLoadingView'", DefaultLoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameMenuCreateExplainFragment target = this.target;
        // Unbinding twice throws, because the first call cleared the stored target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBar = null;
        target.tvContent = null;
        target.defaultLoadingView = null;
    }
}
