/*
 * Shows one picture of a game's picture wall as a rounded image. A tap opens a full-screen viewer
 * over all known pictures. setPictures must run before any tap: it collects the full URLs, the
 * thumbnail URLs and the count of video items placed before the pictures in the adapter.
 * onCoverClick subtracts that count from the adapter position to get the index into the URL lists.
 * The viewer's page-change callback adds it back to find the row on screen for the transition.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.graphics.Outline;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.ImageLoader2;
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.bean.PictureWallBean;
import io.melrevan.virtualapp.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class GameDetailImageViewDelegate extends ItemViewBinder<PictureWallBean, GameDetailImageViewDelegate.ViewHolder> {
    /**
     * Accumulates distinct full-size URLs across setPictures calls. Nothing in this class clears
     * it.
     */
    private final ArrayList<String> picUrls = new ArrayList<>();
    private final OnItemClickListener<PictureWallBean> listener;
    /**
     * Either a separate list of distinct thumbnail URLs or the very same object as picUrls when no
     * thumbnails were found. It is reassigned, so it is not final.
     */
    private ArrayList<String> thumbUrls = new ArrayList<>();
    /**
     * Number of adapter items before the first picture. For example, with 2 videos, the picture at
     * adapter position 3 maps to list index 1.
     */
    private int videoSize;

    public GameDetailImageViewDelegate(OnItemClickListener<PictureWallBean> listener) {
        this.listener = listener;
    }

    /**
     * A null list returns early and leaves videoSize and both URL lists unchanged.
     */
    public void setPictures(List<PictureWallBean> pics, int videoSize) {
        if (pics == null) {
            return;
        }
        this.videoSize = videoSize;
        for (int i = 0; i < pics.size(); i++) {
            if (!TextUtils.isEmpty(pics.get(i).getThumbPicUrl())) {
                // If thumbUrls still aliases picUrls, it is copied first. Otherwise adding a
                // thumbnail would also insert it into picUrls.
                if (thumbUrls == picUrls) {
                    thumbUrls = new ArrayList<>(picUrls);
                }
                // 避免重复
                if (!thumbUrls.contains(pics.get(i).getThumbPicUrl())) {
                    thumbUrls.add(pics.get(i).getThumbPicUrl());
                }
            }
            // Full URLs are added whether or not the picture has a thumbnail, so picUrls keeps one
            // entry per distinct picture URL.
            if (!picUrls.contains(pics.get(i).getPicUrl())) {
                picUrls.add(pics.get(i).getPicUrl());
            }
        }
        // With no thumbnails, thumbUrls becomes the same list object as picUrls, so full images
        // serve as thumbnails and both names share one list until a thumbnail arrives.
        if (thumbUrls.size() == 0) {
            thumbUrls = picUrls;
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PictureWallBean item) {
        // Thumbnail first, then full URL. The placeholder branch clears the click listener.
        if (!TextUtils.isEmpty(item.getThumbPicUrl())) {
            bindCover(item.getThumbPicUrl(), holder, item);
        } else if (!TextUtils.isEmpty(item.getPicUrl())) {
            bindCover(item.getPicUrl(), holder, item);
        } else {
            // 如果都为空，就显示一个占位图
            holder.ivCover.setImageResource(R.drawable.gl_horizon_placeholder);
            holder.ivCover.setOnClickListener(null);
        }
    }

    private void bindCover(String imgUrl, ViewHolder holder, PictureWallBean data) {
        // Shows the gl_horizon_placeholder drawable until the image loads.
        ImageLoader2.loadImage(imgUrl, holder.ivCover, 0, R.drawable.gl_horizon_placeholder, null);
        // The click listener is set only when a URL exists, matching the null listener in the
        // placeholder branch.
        holder.ivCover.setOnClickListener(v -> onCoverClick(holder, data, v));
    }

    private void onCoverClick(ViewHolder holder, PictureWallBean data, View v) {
        // Converts the adapter position to an index into thumbUrls and picUrls, using the same
        // videoSize offset as setPictures.
        int pos = holder.getAdapterPosition() - videoSize;

        // The viewer gets both lists plus a callback that runs with the new index as the user
        // moves between images.
        DialogUtils.showImageViewer(holder.ivCover, pos, thumbUrls, picUrls, (popupView, position) -> {
            RecyclerView parent = (RecyclerView) holder.itemView.getParent();
            if (parent != null) {
                // srcView为当前位置的imageView，用于查看大图时的过渡动画
                RecyclerView.ViewHolder vh = parent.findViewHolderForAdapterPosition(position + videoSize);
                popupView.updateSrcView(vh instanceof ViewHolder ? ((ViewHolder) vh).ivCover : null);
            }
        });

        // The listener is told about the tap after the viewer has been asked to open.
        listener.onItemClick(data, holder.getAdapterPosition());
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_game_detail_image_list, parent, false);
        // The outline is computed from the view's current width and height, so the 10dp rounded
        // clip follows any size change. setClipToOutline applies it to the content.
        itemView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int radius = DensityUtils.dp2px(10.0F);
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        itemView.setClipToOutline(true);
        return new ViewHolder(itemView);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.video_view)
        ImageView ivCover;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
