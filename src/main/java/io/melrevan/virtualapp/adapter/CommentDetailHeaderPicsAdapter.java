/*
 * Shows thumbnails from the adapter's own copy of the attachment list. A tap opens the image
 * viewer on the originals of all attachments, and the viewer's source view is kept in step with
 * the child at the index being shown.
 */
package io.melrevan.virtualapp.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevan.base.utils.ImageLoader2;

import io.melrevan.virtualapp.bean.NewAttachment;
import io.melrevan.virtualapp.utils.DialogUtils;
import io.melrevan.virtualapp.view.SquareRoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论详情的图片列表: the comment's pictures as square thumbnails; a tap opens the viewer on the
 * original pictures at that position.
 */
public class CommentDetailHeaderPicsAdapter extends RecyclerView.Adapter<CommentDetailHeaderPicsAdapter.ViewHolder> {
    private final Context context;
    /**
     * The adapter's own copy; setData replaces it, so later changes to the caller's list are not
     * seen.
     */
    private final List<NewAttachment> data = new ArrayList<>();

    public CommentDetailHeaderPicsAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<NewAttachment> list) {
        data.clear();
        // Null shows an empty list.
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SquareRoundImageView imageView = new SquareRoundImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Full cell width; the height is left to the image view.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ImageLoader2.loadImage(data.get(position).getThumb(), holder.imageView);
        holder.imageView.setOnClickListener(v -> {
            // Built at tap time from the current data, so it matches the latest setData.
            List<String> originals = new ArrayList<>();
            for (NewAttachment attachment : data) {
                originals.add(attachment.getOrignal());
            }
            // getAdapterPosition gives the holder's current position rather than the one captured
            // at bind time.
            DialogUtils.showImageViewer(holder.imageView, holder.getAdapterPosition(), originals, null,
                    (popupView, index) -> {
                        RecyclerView parent = (RecyclerView) holder.itemView.getParent();
                        // getChildAt yields null when no child has that index, so the instanceof
                        // test fails and the viewer keeps its current source view.
                        if (parent != null && parent.getChildAt(index) instanceof ImageView) {
                            popupView.updateSrcView((ImageView) parent.getChildAt(index));
                        }
                    });
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ViewHolder(@NonNull ImageView itemView) {
            super(itemView);
            imageView = itemView;
        }
    }
}
