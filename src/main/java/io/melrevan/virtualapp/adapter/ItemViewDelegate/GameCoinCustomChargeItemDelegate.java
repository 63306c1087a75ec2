/*
 * Renders a row where the user types a custom coin amount and sees its price at 100 coins per
 * yuan. Binding restores the item's amount, swaps in a fresh TextWatcher and sets touch and focus
 * listeners. Touching the field makes it focusable; gaining focus reports the row with its
 * position; each edit made while focused writes coin and money into the bean and reports it with
 * position -1.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.bean.GameCoinChargeBean;

import me.drakeet.multitype.ItemViewBinder;

public class GameCoinCustomChargeItemDelegate extends ItemViewBinder<GameCoinChargeBean.GameCoinCustomItem, GameCoinCustomChargeItemDelegate.ViewHolder> {


    private final int mode = 1;

    private final OnItemClickListener<GameCoinChargeBean.GameCoinCustomItem> itemClickListener;

    public GameCoinCustomChargeItemDelegate(OnItemClickListener<GameCoinChargeBean.GameCoinCustomItem> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    protected GameCoinCustomChargeItemDelegate.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_custom_charge_game_coin, parent, false);
        return new ViewHolder(root);
    }

    private void onFocusChanged(ViewHolder holder, GameCoinChargeBean.GameCoinCustomItem item, View view, boolean hasFocus) {
        if (hasFocus) {
            holder.etCustomNum.setSelection(holder.etCustomNum.getText().length());
            // Focus gain is the point where the row is reported with its real adapter position,
            // unlike edits.
            itemClickListener.onClick(item, getPosition(holder));
            holder.tvPrice.setSelected(true);
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull GameCoinCustomChargeItemDelegate.ViewHolder holder, @NonNull GameCoinChargeBean.GameCoinCustomItem item) {

        // Removing the previous watcher first keeps the setText below from reaching it. It also
        // stops a recycled row from keeping a watcher that writes into the item it showed before.
        if (holder.textWatcher != null) {
            holder.etCustomNum.removeTextChangedListener(holder.textWatcher);
        }
        holder.etCustomNum.setText(item.getCoin() != 0 ? item.getCoin() + "" : "");
        // The price is coin / 100 as a float, so 250 coins shows ￥2.5元 and 100 shows ￥1.0元. A coin
        // count of 0 leaves both the field and the price empty.
        holder.tvPrice.setText(item.getCoin() != 0 ? "￥" + (item.getCoin() / 100.0F) + "元" : "");

        boolean select = item.isSelect();
        // An unselected row loses focus and touch focusability, so the field can only be focused
        // again through the touch listener below.
        if (!select) {
            holder.etCustomNum.setFocusableInTouchMode(false);
            holder.etCustomNum.clearFocus();
        }
        holder.tvPrice.setSelected(select);
        holder.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only edits made while the field has focus count, so text set by code on an
                // unfocused field leaves the bean unchanged.
                if (holder.etCustomNum.isFocused()) {
                    if (s.length() > 0) {
                        int coin;
                        float price;
                        String str = s.toString();
                        // Cap the amount at 500000 by cutting the input back
                        if (Long.valueOf(str.trim()) > 500000L) {
                            // For example, typing 5000001 (7 characters) cuts it to 500000, and
                            // typing 600000 (6 characters) cuts it to 60000. That setText runs
                            // this watcher again, which then stores the shortened amount.
                            if (s.length() > 6) {
                                holder.etCustomNum.setText(str.substring(0, 6));
                                holder.etCustomNum.setSelection(6);
                            } else {
                                holder.etCustomNum.setText(str.substring(0, 5));
                                holder.etCustomNum.setSelection(5);

                            }
                            ToastUtils.show("一次最多充值500000个游戏币");

                            return;
                        }
                        // The check above keeps the value at 500000 or less, so parsing it as an
                        // int cannot overflow.
                        coin = Integer.valueOf(str.trim());
                        // For example, 1234 coins gives a price of 12.34 and money "12.34".
                        price = coin / 100.0F;
                        item.setMoney(Float.toString(price));
                        item.setCoin(coin);

                        // Edits pass -1 instead of an adapter position, which sets them apart from
                        // the focus-gain call.
                        itemClickListener.onClick(item, -1);

                        holder.tvPrice.setText("￥" + price + "元");

                    } else {
                        // Emptying the field resets the bean to 0 coins and money "0.0", and the
                        // listener is still notified.
                        item.setMoney(Float.toString(0));
                        item.setCoin(0);
                        itemClickListener.onClick(item, -1);
                        holder.tvPrice.setText("");
                    }
                }
            }
        };
        holder.etCustomNum.addTextChangedListener(holder.textWatcher);

        holder.etCustomNum.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Re-enabling focusability at touch-down undoes the unselected state set
                        // during bind, so the field can take focus again.
                        holder.etCustomNum.setFocusableInTouchMode(true);
                        holder.etCustomNum.requestFocus();
                        break;
                }
                // Returning false leaves the event to the EditText, so normal cursor placement and
                // typing still happen.
                return false;
            }
        });

        holder.etCustomNum.setOnFocusChangeListener((view, hasFocus) -> onFocusChanged(holder, item, view, hasFocus));

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.et_custom_num)
        EditText etCustomNum;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        /**
         * The watcher is kept on the holder so the next bind can remove it. ButterKnife does not
         * manage this field.
         */
        TextWatcher textWatcher;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
