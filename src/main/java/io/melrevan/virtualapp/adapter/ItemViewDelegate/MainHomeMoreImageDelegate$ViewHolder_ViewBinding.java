/*
 * Connects each view field of MainHomeMoreImageDelegate.ViewHolder to the view with the matching
 * id under a root view, and later releases those references. The constructor fills all thirteen
 * fields in one pass. unbind clears them and may run only once for each binding object.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.RoundRecyclerView;
import io.melrevan.virtualapp.view.RoundWithWaterImageView;
import io.melrevan.virtualapp.view.StrokeTextView;
import io.melrevan.virtualapp.view.SwGameListBtn;

public class MainHomeMoreImageDelegate$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled; it becomes null after unbind, and that null is what marks
   * this binding as used up.
   */
  private MainHomeMoreImageDelegate.ViewHolder holder;

  @UiThread
  public MainHomeMoreImageDelegate$ViewHolder_ViewBinding(MainHomeMoreImageDelegate.ViewHolder target,
      View source) {
    // Each lookup below searches source for the id and casts the result to the field's type. The
    // quoted field name only feeds the error raised when a required view is absent or has another
    // type, so a layout missing any of these ids fails here in the constructor rather than at
    // first use.
    this.holder = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RoundRecyclerView.class);
    target.ivBottomBg = Utils.findRequiredViewAsType(source, R.id.iv_bottom_bg, "field 'ivBottomBg'", ImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundWithWaterImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", StrokeTextView.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvStartOne = Utils.findRequiredViewAsType(source, R.id.tv_start_one, "field 'tvStartOne'", SwGameListBtn.class);
    target.llDesTab = Utils.findRequiredViewAsType(source, R.id.ll_des_tab, "field 'llDesTab'", LinearLayout.class);
    target.ivPhraseBottom = Utils.findRequiredViewAsType(source, R.id.iv_phrase_bottom, "field 'ivPhraseBottom'", ImageView.class);
    target.ivQuotation = Utils.findRequiredViewAsType(source, R.id.iv_quotation, "field 'ivQuotation'", ImageView.class);
    target.tvPhrase = Utils.findRequiredViewAsType(source, R.id.tv_phrase, "field 'tvPhrase'", StrokeTextView.class);
    target.groupPhrase = Utils.findRequiredViewAsType(source, R.id.group_phrase, "field 'groupPhrase'", Group.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the field be nulled first, so a second call sees null and throws
    // instead of clearing again.
    MainHomeMoreImageDelegate.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // From here on every view field of the holder is null, so any code that reads them through
    // this holder must not run after unbind.
    holder.recyclerView = null;
    holder.ivBottomBg = null;
    holder.ivIcon = null;
    holder.tvTitle = null;
    holder.llTab = null;
    holder.tvDes = null;
    holder.tvStartOne = null;
    holder.llDesTab = null;
    holder.ivPhraseBottom = null;
    holder.ivQuotation = null;
    holder.tvPhrase = null;
    holder.groupPhrase = null;
    holder.iv2 = null;
  }
}
