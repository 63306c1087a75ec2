/*
 * Renders one recommended-game card with a cover banner, logo, shortened name, score, start button
 * and up to two tag labels. Two kinds of tap are reported through one listener. A tap on the card
 * sends the adapter position. A tap on the start button sends a fixed code from onStartClick
 * instead. Each bind rebuilds the tag row from scratch and shows the "today recommend" heading
 * only on the first position.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.utils.ImageLoader2;

import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.bean.TagListBean;
import io.melrevan.virtualapp.view.RoundWithWaterImageView;
import io.melrevan.virtualapp.view.StrokeTextView;
import io.melrevan.virtualapp.view.SwGameListBtn;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 首页今日推荐模块
 */
public class HomeTodayRecommendDelegate extends ItemViewBinder<HomeGameCardBean,HomeTodayRecommendDelegate.ViewHolder> {


    /**
     * Its second argument carries either an adapter position or one of the codes 1001, 1004 or
     * 1005, so the receiver has to tell them apart.
     */
    private final OnItemClickListener<HomeGameCardBean> itemClickListener;

    public HomeTodayRecommendDelegate(OnItemClickListener<HomeGameCardBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeGameCardBean item) {
        // Only the row at adapter position 0 shows the heading; all others hide it and take no
        // space.
        holder.tvTodayRecommend.setVisibility(holder.getAdapterPosition()==0?View.VISIBLE:View.GONE);
        ImageLoader2.loadImage(item.getBanner(), holder.ivCover, 9, null);
        holder.ivGameIcon.loadImage(item.getLlLogo(),item.getCorner());
        String gameName = item.getName();
        // Names longer than five characters keep their first five; the name must not be null.
        if(gameName.length()>5){
            gameName = gameName.substring(0,5);
        }
        holder.tvGameName.setText(gameName);
        holder.tvScore.setText(item.getScore());
        holder.tvStart.setOnClickListener(view -> onStartClick(holder,item,view));
        holder.itemView.setOnClickListener(view -> onItemClick(item,holder,view));
        // The cast requires tvGameName's parent to be a ConstraintLayout; any other layout params
        // would throw ClassCastException.
        ViewGroup.MarginLayoutParams tvGameNameLayoutParams = (ConstraintLayout.LayoutParams)holder.tvGameName.getLayoutParams();
        if(tvGameNameLayoutParams!=null){
            // A -2dp top margin pulls the name slightly toward the view above it; it is reapplied
            // on every bind.
            tvGameNameLayoutParams.topMargin = DensityUtils.dp2px(-2);
            holder.tvGameName.setLayoutParams(tvGameNameLayoutParams);
        }
        // Gives the start button the current item so it can draw its state; onStartClick later
        // reads isSelected from it.
        holder.tvStart.setGameInfo(item);

        // Recycled holders still hold the previous item's tag views, so the container is emptied
        // before adding new ones.
        holder.llTab.removeAllViews();
        if (item.getTagList() != null) {

            for (int i = 0; i < item.getTagList().size(); i++) {
                TagListBean tagListBean = item.getTagList().get(i);
                TextView textView = new TextView(holder.itemView.getContext());
                // When getHightTag() is 1, only the first tag gets orange centered text on the
                // highlight background; every other tag uses color_999.
                if (i == 0 && item.getHightTag() == 1) {
                    textView.setTextColor(0xFFFF9900);
                    textView.setGravity(Gravity.CENTER);
                    textView.setBackgroundResource(R.drawable.bg_high_light_tab);
                } else {
                    textView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_999));
                }

                // Highlighted rows pad the first tag on all sides as a chip and indent later tags
                // on the left. Plain rows put 8dp on the right of each tag instead.
                if (item.getHightTag() == 1) {//高亮数据
                    if (i == 0) {
                        //第一个标签
                        textView.setPadding(DensityUtils.dp2px(5), DensityUtils.dp2px(2), DensityUtils.dp2px(5), DensityUtils.dp2px(2));
                    } else if (i == 1) {
                        //第二个标签
                        textView.setPadding(DensityUtils.dp2px(6), 0, 0, 0);
                    } else {
                        //第三个标签
                        textView.setPadding(DensityUtils.dp2px(8), 0, 0, 0);
                    }
                } else {
                    textView.setPadding(0, 0, DensityUtils.dp2px(8), 0);
                }

                // setTextSize(float) takes sp, so tags are 10sp.
                textView.setTextSize(10);
                textView.setSingleLine(true);
                textView.setText(tagListBean.getName());
                holder.llTab.addView(textView);
                // The loop stops after index 1, so at most two tags are shown; a list of four tags
                // yields two TextViews.
                if (i == 1) {
                    break;
                }
            }
        }
    }

    private void onStartClick(ViewHolder holder,HomeGameCardBean item,View view){
        // The button's selected state wins over booking: selected sends 1005, otherwise a booking
        // game (getBookingGame() == 1) sends 1004, and anything else sends 1001.
        if(holder.tvStart.isSelected()){
            itemClickListener.onItemClick(item,1005);
        }else if(item.getBookingGame()==1){
            itemClickListener.onItemClick(item,1004);
        }else {
            itemClickListener.onItemClick(item,1001);
        }
    }

    private void onItemClick(HomeGameCardBean item,ViewHolder holder,View view){
        // The whole card reports its adapter position, which may be NO_POSITION (-1) if the item
        // was just removed.
        itemClickListener.onItemClick(item,holder.getAdapterPosition());
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View root = inflater.inflate(R.layout.item_main_home_today_recomend,parent,false);
        return new ViewHolder(root);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_game_icon)
        RoundWithWaterImageView ivGameIcon;
        @BindView(R.id.tv_game_name)
        StrokeTextView tvGameName;
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.ll_tab_container_three)
        LinearLayout llTab;
        @BindView(R.id.video_view)
        ImageView ivCover;
        @BindView(R.id.tv_start)
        SwGameListBtn tvStart;
        @BindView(R.id.tv_today_recommend)
        TextView tvTodayRecommend;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
