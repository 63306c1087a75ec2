/*
 * Builds a full-width home banner row in code and hands it the list of banner beans wrapped in
 * each item. onCreateViewHolder sizes the banner from the screen width, so its height follows that
 * width. The holder keeps the root view cast to the banner type. Each bind pushes the wrapped list
 * and the constructor's listener into the banner, which reports clicks per banner entry rather
 * than per row.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.bean.MainHomeBannerBean;
import io.melrevan.virtualapp.bean.MainHomeBannerBeanWrap;
import io.melrevan.virtualapp.view.MainHomeBigBannerView;

import me.drakeet.multitype.ItemViewBinder;

public class MainHomeBannerDelegate extends ItemViewBinder<MainHomeBannerBeanWrap, MainHomeBannerDelegate.MainHomeBannerViewHolder> {

    /**
     * Typed to the inner banner bean rather than the wrapper, since clicks arrive from the banner
     * view for a single entry.
     */
    private final OnItemClickListener<MainHomeBannerBean> listener;

    public MainHomeBannerDelegate(OnItemClickListener<MainHomeBannerBean> listener) {
        this.listener = listener;
    }

    class MainHomeBannerViewHolder extends RecyclerView.ViewHolder {

        /**
         * Same object as itemView, kept under its concrete type so binding can call setData and
         * setOnItemClickListener on it.
         */
        MainHomeBigBannerView banner;

        MainHomeBannerViewHolder(View view) {
            super(view);
            // This cast holds only because onCreateViewHolder always makes a MainHomeBigBannerView
            // the root.
            banner = (MainHomeBigBannerView) view;
        }
    }

    @Override
    @NonNull
    protected MainHomeBannerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Assigned to a FrameLayout variable, which compiles only because MainHomeBigBannerView is
        // a FrameLayout.
        FrameLayout rootView = new MainHomeBigBannerView(parent.getContext());
        // banner height is 1.04 times its width inside the horizontal margins
        int bannerHeight = (int) (1.04 * (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(32f)));
        // MarginLayoutParams keep the 16dp side margins, and the 32dp subtracted above is their
        // sum. E.g. if ScreenUtils.getScreenWidth() returns 1000 and dp2px(32f) returns 96, the height is (int)(1.04 *
        // 904) = 940.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight);
        layoutParams.leftMargin = DensityUtils.dp2px(16f);
        layoutParams.rightMargin = DensityUtils.dp2px(16f);
        rootView.setLayoutParams(layoutParams);
        return new MainHomeBannerViewHolder(rootView);
    }

    @Override
    protected void onBindViewHolder(@NonNull MainHomeBannerViewHolder holder, @NonNull MainHomeBannerBeanWrap item) {
        // Runs on every bind, so a recycled banner receives this item's list instead of keeping
        // the previous row's entries.
        holder.banner.setData(item.getMainHomeBannerBeans());
        // Re-set on each bind with the same listener instance, so every banner row reports to one
        // listener.
        holder.banner.setOnItemClickListener(listener);
    }
}
