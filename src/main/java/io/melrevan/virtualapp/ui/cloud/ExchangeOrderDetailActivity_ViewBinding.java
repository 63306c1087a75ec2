/*
 * Finds the 21 views of ExchangeOrderDetailActivity by id, under the given root or under the
 * window's decor view, and writes them into the activity's fields; unbind nulls each of them. Each
 * lookup checks both that the view exists and that it has the expected class, and fails with the
 * field name otherwise. The activity reads these fields in bindOrder and in its click handlers, so
 * binding must finish before initViews runs.
 */
package io.melrevan.virtualapp.ui.cloud;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.CircleProgressImageView;
import io.melrevan.virtualapp.view.StrokeTextView;

public class ExchangeOrderDetailActivity_ViewBinding implements Unbinder {
  private ExchangeOrderDetailActivity target;

  @UiThread
  public ExchangeOrderDetailActivity_ViewBinding(ExchangeOrderDetailActivity target) {
    // The decor view is the window root, so every id set in the activity's layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeOrderDetailActivity_ViewBinding(ExchangeOrderDetailActivity target, View source) {
    // target is stored first so that unbind can reach it; if a later lookup throws, the fields
    // assigned before it stay set.
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The lookup compares the view against CircleProgressImageView; if the layout element for this
    // id has another type, binding fails here rather than at first use.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleProgressImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", StrokeTextView.class);
    target.tvExchangeShanb = Utils.findRequiredViewAsType(source, R.id.tv_exchange_shanb, "field 'tvExchangeShanb'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", StrokeTextView.class);
    target.tvLogistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'tvLogistics'", TextView.class);
    target.tvLogisticsCode = Utils.findRequiredViewAsType(source, R.id.tv_logistics_code, "field 'tvLogisticsCode'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.tvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
    target.tvCopyLogistics = Utils.findRequiredViewAsType(source, R.id.tv_copy_logistics, "field 'tvCopyLogistics'", TextView.class);
    target.tvExchangeCode = Utils.findRequiredViewAsType(source, R.id.tv_exchange_code, "field 'tvExchangeCode'", TextView.class);
    target.tvExchangeCodeNum = Utils.findRequiredViewAsType(source, R.id.tv_exchange_code_num, "field 'tvExchangeCodeNum'", TextView.class);
    target.tvCopyExchangeCode = Utils.findRequiredViewAsType(source, R.id.tv_copy_exchange_code, "field 'tvCopyExchangeCode'", TextView.class);
    target.tvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
    target.tvExchangeTime = Utils.findRequiredViewAsType(source, R.id.tv_exchange_time, "field 'tvExchangeTime'", TextView.class);
    // Both groups are ConstraintLayout Group helpers, so setting their visibility in the activity
    // changes every view they reference at once.
    target.groupLogistics = Utils.findRequiredViewAsType(source, R.id.group_logistics, "field 'groupLogistics'", Group.class);
    target.groupVirtual = Utils.findRequiredViewAsType(source, R.id.group_virtual, "field 'groupVirtual'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeOrderDetailActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any click handler or callback that touches these fields sees null.
    target.ivBack = null;
    target.ivHeader = null;
    target.tvTitle = null;
    target.tvExchangeShanb = null;
    target.tvName = null;
    target.tvLogistics = null;
    target.tvLogisticsCode = null;
    target.tvOrder = null;
    target.tvOrderCode = null;
    target.tvSend = null;
    target.tvSendCode = null;
    target.tvQq = null;
    target.tvChat = null;
    target.tvCopyLogistics = null;
    target.tvExchangeCode = null;
    target.tvExchangeCodeNum = null;
    target.tvCopyExchangeCode = null;
    target.tvExchange = null;
    target.tvExchangeTime = null;
    target.groupLogistics = null;
    target.groupVirtual = null;
  }
}
