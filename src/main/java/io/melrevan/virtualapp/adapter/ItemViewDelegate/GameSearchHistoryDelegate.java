package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.db.SearchHistory;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 搜索记录: one earlier search word as a chip; a tap reports the history entry and its position.
 */
public class GameSearchHistoryDelegate extends ItemViewBinder<SearchHistory, GameSearchHistoryDelegate.ViewHolder> {
    private final OnItemClickListener<SearchHistory> listener;

    public GameSearchHistoryDelegate(OnItemClickListener<SearchHistory> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        TextView chip = new TextView(parent.getContext());
        chip.setTextSize(13);
        chip.setTextColor(Color.parseColor("#666666"));
        chip.setSingleLine(true);
        chip.setEllipsize(TextUtils.TruncateAt.END);
        chip.setMaxWidth(DensityUtils.dp2px(150f));
        chip.setPadding(DensityUtils.dp2px(12f), DensityUtils.dp2px(5f), DensityUtils.dp2px(12f), DensityUtils.dp2px(5f));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(DensityUtils.dp2px(14f));
        background.setColor(Color.parseColor("#F6F6F6"));
        chip.setBackground(background);
        // The history list lays its chips out with a FlexboxLayoutManager, which needs its own params.
        ViewGroup.MarginLayoutParams lp = new com.google.android.flexbox.FlexboxLayoutManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, DensityUtils.dp2px(5f), DensityUtils.dp2px(10f), DensityUtils.dp2px(5f));
        chip.setLayoutParams(lp);
        return new ViewHolder(chip);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SearchHistory item) {
        holder.word.setText(item.getSearchName());
        holder.word.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item, holder.getAdapterPosition());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView word;

        ViewHolder(@NonNull TextView itemView) {
            super(itemView);
            word = itemView;
        }
    }
}
