/*
 * Renders a wrapper of game cards as one large card followed by a two-column grid.
 * onBindViewHolder copies the wrapper's list and shows its first game as the cover, title, phrase
 * and icon of the big card. The remaining games, trimmed to an even count, go to a
 * MultiTypeAdapter that each ViewHolder builds once with a CommonGameGridListDelegate. The big
 * card and the grid cells report clicks to the same listener passed to the constructor.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.SpacingDecoration;
import com.melrevan.base.utils.ImageLoader2;
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.bean.MainHomeBigImageWithGridWrap;
import io.melrevan.virtualapp.view.RoundWithWaterImageView;
import io.melrevan.virtualapp.view.StrokeTextView;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.ItemViewBinder;

public class MainHomeBigImageWithGridRvDelegate extends ItemViewBinder<MainHomeBigImageWithGridWrap, MainHomeBigImageWithGridRvDelegate.ViewHolder> {

    /**
     * Shared by the big card here and by every grid cell through the delegate the holder
     * registers.
     */
    private final OnItemClickListener<HomeGameCardBean> onItemClickListener;

    public MainHomeBigImageWithGridRvDelegate(OnItemClickListener<HomeGameCardBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A tap on the big card reports its game with code 1000.
     */
    private void onCardClick(HomeGameCardBean item,View view) {
        onItemClickListener.onItemClick(item, 1000);
    }

    @Override
    protected void onBindViewHolder(@NonNull MainHomeBigImageWithGridRvDelegate.ViewHolder holder, @NonNull MainHomeBigImageWithGridWrap item) {
        // the first game is shown as the big image, the rest go into the grid
        List<HomeGameCardBean> games = new ArrayList<>(item.getList());
        // Copying leaves the wrapper's own list intact while entries are removed below; the list
        // must hold at least one entry for get(0).
        HomeGameCardBean homeGameCardBean = games.get(0);
        // Only a non-null first game is removed and drawn; a null first entry stays in the grid
        // list.
        if (homeGameCardBean != null) {
            games.remove(0);
            // Centre-crops the banner and rounds only its top corners by 9dp.
            RequestOptions options = new RequestOptions().transform(new CenterCrop(),
                    new RoundedCornersTransformation(ConvertUtils.dp2px(9f), 0,
                            RoundedCornersTransformation.CornerType.TOP));

            ImageLoader2.loadImageWithOptions(homeGameCardBean.getBanner(),
                    holder.ivCover, options);
            holder.tvTitle.setText(homeGameCardBean.getName());
            holder.tvPhrase.setText(homeGameCardBean.getGamePhrase());
            holder.ivIcon.loadImage(homeGameCardBean.getLlLogo(), homeGameCardBean.getCorner());
            holder.itemView.setOnClickListener(view -> onCardClick(homeGameCardBean,view));
        }
        if (holder.gridAdapter != null) {
            // keep an even count for the two-column grid
            if (games.size() % 2 != 0) {
                // Six games leave five once the first is removed, so the last is dropped and four
                // fill two rows; five games leave four, which stay as they are.
                games.remove(games.size() - 1);
            }
            // Each bind replaces the grid's items and redraws the whole grid.
            holder.gridAdapter.setItems(games);
            holder.gridAdapter.notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_main_home_big_image_with_grid_small_image, parent, false);
        return new ViewHolder(root);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.iv_icon)
        RoundWithWaterImageView ivIcon;
        @BindView(R.id.tv_game_name)
        StrokeTextView tvTitle;
        @BindView(R.id.tv_phrase)
        TextView tvPhrase;
        @BindView(R.id.cl_big_image)
        ConstraintLayout clBigImage;
        @BindView(R.id.rv_grid)
        RecyclerView rvGrid;

        /**
         * Created once per holder in the constructor and reused across binds.
         */
        MultiTypeAdapter gridAdapter;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // Two columns, matching the even trimming in onBindViewHolder.
            rvGrid.setLayoutManager(new GridLayoutManager(v.getContext(), 2));
            gridAdapter = new MultiTypeAdapter();
            gridAdapter.register(HomeGameCardBean.class, new CommonGameGridListDelegate(onItemClickListener));
            rvGrid.addItemDecoration(new SpacingDecoration(DensityUtils.dp2px(3f),
                    DensityUtils.dp2px(15f), false));
            rvGrid.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int position = parent.getChildAdapterPosition(view);
                    // Positions 0 and 1 form the first row of the two-column grid, so only that
                    // row gets a 15dp top gap.
                    if (position == 0 || position == 1) {
                        outRect.top = DensityUtils.dp2px(15f);
                    }
                }
            });
            rvGrid.setAdapter(gridAdapter);
            // Turned off so the outer list handles scrolling instead of the inner grid.
            rvGrid.setNestedScrollingEnabled(false);
        }
    }

}
