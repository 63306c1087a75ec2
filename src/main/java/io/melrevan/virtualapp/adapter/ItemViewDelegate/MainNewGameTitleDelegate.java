/*
 * Turns each String item into a full-width bold 18sp TextView that is itself the item view, so
 * binding only sets the text.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevan.base.utils.DensityUtils;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 新游页分区标题: a plain String item of the list drawn as a bold section header.
 */
public class MainNewGameTitleDelegate extends ItemViewBinder<String, MainNewGameTitleDelegate.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        TextView title = new TextView(parent.getContext());
        title.setTextSize(18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(Color.parseColor("#333333"));
        // 15dp at the sides, 16dp above and 8dp below, which places the header nearer to the
        // content under it than to the content above.
        title.setPadding(DensityUtils.dp2px(15f), DensityUtils.dp2px(16f), DensityUtils.dp2px(15f), DensityUtils.dp2px(8f));
        title.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(title);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String item) {
        // A null string leaves the TextView empty, since TextView treats null text as empty.
        holder.title.setText(item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        /**
         * The holder keeps the item view itself as the title, so no child lookup is needed.
         */
        ViewHolder(@NonNull TextView itemView) {
            super(itemView);
            title = itemView;
        }
    }
}
