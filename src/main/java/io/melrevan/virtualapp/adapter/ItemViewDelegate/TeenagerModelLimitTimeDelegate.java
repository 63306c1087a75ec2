/*
 * Shows one time-limit choice in a list. Binding turns the item's minutes into a label and marks
 * the row from the item's select flag. A tap hands the item and its position to the listener. The
 * label's selected state and the check image both follow the same flag, so a change in selection
 * shows only after the item is rebound.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;

import io.melrevan.virtualapp.bean.LimitTimeBean;

import me.drakeet.multitype.ItemViewBinder;

public class TeenagerModelLimitTimeDelegate extends ItemViewBinder<LimitTimeBean, TeenagerModelLimitTimeDelegate.ViewHolder> {


    /**
     * Declared as a raw type, so onItemClick passes the LimitTimeBean without a compile-time check
     * against the listener's type parameter.
     */
    private final OnItemClickListener listener;

    public TeenagerModelLimitTimeDelegate(OnItemClickListener<LimitTimeBean> listener) {
        this.listener = listener;
    }

    /**
     * Static, unlike the other holders, so it keeps no reference to the delegate.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_time)
        TextView textTime;
        @BindView(R.id.img_isSelect)
        ImageView imgIsSelect;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_limit_time_choice, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull LimitTimeBean limitTimeBean) {
        // Zero minutes shows the not-allowed label instead of a count. Any other value is shown
        // with the minutes suffix, e.g. 30 shows "30分钟".
        if (limitTimeBean.getTime() == 0) {
            viewHolder.textTime.setText("不允许使用");
        } else {
            viewHolder.textTime.setText(limitTimeBean.getTime() + "分钟");
        }

        viewHolder.textTime.setSelected(limitTimeBean.isSelect());
        // GONE rather than INVISIBLE, so unselected rows give up the image's space.
        viewHolder.imgIsSelect.setVisibility(limitTimeBean.isSelect() ? View.VISIBLE : View.GONE);
        // The same fixed tint is applied to the check image on every bind.
        viewHolder.imgIsSelect.setColorFilter(0xFF69FF7D);
        viewHolder.itemView.setOnClickListener(v -> onItemClick(limitTimeBean, viewHolder, v));
    }

    private void onItemClick(LimitTimeBean bean, ViewHolder holder, View view) {
        // getPosition is the multitype binder's helper for the holder's adapter position. The
        // listener is called directly, so the constructor must receive a non-null one.
        listener.onItemClick(bean, getPosition(holder));
    }
}
