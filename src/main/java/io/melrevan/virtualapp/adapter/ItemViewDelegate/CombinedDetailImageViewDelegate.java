/*
 * Shows one picture-wall image per row, sizes the row from the loaded image's shape, and opens a
 * full-screen viewer on tap. setBeans fills the thumbnail and full-size URL lists, and the viewer
 * pages through these lists by adapter position. Each bind prefers the thumbnail, then falls back
 * to the full image, then to a placeholder. loadCover starts the load and wires up the tap.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.utils.ImageLoader2;

import io.melrevan.virtualapp.bean.CombinedPictureWallBean;
import io.melrevan.virtualapp.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class CombinedDetailImageViewDelegate extends ItemViewBinder<CombinedPictureWallBean, CombinedDetailImageViewDelegate.ViewHolder> {

    /**
     * This field is not final because setBeans may point it at picUrls, after which both fields
     * refer to the same list.
     */
    private ArrayList<String> thumbUrls = new ArrayList<>();
    private final ArrayList<String> picUrls = new ArrayList<>();

    private final OnItemClickListener<CombinedPictureWallBean> listener;

    public CombinedDetailImageViewDelegate(
                                           OnItemClickListener<CombinedPictureWallBean> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_game_detail_image_list, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(
        @NonNull
            ViewHolder holder,
        @NonNull
            CombinedPictureWallBean item) {
        if (!TextUtils.isEmpty(item.getThumbPic())) {
            loadCover(item.getThumbPic(), holder, item);

        } else if (!TextUtils.isEmpty(item.getPicUrl())) {
            loadCover(item.getPicUrl(), holder, item);

        } else {
            holder.ivCover.setImageResource(R.drawable.gl_horizon_placeholder);
            // Clearing the listener stops a recycled holder from opening the viewer for the item
            // it showed before.
            holder.ivCover.setOnClickListener(null);
        }
    }

    private void loadCover(String thumbPic, ViewHolder holder, CombinedPictureWallBean item) {
        ImageLoader2.loadWithListener(thumbPic, holder.ivCover, 0, R.drawable.gl_horizon_placeholder, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (e != null) {
                    e.printStackTrace();
                }
                // Returning false leaves the failure to Glide's normal handling, so the target
                // still gets its own failure callback.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                int width = resource.getIntrinsicWidth();
                int height = resource.getIntrinsicHeight();
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                // 横图与竖图使用不同的条目宽度
                if (width > height) {
                    layoutParams.width = DensityUtils.dp2px(320 * 1f);
                    layoutParams.height = DensityUtils.dp2px(217 * 1f);
                } else {
                    layoutParams.width = DensityUtils.dp2px(132 * 1f);
                    layoutParams.height = DensityUtils.dp2px(217 * 1f);
                }
                holder.itemView.setLayoutParams(layoutParams);
                holder.ivCover.setImageDrawable(resource);
                // Returning true tells Glide the resource was handled here, so the target does not
                // set it; that is why setImageDrawable is called just above.
                return true;
            }
        });

        // The handler is set as soon as the load starts, so the tap works whether or not the image
        // ever loads.
        holder.ivCover.setOnClickListener(view -> onCoverClick(holder, item, view));
    }

    private void onCoverClick(ViewHolder holder, CombinedPictureWallBean item, View view) {
        showPictureDialog(holder);
        // The viewer opens first, then the listener is called without a null check.
        listener.onItemClick(item, holder.getAdapterPosition());
    }

    private void showPictureDialog(ViewHolder holder) {
        DialogUtils.showImageViewer(holder.ivCover, holder.getAdapterPosition(), thumbUrls, picUrls, (popupView, position) -> {
            // As the viewer pages, its position is looked up in the parent RecyclerView so the
            // popup can use that row's cover as its source view. The view is null when that row is
            // not laid out or holds another type.
            RecyclerView.ViewHolder shown = ((RecyclerView) holder.itemView.getParent()).findViewHolderForAdapterPosition(position);
            ImageView imageView = shown instanceof ViewHolder ? ((ViewHolder) shown).ivCover : null;
            popupView.updateSrcView(imageView);
        });
    }

    public void setBeans(List<CombinedPictureWallBean> beans) {
        // A null list is ignored. Otherwise the URLs are appended, so a second call lists each URL
        // twice.
        if (beans == null) {
            return;
        }
        for (int i = 0; i < beans.size(); i++) {
            // Empty thumbnails are skipped, so thumbUrls can be shorter than picUrls: two beans,
            // one with a thumbnail and one without, give one thumbnail URL and two full-size URLs.
            if (!TextUtils.isEmpty(beans.get(i).getThumbPic())) {
                thumbUrls.add(beans.get(i).getThumbPic());
            }
            picUrls.add(beans.get(i).getPicUrl());
        }

        // 没有缩略图时直接使用原图地址
        if (thumbUrls.size() == 0) {
            thumbUrls = picUrls;
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.video_view)
        ImageView ivCover;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setShowDefault(boolean showDefault) {
        this.showDefault = showDefault;
    }

    private boolean showDefault = true;
}
