/*
 * Connects a MainNewGameTodayMoreImageDelegate.ViewHolder to its row's views. The constructor
 * finds six children by id, including the nested RoundRecyclerView, and stores them in the holder.
 * The holder's constructor can then set up that list. unbind releases the fields and the stored
 * holder.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.RoundRecyclerView;
import io.melrevan.virtualapp.view.RoundWithWaterImageView;
import io.melrevan.virtualapp.view.SwGameListBtn;

public class MainNewGameTodayMoreImageDelegate$ViewHolder_ViewBinding implements Unbinder {
  private MainNewGameTodayMoreImageDelegate.ViewHolder holder;

  @UiThread
  public MainNewGameTodayMoreImageDelegate$ViewHolder_ViewBinding(MainNewGameTodayMoreImageDelegate.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.tvTab = Utils.findRequiredViewAsType(source, R.id.tv_tab, "field 'tvTab'", TextView.class);
    // The lookup throws if source lacks this id or the view is not a RoundRecyclerView.
    holder.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RoundRecyclerView.class);
    holder.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundWithWaterImageView.class);
    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    holder.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    holder.tvStartOne = Utils.findRequiredViewAsType(source, R.id.tv_start_one, "field 'tvStartOne'", SwGameListBtn.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainNewGameTodayMoreImageDelegate.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled first, so calling unbind a second time throws IllegalStateException.
    this.holder = null;

    holder.tvTab = null;
    holder.recyclerView = null;
    holder.ivIcon = null;
    holder.tvTitle = null;
    holder.tvDes = null;
    holder.tvStartOne = null;
  }
}
