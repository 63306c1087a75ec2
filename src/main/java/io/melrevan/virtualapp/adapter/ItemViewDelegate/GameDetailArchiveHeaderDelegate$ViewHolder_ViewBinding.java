/*
 * Binds the archive list header's three StrokeTextViews, namely the entry button and the two order
 * toggles, to the holder by their layout ids, and sets them to null on unbind. The holder field is
 * cleared by the first unbind, so a second unbind throws IllegalStateException.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.StrokeTextView;

public class GameDetailArchiveHeaderDelegate$ViewHolder_ViewBinding implements Unbinder {
  private GameDetailArchiveHeaderDelegate.ViewHolder holder;

  @UiThread
  public GameDetailArchiveHeaderDelegate$ViewHolder_ViewBinding(
      GameDetailArchiveHeaderDelegate.ViewHolder holder, View source) {
    this.holder = holder;

    holder.tvEntryArchive =
        Utils.findRequiredViewAsType(source, R.id.tv_entry_archive, "field 'tvEntryArchive'", StrokeTextView.class);
    // The zhengxu id fills tvHotOrder and the daoxu id fills tvNewOrder; swapping them would
    // invert which toggle the delegate marks as selected.
    holder.tvHotOrder =
        Utils.findRequiredViewAsType(
            source,
            R.id.header_detailComment_text_order_zhengxu,
            "field 'tvHotOrder'",
            StrokeTextView.class);
    holder.tvNewOrder =
        Utils.findRequiredViewAsType(
            source,
            R.id.header_detailComment_text_order_daoxu,
            "field 'tvNewOrder'",
            StrokeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDetailArchiveHeaderDelegate.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvEntryArchive = null;
    holder.tvHotOrder = null;
    holder.tvNewOrder = null;
  }
}
