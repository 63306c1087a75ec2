/*
 * Binds the container FrameLayout of GameMenuCreateExplainActivity so the activity can place its
 * fragment in it, and clears that field on unbind. The id comes from com.melrevan.base.R, the same
 * R class the activity's annotation uses.
 */
package io.melrevan.virtualapp.ui.gamemenu;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrevan.base.R;

public class GameMenuCreateExplainActivity_ViewBinding implements Unbinder {
    private GameMenuCreateExplainActivity target;

    @UiThread
    public GameMenuCreateExplainActivity_ViewBinding(GameMenuCreateExplainActivity target) {
        // With no root given, the window's decor view is searched, so setContentView must have run
        // before this constructor.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GameMenuCreateExplainActivity_ViewBinding(GameMenuCreateExplainActivity target, View source) {
        this.target = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameMenuCreateExplainActivity target = this.target;
        // A second unbind throws because the first one dropped the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.container = null;
    }
}
