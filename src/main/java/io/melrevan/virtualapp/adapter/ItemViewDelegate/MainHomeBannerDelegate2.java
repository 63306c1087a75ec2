/*
 * Binds a MainHomeBannerBeanWrap to a MainHomeBigBannerView that is created in code, fills the
 * width and is 450dp tall. Each bind hands the wrapper's banner list and the constructor's
 * listener to that view, so clicks are reported by the banner view itself and not by this
 * delegate.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.bean.MainHomeBannerBean;
import io.melrevan.virtualapp.bean.MainHomeBannerBeanWrap;
import io.melrevan.virtualapp.view.MainHomeBigBannerView;

import me.drakeet.multitype.ItemViewBinder;

public class MainHomeBannerDelegate2 extends ItemViewBinder<MainHomeBannerBeanWrap, MainHomeBannerDelegate2.BannerViewHolder> {

    private final OnItemClickListener<MainHomeBannerBean> itemClickListener;

    public MainHomeBannerDelegate2(OnItemClickListener<MainHomeBannerBean> onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull BannerViewHolder holder, @NonNull MainHomeBannerBeanWrap item) {
        MainHomeBigBannerView bannerView = holder.bannerView;
        bannerView.setData(item.getMainHomeBannerBeans());
        // The listener is set again on every bind, so a recycled holder reports to this delegate's
        // listener whatever it showed before.
        bannerView.setOnItemClickListener(itemClickListener);
    }

    @NonNull
    @Override
    protected BannerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        MainHomeBigBannerView view = new MainHomeBigBannerView(parent.getContext());
        // DensityUtils converts the fixed 450dp height to pixels; the width matches the parent.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, DensityUtils.dpToPx(450.0F));
        view.setLayoutParams(layoutParams);

        return new BannerViewHolder(view);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        MainHomeBigBannerView bannerView;

        BannerViewHolder(View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder only ever builds this holder around a
            // MainHomeBigBannerView.
            bannerView = (MainHomeBigBannerView) itemView;
        }
    }

}
