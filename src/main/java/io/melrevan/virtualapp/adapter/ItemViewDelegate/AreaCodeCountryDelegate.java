/*
 * Shows one country in an area-code list: its name and a plus-prefixed code, highlighted when the
 * bean's flag is 1. Taps on the whole row are forwarded to an optional OnItemClickListener,
 * together with the holder's adapter position.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;

import io.melrevan.virtualapp.bean.CountryBean;

import me.drakeet.multitype.ItemViewBinder;

public class AreaCodeCountryDelegate extends
    ItemViewBinder<CountryBean, AreaCodeCountryDelegate.ViewHolder> {
    private final OnItemClickListener<CountryBean> itemListener;

    public AreaCodeCountryDelegate(OnItemClickListener<CountryBean> onItemClickListener) {
        itemListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_code)
        TextView tvCode;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private void onItemClick(CountryBean item, ViewHolder holder, View view) {
        // The listener may be null, in which case taps are ignored.
        if (itemListener != null) {
            // The position is read at tap time rather than captured at bind, so it stays correct
            // after items shift. It is RecyclerView.NO_POSITION (-1) when the holder has no
            // adapter position.
            itemListener.onItemClick(item, holder.getAdapterPosition());
        }
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_area_code_country, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CountryBean item) {
        holder.tvName.setText(item.getName());
        // For a code of 86 this shows +86.
        holder.tvCode.setText("+" + item.getCode());
        holder.itemView.setOnClickListener(view -> onItemClick(item, holder, view));
        // Both branches set the background and both text colours, so a recycled row never keeps an
        // old highlight. The values are ARGB ints: the 0x20 alpha keeps the highlight background
        // translucent, and 0x00000000 clears it fully.
        if (item.getFlag() == 1) {
            holder.itemView.setBackgroundColor(0x2058F976);
            holder.tvName.setTextColor(0xFF61FF7B);
            holder.tvCode.setTextColor(0xFF61FF7B);
        } else {
            holder.itemView.setBackgroundColor(0x00000000);
            holder.tvName.setTextColor(0xFFC1C1C1);
            holder.tvCode.setTextColor(0xFFC1C1C1);
        }
    }
}
