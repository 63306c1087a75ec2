/*
 * Draws each entry of a caller-owned list of paths, where the marker string "add" stands for the
 * add cell. Each cell is a FrameLayout built in code with an image, a centred plus and a delete
 * mark in the top-end corner. Taps go to the listener with the path instead of a position, so the
 * caller finds the item by value.
 */
package io.melrevan.virtualapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.utils.ImageLoader2;

import io.melrevan.virtualapp.view.SquareRoundImageView;

import java.util.List;

/**
 * 发表评论的图片列表: the chosen picture paths as square thumbnails, each with a delete mark, and the
 * "add" entry as a plus cell. Delete reports the path with -1, the plus cell reports -2. The list is
 * the screen's own and is read on every bind.
 */
public class CommentPicsAdapter extends RecyclerView.Adapter<CommentPicsAdapter.ViewHolder> {
    /**
     * A list entry equal to this string is drawn as the add cell instead of a picture.
     */
    private static final String ADD = "add";

    private final Context context;
    /**
     * Kept by reference: the caller edits this list and must notify the adapter itself.
     */
    private final List<String> paths;
    private final OnItemClickListener<String> listener;

    public CommentPicsAdapter(Context context, List<String> paths, OnItemClickListener<String> listener) {
        this.context = context;
        this.paths = paths;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout cell = new FrameLayout(context);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(cell);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String path = paths.get(position);
        boolean add = ADD.equals(path);
        // Holders are recycled between the two kinds, so visibility is set both ways and the plus
        // and delete mark never show together.
        holder.plus.setVisibility(add ? android.view.View.VISIBLE : android.view.View.GONE);
        holder.delete.setVisibility(add ? android.view.View.GONE : android.view.View.VISIBLE);
        if (add) {
            // Clears a picture left on this holder by an earlier bind.
            holder.image.setImageDrawable(null);
            holder.image.setBackgroundColor(Color.parseColor("#F6F6F6"));
            holder.itemView.setOnClickListener(v -> listener.onItemClick(path, -2));
        } else {
            ImageLoader2.loadImage(path, holder.image);
            // Removes an add-cell click handler that a recycled holder may still carry; on a
            // picture only the delete mark reacts.
            holder.itemView.setOnClickListener(null);
            holder.delete.setOnClickListener(v -> listener.onItemClick(path, -1));
        }
    }

    @Override
    public int getItemCount() {
        // Counts the add entry when the list holds one.
        return paths.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView delete;
        final TextView plus;

        ViewHolder(@NonNull FrameLayout cell) {
            super(cell);
            // Children are added back to front: the image, then the plus, then the delete mark on
            // top.
            image = new SquareRoundImageView(cell.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            plus = new TextView(cell.getContext());
            plus.setText("+");
            plus.setTextSize(30);
            plus.setTextColor(Color.parseColor("#999999"));
            cell.addView(plus, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            delete = new TextView(cell.getContext());
            delete.setText("×");
            delete.setTextSize(14);
            delete.setGravity(Gravity.CENTER);
            delete.setTextColor(Color.WHITE);
            // Translucent black behind the white mark.
            delete.setBackgroundColor(0x88000000);
            // An 18 dp square, converted to pixels.
            int size = DensityUtils.dp2px(18f);
            cell.addView(delete, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        }
    }
}
