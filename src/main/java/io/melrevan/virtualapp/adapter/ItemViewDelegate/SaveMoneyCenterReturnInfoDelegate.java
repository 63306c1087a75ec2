/*
 * Shows rebate text and gift text for one item, each rendered as HTML in its own view, and hides a
 * view whose text is empty. Visibility is set on every bind, before the text, so a recycled holder
 * never keeps a view shown from an earlier item.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.melrevan.base.view.DrawableTextView;

import io.melrevan.virtualapp.bean.SaveMoneyReturnGiftBean;

import me.drakeet.multitype.ItemViewBinder;

public class SaveMoneyCenterReturnInfoDelegate extends ItemViewBinder<SaveMoneyReturnGiftBean, SaveMoneyCenterReturnInfoDelegate.ViewHolder> {


    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SaveMoneyReturnGiftBean item) {
        // isEmpty is called directly on both strings, so getRebateInfo and getGiftInfo must not
        // return null. An empty string hides the view and leaves its old text in place.
        holder.tvReturn.setVisibility(item.getRebateInfo().isEmpty() ? View.GONE : View.VISIBLE);
        holder.tvQuan.setVisibility(!item.getGiftInfo().isEmpty() ? View.VISIBLE : View.GONE);
        if (!item.getRebateInfo().isEmpty()) {
            // fromHtml turns markup tags into styled spans, so the text view shows formatted text,
            // not raw tags.
            holder.tvReturn.setText(Html.fromHtml(item.getRebateInfo()));
        }

        if (!item.getGiftInfo().isEmpty()) {
            holder.tvQuan.setText(Html.fromHtml(item.getGiftInfo()));
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_save_money_return, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_return)
        DrawableTextView tvReturn;
        @BindView(R.id.tv_quan)
        DrawableTextView tvQuan;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
