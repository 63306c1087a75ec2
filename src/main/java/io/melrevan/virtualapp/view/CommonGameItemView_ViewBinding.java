/*
 * Binding class that ButterKnife uses for CommonGameItemView. The constructor finds each view by
 * id under the source and stores it in the card's fields, and unbind sets those fields back to
 * null. findRequiredViewAsType throws when an id is missing or has another type, so the layout
 * must contain all six views.
 */
package io.melrevan.virtualapp.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class CommonGameItemView_ViewBinding implements Unbinder {
    private CommonGameItemView target;

    @UiThread
    public CommonGameItemView_ViewBinding(CommonGameItemView target) {
        // The one-argument form searches the card itself, which matches the attached inflation in
        // CommonGameItemView.
        this(target, target);
    }

    @UiThread
    public CommonGameItemView_ViewBinding(CommonGameItemView target, View source) {
        this.target = target;

        target.ivAvatar = Utils.findRequiredViewAsType(source,
                R.id.iv_avatar, "field 'ivAvatar'", RoundWithWaterImageView.class);
        target.tvGameName = Utils.findRequiredViewAsType(source,
                R.id.tv_game_name, "field 'tvGameName'", StrokeTextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source,
                R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvPlayTime = Utils.findRequiredViewAsType(source,
                R.id.tv_play_all_time, "field 'tvPlayTime'", TextView.class);
        target.llTabContainerThree = Utils.findRequiredViewAsType(source,
                R.id.ll_tab_container_three, "field 'llTabContainerThree'", LinearLayout.class);
        target.tvStart = Utils.findRequiredViewAsType(source,
                R.id.tv_start, "field 'tvStart'", SwGameListBtn.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonGameItemView target = this.target;
        // Clearing target first makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatar = null;
        target.tvGameName = null;
        target.tvScore = null;
        target.tvPlayTime = null;
        target.llTabContainerThree = null;
        target.tvStart = null;
    }
}
