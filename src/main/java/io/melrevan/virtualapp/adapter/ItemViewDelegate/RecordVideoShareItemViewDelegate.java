/*
 * Renders RecordVideoShareListBean rows as an icon loaded through ImageLoader2 plus a name. Row
 * clicks go to the listener given to the constructor. The click handler is installed on each bind
 * and passes the bean with the position from the binder's getPosition.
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
import com.melrevan.base.utils.ImageLoader2;

import io.melrevan.virtualapp.bean.RecordVideoShareListBean;

import me.drakeet.multitype.ItemViewBinder;

public class RecordVideoShareItemViewDelegate extends ItemViewBinder<RecordVideoShareListBean, RecordVideoShareItemViewDelegate.ViewHolder> {

    /**
     * Called on every click with no null check, so a listener must be supplied.
     */
    private final OnItemClickListener<RecordVideoShareListBean> itemClickListener;

    public RecordVideoShareItemViewDelegate(OnItemClickListener<RecordVideoShareListBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {

        View v = inflater.inflate(R.layout.item_record_video_share, parent, false);
        return new ViewHolder(v);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RecordVideoShareListBean item) {

        // The icon is loaded on every bind, so a recycled row shows the current item's icon.
        ImageLoader2.loadImage(item.getIcon(), holder.ivIcon);
        holder.tvName.setText(item.getName());

        // The handler is replaced on every bind, so a click refers to the bean now shown.
        holder.itemView.setOnClickListener(v -> {
            onItemClick(item, holder, v);
        });

    }


    private void onItemClick(RecordVideoShareListBean gameIntroduction, ViewHolder holder, View v) {
        // The position is looked up for this holder through the binder at click time, not at bind
        // time.
        itemClickListener.onItemClick(gameIntroduction, getPosition(holder));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
