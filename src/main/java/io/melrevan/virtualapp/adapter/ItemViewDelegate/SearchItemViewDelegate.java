/*
 * Renders one HomeGameBean search result cell in a MultiType list and forwards taps to the
 * listener. onBindViewHolder loads the logo with a placeholder drawable and shows a corner
 * watermark only when the bean has a corner image. It also shortens the name to five characters
 * and sets the score. The click handler sends the bean with the position that ItemViewBinder
 * resolves when the tap happens.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.ImageLoader2;

import io.melrevan.virtualapp.bean.HomeGameBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

/**
 * @des 搜索结果-游戏结果
 */
public class SearchItemViewDelegate extends ItemViewBinder<HomeGameBean, SearchItemViewDelegate.ViewHolder> {

    /**
     * Called without a null check in onItemClicked, so it must be non-null.
     */
    private final OnItemClickListener<HomeGameBean> itemClickListener;

    public SearchItemViewDelegate(OnItemClickListener<HomeGameBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView attaches the inflated cell itself.
        View view = layoutInflater.inflate(R.layout.layout_home_game_entry, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull HomeGameBean gamesBean) {
        ImageLoader2.loadImage(gamesBean.getLlLogo(), viewHolder.ivHeadImg, R.drawable.gl_grid_placeholder);
        // A null or empty corner URL hides the watermark. Visibility is set in both branches
        // because a recycled holder keeps the previous row's state.
        if (!TextUtils.isEmpty(gamesBean.getCorner())) {
            viewHolder.ivWaterMark.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(gamesBean.getCorner(), viewHolder.ivWaterMark);
        } else {
            viewHolder.ivWaterMark.setVisibility(View.GONE);
        }
        // getName must return a non-null value, because length() is called on it.
        String name = gamesBean.getName();
        // Names longer than five chars keep only the first five UTF-16 units. For example,
        // "ABCDEFG" shows "ABCDE", while a name of five or fewer chars is left unchanged.
        if (name.length() > 5) {
            name = name.substring(0, 5);
        }
        viewHolder.tvName.setText(name);
        viewHolder.tvScore.setText(gamesBean.getScore());
        // The handler is reattached on every bind, so it always refers to the bean now shown.
        viewHolder.itemView.setOnClickListener((v) -> onItemClicked(gamesBean, viewHolder, v));
    }

    private void onItemClicked(HomeGameBean bean, ViewHolder viewHolder, View view) {
        // getPosition from ItemViewBinder returns the holder's adapter position at click time, not
        // the position it had when bound.
        itemClickListener.onItemClick(bean, getPosition(viewHolder));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head_img)
        ImageView ivHeadImg;
        @BindView(R.id.iv_game_icon_waterMark)
        ImageView ivWaterMark;
        @BindView(R.id.tv_name)
        StrokeTextView tvName;
        @BindView(R.id.tv_score)
        TextView tvScore;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
