/*
 * Looks up each view the three-image card's ViewHolder needs from the inflated item view, by
 * resource id, and stores it in the holder's fields. unbind later nulls those fields and the
 * stored holder. The constructor must run first, and unbind may run only once, because a second
 * call finds no holder and throws. Each lookup throws an exception that names the field if its
 * view is missing or has another type, so the layout and the holder's field types must stay in
 * step.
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

import io.melrevan.virtualapp.view.RoundWithWaterImageView;
import io.melrevan.virtualapp.view.StrokeTextView;
import io.melrevan.virtualapp.view.SwGameListBtn;

public class MainHomeThreeImageDelegate$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is kept only so unbind can clear it, and unbind sets it to null to
   * mark the bindings as gone.
   */
  private MainHomeThreeImageDelegate.ViewHolder target;

  @UiThread
  public MainHomeThreeImageDelegate$ViewHolder_ViewBinding(MainHomeThreeImageDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // Lookups run in this order on the given root view. The first one that fails stops
    // construction and leaves the later fields unset.
    target.llIvOne = Utils.findRequiredViewAsType(source, R.id.ll_iv_one, "field 'llIvOne'", ImageView.class);
    target.llIvTwo = Utils.findRequiredViewAsType(source, R.id.ll_iv_two, "field 'llIvTwo'", ImageView.class);
    target.llIvThree = Utils.findRequiredViewAsType(source, R.id.ll_iv_three, "field 'llIvThree'", ImageView.class);
    // ivCover is typed as a LinearLayout here and in the holder, so changing that view's type in
    // the layout means changing both places.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", LinearLayout.class);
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
    target.ivCover2 = Utils.findRequiredViewAsType(source, R.id.iv_cover2, "field 'ivCover2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHomeThreeImageDelegate.ViewHolder target = this.target;
    // Guards against a second unbind. The holder reference is cleared just below, so a repeat call
    // ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the holder outlive its views without holding on to them.
    target.llIvOne = null;
    target.llIvTwo = null;
    target.llIvThree = null;
    target.ivCover = null;
    target.ivBottomBg = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.llTab = null;
    target.tvDes = null;
    target.tvStartOne = null;
    target.llDesTab = null;
    target.ivPhraseBottom = null;
    target.ivQuotation = null;
    target.tvPhrase = null;
    target.groupPhrase = null;
    target.ivCover2 = null;
  }
}
