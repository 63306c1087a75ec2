/*
 * Shows a picked comment image from its string item and forwards taps on the delete icon, together
 * with the row position, to an optional listener.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.ImageLoader2;

import me.drakeet.multitype.ItemViewBinder;

public class ChildCommentPicSelectDelegate extends
    ItemViewBinder<String, ChildCommentPicSelectDelegate.ViewHolder> {
    private final OnItemClickListener<String> itemListener;

    public ChildCommentPicSelectDelegate(OnItemClickListener<String> onItemClickListener) {
        itemListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.iv_del)
        ImageView ivDel;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private void onItemClick(String item, ViewHolder holder, View view) {
        // With a null listener the delete icon does nothing.
        if (itemListener != null) {
            // The position comes from the binder's getPosition at tap time rather than at bind
            // time, so earlier removals do not leave it stale.
            itemListener.onItemClick(item, getPosition(holder));
        }
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_child_comment_pic_select, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String item) {
        // The string item goes straight to ImageLoader2 with the target view; the other two
        // arguments are passed through as they stand.
        ImageLoader2.loadImage(item, holder.ivImg, 7, null);
        // Only the delete icon is clickable here. The lambda captures this bind's item, so a
        // recycled row reports the image it currently shows.
        holder.ivDel.setOnClickListener(view -> onItemClick(item, holder, view));
    }
}
