/*
 * Fills and clears the eight view fields of a GameMenuDetailCardDelegate.ViewHolder from the card
 * layout. The constructor looks up each id under the source view and casts it to the field's type,
 * including the StrokeTextView and SwGameListBtn custom views. unbind sets those fields and target
 * to null, and it refuses a second call.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.StrokeTextView;
import io.melrevan.virtualapp.view.SwGameListBtn;

public class GameMenuDetailCardDelegate$ViewHolder_ViewBinding implements Unbinder {
    private GameMenuDetailCardDelegate.ViewHolder target;

    @UiThread
    public GameMenuDetailCardDelegate$ViewHolder_ViewBinding(GameMenuDetailCardDelegate.ViewHolder target, View source) {
        this.target = target;

        target.ivIconOne = Utils.findRequiredViewAsType(source, R.id.iv_icon_one, "field 'ivIconOne'", ImageView.class);
        // The id iv_game_icon_waterMark is mixed case, and it must match the layout and the
        // BindView annotation exactly.
        target.ivWaterMark = Utils.findRequiredViewAsType(source, R.id.iv_game_icon_waterMark, "field 'ivWaterMark'", ImageView.class);
        target.tvGameNameOne = Utils.findRequiredViewAsType(source, R.id.tv_game_name_one, "field 'tvGameNameOne'", StrokeTextView.class);
        target.tvScoreOne = Utils.findRequiredViewAsType(source, R.id.tv_score_one, "field 'tvScoreOne'", TextView.class);
        target.llTabContainerOne = Utils.findRequiredViewAsType(source, R.id.ll_tab_container_one, "field 'llTabContainerOne'", LinearLayout.class);
        target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
        // tvStartOne is typed SwGameListBtn, so the view under tv_start_one must be of that class
        // or the lookup throws.
        target.tvStartOne = Utils.findRequiredViewAsType(source, R.id.tv_start_one, "field 'tvStartOne'", SwGameListBtn.class);
        target.ivOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'ivOpen'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameMenuDetailCardDelegate.ViewHolder target = this.target;
        // Blocks a repeated unbind, since target is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIconOne = null;
        target.ivWaterMark = null;
        target.tvGameNameOne = null;
        target.tvScoreOne = null;
        target.llTabContainerOne = null;
        target.tvIntroduction = null;
        target.tvStartOne = null;
        target.ivOpen = null;
    }
}
