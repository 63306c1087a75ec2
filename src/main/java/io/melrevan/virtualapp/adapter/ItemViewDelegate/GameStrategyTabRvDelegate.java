package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.bean.GameDetailStrategyBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 攻略分类标签: one tag chip of a strategy section; the checked tag is highlighted. A tap checks the
 * tag (and unchecks the others of the same list) and reports it to the listener with code -2.
 */
public class GameStrategyTabRvDelegate extends ItemViewBinder<GameDetailStrategyBean.LmDataBean.TagListBean, GameStrategyTabRvDelegate.ViewHolder> {
    private final OnItemClickListener<Object> listener;

    public GameStrategyTabRvDelegate(OnItemClickListener<Object> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        TextView tab = new TextView(parent.getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(12);
        tab.setSingleLine(true);
        tab.setPadding(DensityUtils.dp2px(8f), DensityUtils.dp2px(4f), DensityUtils.dp2px(8f), DensityUtils.dp2px(4f));
        tab.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(tab);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GameDetailStrategyBean.LmDataBean.TagListBean item) {
        holder.tab.setText(item.getName());
        holder.tab.setSelected(item.isCheck());
        holder.tab.setTextColor(item.isCheck() ? Color.parseColor("#333333") : Color.parseColor("#999999"));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(DensityUtils.dp2px(12f));
        background.setColor(item.isCheck() ? Color.parseColor("#FFE600") : Color.parseColor("#F6F6F6"));
        holder.tab.setBackground(background);
        holder.tab.setOnClickListener(v -> onTabClick(item));
    }

    private void onTabClick(GameDetailStrategyBean.LmDataBean.TagListBean item) {
        for (Object other : getAdapter().getItems()) {
            if (other instanceof GameDetailStrategyBean.LmDataBean.TagListBean) {
                ((GameDetailStrategyBean.LmDataBean.TagListBean) other).setCheck(other == item);
            }
        }
        getAdapter().notifyDataSetChanged();
        if (listener != null) {
            listener.onItemClick(item, -2);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tab;

        ViewHolder(@NonNull TextView itemView) {
            super(itemView);
            tab = itemView;
        }
    }
}
