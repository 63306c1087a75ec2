/*
 * Renders one voucher entry of SaveMoneyUserDetailBean as a row with a title, a description and a
 * state label. onCreateViewHolder inflates the voucher layout, and the holder binds its views
 * through ButterKnife. onBindViewHolder writes the three texts and sets the label's selected
 * state. No clicks are handled here.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.bean.SaveMoneyUserDetailBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class SaveMoneyUserVoucherDelegate extends ItemViewBinder<SaveMoneyUserDetailBean.VoucherListBean, SaveMoneyUserVoucherDelegate.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_save_money_user_voucher, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SaveMoneyUserDetailBean.VoucherListBean item) {
        holder.tvTitle.setText(item.getName());
        holder.tvDes.setText(item.getTips());
        holder.tvState.setText(item.getNum_tips());
        // The state label is selected for every voucher type except 2: types 1 and 3 select it,
        // and type 2 clears it. It is set both ways on each bind, so a recycled row never keeps
        // the previous voucher's state.
        holder.tvState.setSelected(item.getVoucher_type() != 2);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.guide_line)
        Guideline guideLine;
        @BindView(R.id.tv_title)
        StrokeTextView tvTitle;
        @BindView(R.id.tv_des)
        TextView tvDes;
        @BindView(R.id.tv_state)
        StrokeTextView tvState;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
