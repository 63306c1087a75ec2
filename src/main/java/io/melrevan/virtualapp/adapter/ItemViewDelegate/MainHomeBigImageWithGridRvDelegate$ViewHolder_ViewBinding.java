/*
 * Looks up the six views of the big-image-with-grid card under the source view, stores them in the
 * holder's fields, and nulls them all on unbind. The title field is bound to the id tv_game_name,
 * not a title id.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.RoundWithWaterImageView;
import io.melrevan.virtualapp.view.StrokeTextView;

public class MainHomeBigImageWithGridRvDelegate$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; when it is null, a repeat unbind throws.
   */
  private MainHomeBigImageWithGridRvDelegate.ViewHolder holder;

  @UiThread
  public MainHomeBigImageWithGridRvDelegate$ViewHolder_ViewBinding(
      MainHomeBigImageWithGridRvDelegate.ViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup requires the id to exist under source with a view of the given type, otherwise
    // it fails naming the field.
    holder.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    holder.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundWithWaterImageView.class);
    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvTitle'", StrokeTextView.class);
    holder.tvPhrase = Utils.findRequiredViewAsType(source, R.id.tv_phrase, "field 'tvPhrase'", TextView.class);
    holder.clBigImage = Utils.findRequiredViewAsType(source, R.id.cl_big_image, "field 'clBigImage'", ConstraintLayout.class);
    holder.rvGrid = Utils.findRequiredViewAsType(source, R.id.rv_grid, "field 'rvGrid'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHomeBigImageWithGridRvDelegate.ViewHolder holder = this.holder;
    // Rejects a second unbind once the reference has been cleared.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so the check above catches later calls.
    this.holder = null;

    holder.ivCover = null;
    holder.ivIcon = null;
    holder.tvTitle = null;
    holder.tvPhrase = null;
    holder.clBigImage = null;
    holder.rvGrid = null;
  }
}
