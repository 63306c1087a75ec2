/*
 * Renders one TimeCardRemainDetailBean.ListBean as a list row. onCreateViewHolder inflates
 * item_cloud_game_time_detail, and the ViewHolder gets its four views through ButterKnife.
 * onBindViewHolder copies the name, expiry time and remaining duration into those views and
 * toggles the expiry marker. The click listener passed in is held in a final field.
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

import io.melrevan.virtualapp.bean.TimeCardRemainDetailBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class CloudGameTimeDelegate extends ItemViewBinder<TimeCardRemainDetailBean.ListBean, CloudGameTimeDelegate.ViewHolder> {
    private final OnItemClickListener<TimeCardRemainDetailBean.ListBean> itemClickListener;

    public CloudGameTimeDelegate(OnItemClickListener<TimeCardRemainDetailBean.ListBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Every view is written on each bind, so a recycled holder carries nothing over from its
     * previous item. The duration text is placed into the "剩余%s" template, so "2h" displays as
     * "剩余2h". An expire status of exactly 1 shows tvExpire; any other value sets it to GONE, which
     * also frees its space in the layout.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TimeCardRemainDetailBean.ListBean item) {
        //名称
        holder.tvTitle.setText(item.getName());
        //到期时间
        holder.tvExpectTime.setText(item.getExpireTime());
        //剩余时间
        holder.tvRemainTime.setText(String.format("剩余%s", item.getDurationText()));
        //是否到期
        holder.tvExpire.setVisibility(item.getExpireStatus() == 1 ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_cloud_game_time_detail, parent, false);
        return new ViewHolder(view);
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        StrokeTextView tvTitle;
        @BindView(R.id.tv_expect_time)
        TextView tvExpectTime;
        @BindView(R.id.tv_remain_time)
        StrokeTextView tvRemainTime;
        @BindView(R.id.tv_expire)
        TextView tvExpire;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
