/*
 * Binds a video item into a card built in code rather than inflated: a full-width player 190dp
 * tall, then a bold dark name line, then a smaller grey phrase line. onCreateViewHolder only makes
 * the padded vertical card. The ViewHolder constructor adds the three children and hooks the
 * player's detach event. onBindViewHolder fills the texts, points the player at the item's URL and
 * sets the tap. The detach hook reads videoViewHandler when the event fires, not when the holder
 * is made, so a handler set after holders exist still receives later detaches.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.bean.MainHomeTodayVideoBean;

import me.drakeet.multitype.ItemViewBinder;

import org.zendevex.artplayer.VideoView;
import org.zendevex.artplayer.WindowAttachListener;

/**
 * 首页视频卡片: the game's video (set up muted in list mode, played by the list's auto-play), its
 * name and phrase. A tap reports the card with -100, the code the screens use to refresh the card
 * on return. The handler set by setVideoViewHandler (or setVideoViewConfig) gets every VideoView
 * that leaves the window.
 */
public class MainHomeVideoDelegate extends ItemViewBinder<MainHomeTodayVideoBean, MainHomeVideoDelegate.ViewHolder> {
    private final OnItemClickListener<HomeGameCardBean> itemClickListener;
    /**
     * Null until a setter runs; while it is null, detach events are dropped.
     */
    private WindowAttachListener videoViewHandler;

    public MainHomeVideoDelegate(OnItemClickListener<HomeGameCardBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setVideoViewHandler(WindowAttachListener videoViewHandler) {
        this.videoViewHandler = videoViewHandler;
    }

    /**
     * Writes the same field as setVideoViewHandler, so whichever of the two runs last wins.
     */
    public void setVideoViewConfig(WindowAttachListener videoViewHandler) {
        setVideoViewHandler(videoViewHandler);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        LinearLayout card = new LinearLayout(parent.getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(DensityUtils.dp2px(15f), DensityUtils.dp2px(10f), DensityUtils.dp2px(15f), DensityUtils.dp2px(10f));
        card.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(card);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MainHomeTodayVideoBean item) {
        holder.tvName.setText(item.getName());
        holder.tvPhrase.setText(item.getGamePhrase());
        // Called on every bind so a recycled player is switched to the new item's URL; the item
        // itself goes along as a further argument.
        holder.videoView.setUp(item.getVideoUrl(), VideoView.WindowType.LIST, item, true);
        // Replaced on each bind so the lambda holds the current item; with a null listener the tap
        // does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(item, -100);
            }
        });
    }

    /**
     * Not static, because the detach lambda reads the enclosing delegate's videoViewHandler field.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        final VideoView videoView;
        final TextView tvName;
        final TextView tvPhrase;

        ViewHolder(@NonNull LinearLayout card) {
            super(card);
            videoView = new VideoView(card.getContext());
            card.addView(videoView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(190f)));
            tvName = new TextView(card.getContext());
            tvName.setTextSize(16);
            tvName.setTypeface(Typeface.DEFAULT_BOLD);
            tvName.setTextColor(Color.parseColor("#333333"));
            tvName.setPadding(0, DensityUtils.dp2px(8f), 0, 0);
            card.addView(tvName);
            tvPhrase = new TextView(card.getContext());
            tvPhrase.setTextSize(12);
            tvPhrase.setTextColor(Color.parseColor("#999999"));
            card.addView(tvPhrase);
            videoView.setOnWindowDetachedListener(view -> {
                if (videoViewHandler != null) {
                    videoViewHandler.onAttachChanged(view);
                }
            });
        }
    }
}
