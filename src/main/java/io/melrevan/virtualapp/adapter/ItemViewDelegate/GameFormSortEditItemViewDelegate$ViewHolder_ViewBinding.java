/*
 * Resolves and clears the view fields of a GameFormSortEditItemViewDelegate.ViewHolder. The
 * holder's constructor reaches this class through ButterKnife.bind. The constructor finds each id
 * under the row's root view and stores it, cast to the field's type, in the holder. unbind
 * reverses that by nulling the same eight fields and dropping target, and it works only once.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.CircleProgressImageView;
import io.melrevan.virtualapp.view.StrokeTextView;

public class GameFormSortEditItemViewDelegate$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled; set by the constructor and nulled by unbind, which uses it to
     * detect a repeated call.
     */
    private GameFormSortEditItemViewDelegate.ViewHolder target;

    @UiThread
    public GameFormSortEditItemViewDelegate$ViewHolder_ViewBinding(GameFormSortEditItemViewDelegate.ViewHolder target, View source) {
        this.target = target;

        // Each id must be the same one named in the matching BindView annotation.
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        // com.gelaiyun.cloud.R is the same class as the imported R. The custom types
        // CircleProgressImageView and StrokeTextView are checked here, and the lookup throws,
        // naming the quoted field, if the layout's view is of another class.
        target.ivAvatar = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.iv_avatar, "field 'ivAvatar'", CircleProgressImageView.class);
        target.tvGameName = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.tv_game_name, "field 'tvGameName'", StrokeTextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.tv_score, "field 'tvScore'", TextView.class);
        target.llTabContainerThree = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.ll_tab_container_three, "field 'llTabContainerThree'", LinearLayout.class);
        target.ivZhiding = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.iv_zhiding, "field 'ivZhiding'", ImageView.class);
        target.ivDrag = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.iv_drag, "field 'ivDrag'", ImageView.class);
        target.editGameIntro = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.edit_game_intro, "field 'editGameIntro'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameFormSortEditItemViewDelegate.ViewHolder target = this.target;
        // Throws on a second unbind, since the first one cleared target just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field means the holder no longer keeps the row's views reachable after
        // unbinding.
        target.ivDelete = null;
        target.ivAvatar = null;
        target.tvGameName = null;
        target.tvScore = null;
        target.llTabContainerThree = null;
        target.ivZhiding = null;
        target.ivDrag = null;
        target.editGameIntro = null;
    }
}
