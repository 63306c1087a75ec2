/*
 * Binds each view field of the big-image card holder to its view in the item layout, and clears
 * those fields again on unbind. The constructor looks up every id under the given source view and
 * casts the view to the field's type. unbind drops the holder reference first and then nulls each
 * field, so a second unbind finds no holder and fails.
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

public class MainHomeBigImageDelegate$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; null means the bindings are already
   * cleared.
   */
  private MainHomeBigImageDelegate.ViewHolder holder;

  @UiThread
  public MainHomeBigImageDelegate$ViewHolder_ViewBinding(MainHomeBigImageDelegate.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Utils.findRequiredViewAsType fails with an exception naming the field if the id is absent
    // under source or its view has another type, so the layout must hold all thirteen ids bound
    // here.
    holder.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    holder.ivBottomBg = Utils.findRequiredViewAsType(source, R.id.iv_bottom_bg, "field 'ivBottomBg'", ImageView.class);
    holder.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundWithWaterImageView.class);
    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", StrokeTextView.class);
    holder.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    holder.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    holder.tvStartOne = Utils.findRequiredViewAsType(source, R.id.tv_start_one, "field 'tvStartOne'", SwGameListBtn.class);
    holder.llDesTab = Utils.findRequiredViewAsType(source, R.id.ll_des_tab, "field 'llDesTab'", LinearLayout.class);
    holder.ivPhraseBottom = Utils.findRequiredViewAsType(source, R.id.iv_phrase_bottom, "field 'ivPhraseBottom'", ImageView.class);
    holder.ivQuotation = Utils.findRequiredViewAsType(source, R.id.iv_quotation, "field 'ivQuotation'", ImageView.class);
    holder.tvPhrase = Utils.findRequiredViewAsType(source, R.id.tv_phrase, "field 'tvPhrase'", StrokeTextView.class);
    holder.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    holder.groupPhrase = Utils.findRequiredViewAsType(source, R.id.group_phrase, "field 'groupPhrase'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHomeBigImageDelegate.ViewHolder holder = this.holder;
    // Guards against a second unbind once the reference has been reset below.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that any later unbind call hits the check above.
    this.holder = null;

    holder.ivCover = null;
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
    holder.tvTag = null;
    holder.groupPhrase = null;
  }
}
