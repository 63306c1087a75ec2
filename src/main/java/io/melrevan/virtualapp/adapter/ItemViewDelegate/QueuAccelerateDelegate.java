/*
 * Shows QueueAccelerateItemBean rows with a name, tips and a price, and draws the row whose
 * high_light equals 1 as selected. The delegate keeps a reference to the most recently highlighted
 * bean. A click uses it to turn off the old highlight and turn on the clicked one, then notifies
 * the listener.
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

import io.melrevan.virtualapp.bean.QueueAccelerateItemBean;

import me.drakeet.multitype.ItemViewBinder;

public class QueuAccelerateDelegate extends ItemViewBinder<QueueAccelerateItemBean,QueuAccelerateDelegate.ViewHolder> {

    private final OnItemClickListener<QueueAccelerateItemBean> itemClickListener;
    /**
     * Starts as an empty bean so the first click has something to clear. After that it points at
     * the last item bound or clicked with high_light 1.
     */
    private QueueAccelerateItemBean selectedItem=new QueueAccelerateItemBean();
    public QueuAccelerateDelegate(OnItemClickListener<QueueAccelerateItemBean> itemClickListener){
           this.itemClickListener=itemClickListener;
    }
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View v= inflater.inflate(R.layout.item_accelerate_combo, parent,false);

        return new ViewHolder(v);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull QueueAccelerateItemBean item) {
        holder.tvTitle.setText(item.getName());
        holder.tvDesc.setText(item.getTips());
        holder.tvPrice.setText(item.getPrice());
        // The selection state comes only from the bean's flag. Binding a highlighted item also
        // makes it the current selection.
        if (item.getHigh_light()==1){
            holder.itemView.setSelected(true);
            selectedItem=item;
        }else {
            holder.itemView.setSelected(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click changes only the beans' flags. The rows show the new selection once they
                // are bound again.
                selectedItem.setHigh_light(0);
                item.setHigh_light(1);
                selectedItem = item;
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
