/*
 * Shows one row built from a MainHomeVideoWithGridWrap. The first entry of the wrap's list is a
 * featured HomeGameCardBean with icon, title, phrase and an inline VideoView, and the remaining
 * entries fill a nested two-column grid drawn by CommonGameGridListDelegate. ViewHolder sets up
 * the grid, its adapter, the Control panel and the player hooks once, and onBindViewHolder refills
 * text, video source and grid items on each bind. The comparator matches the playing bean to a
 * view by the list position stored on the bean during bind. A bind with a non-empty payload only
 * starts playback after 500 ms.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.SpacingDecoration;
import com.melrevan.base.utils.ImageLoader2;
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.bean.MainHomeVideoWithGridWrap;
import io.melrevan.virtualapp.callback.ItemProgressListener;
import io.melrevan.virtualapp.view.RoundWithWaterImageView;
import io.melrevan.virtualapp.view.StrokeTextView;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.ItemViewBinder;

import org.zendevex.artplayer.AbsControlPanel;
import org.zendevex.artplayer.MediaPlayerManager;
import org.zendevex.artplayer.VideoView;
import org.zendevex.artplayer.WindowAttachListener;

public class MainHomeVideoWithGridRvDelegate extends ItemViewBinder<MainHomeVideoWithGridWrap, MainHomeVideoWithGridRvDelegate.ViewHolder> {

    private final OnItemClickListener<HomeGameCardBean> itemClickListener;

    public MainHomeVideoWithGridRvDelegate(OnItemClickListener<HomeGameCardBean> itemClickListener) {

        this.itemClickListener = itemClickListener;
    }

    /**
     * 大图游戏点击，回调给点击监听
     */
    private void onGameClick(HomeGameCardBean gameCardBean, View view) {
        // Reports the featured card with the fixed index 1000 in place of an adapter position.
        itemClickListener.onItemClick(gameCardBean, 1000);
    }


    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MainHomeVideoWithGridWrap item) {

        List<Object> list = new ArrayList<>(item.getList());
        // The list must hold at least one entry, and that entry must be a HomeGameCardBean or
        // null: an empty list throws IndexOutOfBoundsException and any other type throws
        // ClassCastException. When the entry is null, nothing featured is bound and the null stays
        // at the head of the list handed to the grid.
        HomeGameCardBean gameCardBean = (HomeGameCardBean) list.get(0);
        if (gameCardBean != null) {
            // Only a copy is changed, so a later bind of the same wrap starts from the full list.
            list.remove(0);
            holder.tvTitle.setText(gameCardBean.getName());
            holder.tvPhrase.setText(gameCardBean.getGamePhrase());
            holder.ivIcon.loadImage(gameCardBean.getLlLogo(), gameCardBean.getCorner());
            holder.itemView.setOnClickListener(v -> onGameClick(gameCardBean, v));

            // The cast holds because the ViewHolder constructor installs a Control as this view's
            // panel.
            Control controlPanel = (Control) holder.videoView.getControlPanel();
            ImageView ivCover = controlPanel.getIvCover();
            // If the cover is null, neither the banner nor the status callback is set, so the play
            // and voice icons keep whatever state they had.
            if (ivCover != null) {
                ImageLoader2.loadImage(gameCardBean.getBanner(), ivCover);
                // Status 200 shows the play icon and hides the voice icon, and 199 does the
                // reverse. Control sends 200 from onStateIdle() and onStateComplete(), and 199 from
                // onStatePlaying().
                controlPanel.setResultCallback(
                        (result, status) -> {
                            if (status == 200) {
                                holder.ivVideoPlay.setVisibility(View.VISIBLE);
                                holder.ivVoice.setVisibility(View.GONE);
                            } else if (status == 199) {
                                holder.ivVideoPlay.setVisibility(View.GONE);
                                holder.ivVoice.setVisibility(View.VISIBLE);
                            }
                        });
            }
            // The bean goes in as the view's data, which the comparator reads back through
            // videoView.getData().
            holder.videoView.setUp(gameCardBean.getVideoUrl(), VideoView.WindowType.LIST, gameCardBean, false);
            // Stored so the comparator can match this bean against the playing bean's position.
            // getAdapterPosition() returns RecyclerView.NO_POSITION (-1) while the holder's
            // position is not known.
            gameCardBean.setListPosition(holder.getAdapterPosition());
        }

        if (holder.adapter != null) {
            // An odd count loses its last entry so the two-column grid ends on a full row. For
            // example, a wrap of 8 leaves 7 after the featured card is taken, and the grid shows
            // 6.
            if (list.size()%2 != 0) {
                list.remove(list.size()-1);
            }
            holder.adapter.setItems(list);
            holder.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MainHomeVideoWithGridWrap item, @NonNull List<Object> payloads) {
        // Any non-empty payload is treated as a play request rather than new data, so text and
        // grid are left as they are.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item);
        } else {
            // After 500 ms the video starts and onStatePlaying() is called directly, so the cover
            // hides and status 199 is reported.
            holder.videoView.postDelayed(() -> {
                holder.videoView.play();
                holder.videoView.getControlPanel().onStatePlaying();
            }, 500);
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.item_main_home_video_with_grid_small_image, viewGroup, false);
        View salientVideoView = view.findViewById(R.id.salientVideoView);
        // The rounded rectangle runs 10dp past the bottom edge, so after clipping only the top two
        // corners are rounded, each with a 10dp radius.
        salientVideoView.setOutlineProvider(new ViewOutlineProvider() {

            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight() + DensityUtils.dp2px(10.0F), DensityUtils.dp2px(10.0F));
            }
        });
        salientVideoView.setClipToOutline(true);
        return new ViewHolder(view);
    }

    /**
     * Inner rather than static, so the constructor can pass the delegate's itemClickListener to
     * the grid delegate.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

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
        @BindView(R.id.salientVideoView)
        VideoView videoView;
        @BindView(R.id.iv_voice)
        ImageView ivVoice;
        @BindView(R.id.iv_video_play)
        ImageView ivVideoPlay;
        private MultiTypeAdapter adapter;
        /**
         * Tells the player whether this view holds the item now playing. It returns true only when
         * the manager's current data and this view's data are both HomeGameCardBean with equal
         * list positions, for example both at 3. A null on either side, another type, or any
         * exception gives false.
         */
        private final org.zendevex.artplayer.Comparator comparator = new org.zendevex.artplayer.Comparator() {

            @Override
            public boolean compare(VideoView videoView) {
                boolean compare = false;
                try {
                    // One player instance is shared by every holder, so its current data may
                    // belong to another row.
                    Object object = MediaPlayerManager.instance().getCurrentData();
                    if (object != null && videoView != null) {
                        Object data = videoView.getData();
                        if (data != null && object instanceof HomeGameCardBean && data instanceof HomeGameCardBean) {
                            HomeGameCardBean gameCardBean = (HomeGameCardBean) object;//正在播放对象
                            HomeGameCardBean data1 = (HomeGameCardBean) data;//新播放对象
                            int listPosition1 = gameCardBean.getListPosition();
                            int listPosition2 = data1.getListPosition();
                            if (listPosition1 == listPosition2) {
                                compare = true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                return compare;
            }
        };

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            rvGrid.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2));
            adapter = new MultiTypeAdapter();
            adapter.register(HomeGameCardBean.class, new CommonGameGridListDelegate(itemClickListener));
            rvGrid.addItemDecoration(new SpacingDecoration(DensityUtils.dp2px(3.0F), DensityUtils.dp2px(15.0F), false));
            // Adds a 15dp top gap to positions 0 and 1, which is the first grid row only; a view
            // with no adapter position (-1) gets none.
            rvGrid.addItemDecoration(new RecyclerView.ItemDecoration() {

                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int childPosition = parent.getChildAdapterPosition(view);
                    if (childPosition == 0 || childPosition == 1) {
                        outRect.top = DensityUtils.dp2px(15.0F);
                    }
                }
            });
            rvGrid.setAdapter(adapter);
            rvGrid.setNestedScrollingEnabled(false);

            // Each holder gets its own Control, so the cover and status callback belong to this
            // row only.
            Control control = new Control(itemView.getContext());
            videoView.setControlPanel(control);
            // Looping is set on the shared manager, not on this view, and each new holder sets it
            // again.
            MediaPlayerManager.instance().setLooping(false);
            videoView.setComparator(comparator);
            // When the player reports this view detached from its window, the holder releases its
            // own video view.
            videoView.setOnWindowDetachedListener(this::releaseVideo);
        }

        private void releaseVideo(VideoView videoView) {
            this.videoView.release();
        }
    }

    /**
     * Static, so the last value passed to setWindowDetachedListener by any instance replaces it
     * for all instances.
     */
    private static WindowAttachListener windowDetachedListener;

    public void setWindowDetachedListener(WindowAttachListener windowDetachedListener) {
        MainHomeVideoWithGridRvDelegate.windowDetachedListener = windowDetachedListener;
    }

    /**
     * Player panel for the row's video. A full-size cover image is shown while idle or complete
     * and hidden while playing, and each change is reported to resultCallback as status 200 or
     * 199.
     */
    public class Control extends AbsControlPanel {

        private ImageView ivCover;
        private ItemProgressListener resultCallback;

        public Control(Context context) {
            this(context, null);
        }

        public Control(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public Control(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        @Override
        protected int getResourceId() {
            // 0 means no layout resource; the cover is built in code in init().
            return 0;
        }

        @Override
        public void onScreenOrientationChanged(int screenOrientation) {
        }

        @Override
        public void onStateIdle() {
            super.onStateIdle();
            // onStateIdle() and onStateComplete() both show the cover again and report 200.
            ivCover.setVisibility(VISIBLE);
            if (resultCallback != null) {
                resultCallback.onItemProgress("", 200);
            }
        }

        @Override
        public void onStateComplete() {
            super.onStateComplete();
            ivCover.setVisibility(VISIBLE);
            if (resultCallback != null) {
                resultCallback.onItemProgress("", 200);
            }
        }

        @Override
        protected void init(Context context) {
            // The two -1 values are ViewGroup.LayoutParams.MATCH_PARENT, so the cover fills the
            // whole panel and FIT_XY stretches the banner to it.
            ivCover = new ImageView(context);
            ivCover.setScaleType(ImageView.ScaleType.FIT_XY);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
            addView(ivCover, params);
        }

        public ImageView getIvCover() {
            return ivCover;
        }

        @Override
        public void onStatePlaying() {
            super.onStatePlaying();
            // Hiding the cover lets the video frame show.
            ivCover.setVisibility(GONE);
            if (resultCallback != null) {
                resultCallback.onItemProgress("", 199);
            }
        }

        public void setResultCallback(ItemProgressListener resultCallback) {
            this.resultCallback = resultCallback;
        }
    }
}
