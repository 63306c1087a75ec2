/*
 * Shows MemberComboItemBean rows with a name, a description and a price, and draws the row whose
 * high_light equals 1 as selected. One selectedItem reference is shared by all rows. On a click it
 * resets the previous bean's flag and sets the clicked bean's flag. The item and its position are
 * then reported to the optional listener.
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

import io.melrevan.virtualapp.bean.MemberComboItemBean;

import me.drakeet.multitype.ItemViewBinder;

public class QueuAccelerateDelegate2 extends ItemViewBinder<MemberComboItemBean,QueuAccelerateDelegate2.ViewHolder> {

    private final OnItemClickListener<MemberComboItemBean> itemClickListener;
    /**
     * An empty placeholder until a highlighted item is bound or clicked, so the first click's
     * reset never works on null.
     */
    private MemberComboItemBean selectedItem=new MemberComboItemBean();
    public QueuAccelerateDelegate2(OnItemClickListener<MemberComboItemBean> itemClickListener){
           this.itemClickListener=itemClickListener;
    }
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View v= inflater.inflate(R.layout.item_accelerate_combo2, parent,false);

        return new ViewHolder(v);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MemberComboItemBean item) {
        holder.tvTitle.setText(item.getName());
        holder.tvDesc.setText(item.getDesc());
        holder.tvPrice.setText(item.getPrice());
        // Binding a highlighted item both selects the view and records it as current. If several
        // beans carry flag 1, the one bound last wins.
        if (item.getHigh_light()==1){
            holder.itemView.setSelected(true);
            selectedItem=item;
        }else {
            holder.itemView.setSelected(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flags are swapped in the beans only. Views pick up the change on their next
                // bind.
                selectedItem.setHigh_light(0);
                item.setHigh_light(1);
                selectedItem = item;
                // With a null listener, a click only updates the flags.
                if (itemClickListener!=null){
                    itemClickListener.onItemClick(item, holder.getAdapterPosition());
                }
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
