/*
 * Shows a home-page row of rotating image banners and reports which banner was tapped. Each bind
 * rebuilds the Banner's images from the item's list, in list order, and starts it. A tap's banner
 * position is mapped back into that same list, and the entry is passed to the click listener with
 * the row's adapter position.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.content.Context;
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
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import io.melrevan.virtualapp.bean.MainHomeBannerBean;
import io.melrevan.virtualapp.bean.MainHomeSmallBannerWrap;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class MainHomeSmallBannerDelegate extends ItemViewBinder<MainHomeSmallBannerWrap, MainHomeSmallBannerDelegate.ViewHolder> {

    private final OnItemClickListener<MainHomeBannerBean> itemClickListener;

    public MainHomeSmallBannerDelegate(OnItemClickListener<MainHomeBannerBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_main_home_small_image_banner, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MainHomeSmallBannerWrap item) {
        List<String> imageList = new ArrayList<>();
        // With a null or empty list the bind returns early and leaves the Banner unchanged, so a
        // recycled holder keeps whatever it showed before.
        if (item.getList() == null || item.getList().size() == 0) {
            return;
        }
        List<MainHomeBannerBean> list = item.getList();
        for (MainHomeBannerBean beanWrap : list) {
            // One image string per entry, in order, so image i belongs to list entry i.
            imageList.add(beanWrap.getBanner());
        }
        holder.banner.setIndicatorGravity(7)
                .setImages(imageList)
                .setBannerStyle(1)
                .setDelayTime(3000)
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        // path is one of the values passed to setImages, here a String per banner.
                        ImageLoader2.loadImage(path.toString(), imageView, 10, null);
                    }

                    @Override
                    public ImageView createImageView(Context context) {
                        ImageView imageView = new ImageView(context);
                        return imageView;
                    }
                })
                .setOnBannerListener(position -> {
                    // position indexes imageList, which lines up one to one with item.getList().
                    onBannerClick(item, holder, position);
                })
                .start();
    }

    /**
     * With no listener, taps are dropped. The adapter position is that of the outer row, read at
     * tap time, and can be RecyclerView.NO_POSITION while a layout is pending.
     */
    private void onBannerClick(MainHomeSmallBannerWrap model, ViewHolder holder, int position) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(model.getList().get(position), holder.getAdapterPosition());
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.banner)
        Banner banner;

        ViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }

    }
}
