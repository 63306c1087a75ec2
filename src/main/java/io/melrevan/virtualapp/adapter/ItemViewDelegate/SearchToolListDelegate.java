/*
 * Shows each tool item as a one-line TextView. Bind chooses the text and sets a tap that hands the
 * item to the static SearchZhGameTopDelegate.jump.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.bean.SearchZhGameTopBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 搜索工具列表: one tool row showing its title (or name); a tap routes it like the tool rows of the
 * search top card (SearchZhGameTopDelegate.jump).
 */
public class SearchToolListDelegate extends ItemViewBinder<SearchZhGameTopBean.CustomListBean, SearchToolListDelegate.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        TextView row = new TextView(parent.getContext());
        row.setTextSize(14);
        row.setTextColor(Color.parseColor("#333333"));
        // A single line with an end ellipsis keeps long text from changing the row height.
        row.setSingleLine(true);
        row.setEllipsize(TextUtils.TruncateAt.END);
        row.setPadding(DensityUtils.dp2px(15f), DensityUtils.dp2px(12f), DensityUtils.dp2px(15f), DensityUtils.dp2px(12f));
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(row);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SearchZhGameTopBean.CustomListBean item) {
        // TextUtils.isEmpty counts both null and "" as empty, so a missing title falls back to the
        // name: with title null and name "Tool", the row shows "Tool".
        holder.row.setText(TextUtils.isEmpty(item.getTitle()) ? item.getName() : item.getTitle());
        // Set again on every bind so a recycled row routes the item it now shows.
        holder.row.setOnClickListener(v -> SearchZhGameTopDelegate.jump(item));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView row;

        ViewHolder(@NonNull TextView itemView) {
            super(itemView);
            row = itemView;
        }
    }
}
