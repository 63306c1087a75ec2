/*
 * Shows one exchange order passed as the "data" extra: banner, status title, product name, coin
 * amount, date and order number. It then shows either shipping details or a redeem code, depending
 * on the order type. getStatusText maps the status to a label and, for status 2, also hides the
 * virtual-code group, so it must run after the views are bound. The copy buttons put the displayed
 * text on the clipboard, and the chat button opens a web page whose URL comes from config entry
 * 1023.
 */
package io.melrevan.virtualapp.ui.cloud;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;

import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.ImageLoader2;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.bean.ExchangedInfoBean;
import io.melrevan.virtualapp.manager.StaticConfigManager;
import io.melrevan.virtualapp.ui.BaseLogicActivity;
import io.melrevan.virtualapp.ui.feedback.KeFuWebActivity;
import io.melrevan.virtualapp.utils.AppUtils;
import io.melrevan.virtualapp.view.CircleProgressImageView;
import io.melrevan.virtualapp.view.StrokeTextView;

public class ExchangeOrderDetailActivity extends BaseLogicActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_header)
    CircleProgressImageView ivHeader;
    @BindView(R.id.tv_title)
    StrokeTextView tvTitle;
    @BindView(R.id.tv_exchange_shanb)
    TextView tvExchangeShanb;
    @BindView(R.id.tv_name)
    StrokeTextView tvName;
    @BindView(R.id.tv_logistics)
    TextView tvLogistics;
    @BindView(R.id.tv_logistics_code)
    TextView tvLogisticsCode;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_order_code)
    TextView tvOrderCode;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.tv_copy_logistics)
    TextView tvCopyLogistics;
    @BindView(R.id.tv_exchange_code)
    TextView tvExchangeCode;
    @BindView(R.id.tv_exchange_code_num)
    TextView tvExchangeCodeNum;
    @BindView(R.id.tv_copy_exchange_code)
    TextView tvCopyExchangeCode;
    @BindView(R.id.tv_exchange)
    TextView tvExchange;
    @BindView(R.id.tv_exchange_time)
    TextView tvExchangeTime;
    @BindView(R.id.group_logistics)
    Group groupLogistics;
    @BindView(R.id.group_virtual)
    Group groupVirtual;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_detail;
    }

    @Override
    protected void initViews() {
        // Without the extra, nothing is bound, including the back button.
        ExchangedInfoBean data = (ExchangedInfoBean) getIntent().getSerializableExtra("data");
        if (data == null) {
            return;
        }
        bindOrder(data);
    }

    private void bindOrder(ExchangedInfoBean data) {
        ivBack.setOnClickListener(this::onBackClick);
        ImageLoader2.loadImage(data.getBanner(),ivHeader);
        // getStatusText runs before the order-type branch, so its hiding of groupVirtual for
        // status 2 happens first.
        tvTitle.setText(getStatusText(data.getStatus()));
        tvName.setText(data.getProductName());
        // The amount is formatted with %d, so an amount of 500 reads "兑换闪币: 500".
        tvExchangeShanb.setText(String.format("兑换闪币: %d",data.getOrderAmount()));
        tvExchangeTime.setText(data.getOrderDate());
        tvOrderCode.setText(data.getOrderNo());
        // Type 3 shows the logistics group with the ship number and date, and hides the virtual
        // group. Type 1 keeps the layout's group visibility and fills in the code. Type 2 only
        // hides the virtual group. Any other type leaves the layout defaults.
        if (data.getOrderType() == 3) {//显示物流信息
            groupLogistics.setVisibility(View.VISIBLE);
            groupVirtual.setVisibility(View.GONE);
            tvLogisticsCode.setText(data.getShipNo());
            tvSendCode.setText(data.getShipDate());
        }else if (data.getOrderType() == 1) {//显示兑换码
            tvExchangeCodeNum.setText(data.getShipCode());
            // Status 0, the 待审核 label in getStatusText, overwrites the code just set with a
            // placeholder, so the code is not shown while the order waits.
            if (data.getStatus() == 0) {
                tvExchangeCodeNum.setText("审核通过后显示");
            }
        }else if (data.getOrderType() == 2){

            groupVirtual.setVisibility(View.GONE);
        }
        // These listeners are set for every order type. They copy whatever the view shows at click
        // time, which may be the placeholder text.
        tvCopyExchangeCode.setOnClickListener(this::onCopyExchangeCodeClick);
        tvCopyLogistics.setOnClickListener(this::onCopyLogisticsClick);
        tvChat.setOnClickListener(this::onChatClick);
    }

    private void onBackClick(View view) {
        activity.finish();
    }

    private void onCopyExchangeCodeClick(View view) {
        AppUtils.copyToClipboard(tvExchangeCodeNum.getText());
        ToastUtils.show("复制成功");
    }

    private void onCopyLogisticsClick(View view) {
        AppUtils.copyToClipboard(tvLogisticsCode.getText());
        ToastUtils.show("复制成功");
    }

    private void onChatClick(View view) {
        Intent intent = new Intent(activity, KeFuWebActivity.class);
        intent.putExtra("url", StaticConfigManager.getInstance().getConfigString(1023));
        // FLAG_ACTIVITY_NEW_TASK starts the web activity as a new task rather than on top of this
        // one's stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    /**
     * Besides returning the label, status 2 hides groupVirtual. Any status outside 0 to 4 falls
     * through to the last label.
     */
    public String getStatusText(int status) {
        if (status == 0) {
            return "待审核";
        } else if (status == 1) {
            return "审核通过";
        } else if (status == 2) {
            groupVirtual.setVisibility(View.GONE);
            return "审核失败";
        } else if (status == 3) {
            return "待发货";
        } else if (status == 4) {
            return "已发货";
        }
        return "已完成";
    }

}
