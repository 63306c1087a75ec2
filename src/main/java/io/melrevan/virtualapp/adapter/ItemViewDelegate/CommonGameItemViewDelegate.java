/*
 * Renders one game row from a HomeGameCardBean: avatar, shortened name, start button, optional
 * check box, up to three tag labels and a phrase line. Taps on the row and on the start button
 * both go to the listener given at construction, each with an action code. The start button's code
 * is chosen from the button's state and the bean. showCheckBox is read on each bind, so a change
 * to it shows only on rows bound after the change.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;

import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.bean.TagListBean;
import io.melrevan.virtualapp.view.GameTabTextView;
import io.melrevan.virtualapp.view.RoundWithWaterImageView;
import io.melrevan.virtualapp.view.StrokeTextView;
import io.melrevan.virtualapp.view.SwGameListBtn;

import me.drakeet.multitype.ItemViewBinder;

public class CommonGameItemViewDelegate extends ItemViewBinder<HomeGameCardBean, CommonGameItemViewDelegate.ViewHolder> {
    
    private final OnItemClickListener<HomeGameCardBean> itemClickListener;
    private boolean showCheckBox = false;
    
    public CommonGameItemViewDelegate(OnItemClickListener<HomeGameCardBean> onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }
    
    private void onItemClick(HomeGameCardBean bean, View view) {
        itemClickListener.onItemClick(bean, 1000);
    }
    
    /**
     * Chooses the action code for a start-button tap. It sends 1005 when the button is selected,
     * otherwise 1004 when getBookingGame() is 1, otherwise 1001. For example, an unselected button
     * on a bean whose getBookingGame() is 0 sends 1001.
     */
    private void onStartClick(ViewHolder holder, HomeGameCardBean item, View view) {
        if (holder.tvStart.isSelected()) {
            itemClickListener.onItemClick(item, 1005);
        } else {
            if (item.getBookingGame() == 1) {
                itemClickListener.onItemClick(item, 1004);
            } else {
                itemClickListener.onItemClick(item, 1001);
            }
        }
    }
    
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeGameCardBean item) {
        holder.tvStart.setGameInfo(item);
        holder.ivAvatar.loadImage(item.getLlLogo(), item.getCorner());
        String name = item.getName();
        // Names longer than 10 characters are cut to their first 10, so a 12-character name keeps
        // characters 0 to 9. A null or empty name becomes an empty string.
        if (!TextUtils.isEmpty(name) && name.length() > 10) {
            name = name.substring(0, 10);
        } else if (TextUtils.isEmpty(name)) {
            name = "";
        }
        
        holder.tvGameName.setText(name);
        
        holder.itemView.setOnClickListener(v -> onItemClick(item, v));
        // Both listeners are set on every bind so that a recycled holder reports its current item.
        // The start lambda also captures holder, so it reads the button state at tap time.
        holder.tvStart.setOnClickListener(v -> onStartClick(holder, item, v));
        if (showCheckBox) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        
        // The tag container and the highlight label are reset first because holders are reused;
        // without this, the previous item's tags would stay and pile up.
        holder.tabLinearLayout.removeAllViews();
        holder.tvHighLightTab.setVisibility(View.GONE);
        
        if (item.getTagList() != null) {
            for (int i = 0; i < item.getTagList().size(); i++) {
                TagListBean tagBean = item.getTagList().get(i);
                
                // Only the first tag can go to the highlight label, and only when getHightTag() is
                // 1. Every other tag becomes a new grey GameTabTextView in the container.
                if (i == 0 && item.getHightTag() == 1) {
                    holder.tvHighLightTab.setVisibility(View.VISIBLE);
                    holder.tvHighLightTab.setText(tagBean.getName());
                } else {
                    GameTabTextView textView = new GameTabTextView(holder.itemView.getContext());
                    textView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_999));
                    
                    textView.setTextSize(10);
                    textView.setSingleLine(true);
                    textView.setText(tagBean.getName());
                    holder.tabLinearLayout.addView(textView);
                    
                    // The loop stops after index 2, so at most three tags are shown. With a
                    // highlight, that means the highlight label plus up to two tags in the
                    // container.
                    if (i == 2) {
                        textView.setLastTab(true);
                        break;
                    } else if (i == item.getTagList().size() - 1) {
                        textView.setLastTab(true);
                    }
                }
            }
        }
        
        // The phrase line is hidden when the phrase is null or empty, so a reused holder never
        // keeps an old phrase visible.
        if (TextUtils.isEmpty(item.getGamePhrase())) {
            holder.gamePhraseTv.setVisibility(View.GONE);
        } else {
            holder.gamePhraseTv.setVisibility(View.VISIBLE);
            holder.gamePhraseTv.setText(item.getGamePhrase());
        }
    }
    
    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_common_game_start_list, parent, false);
        // The check box starts hidden when the holder is created, and each bind then shows or
        // hides it from showCheckBox.
        view.findViewById(R.id.ckb).setVisibility(View.GONE);
        return new ViewHolder(view);
    }
    
    public boolean getShowCheckBox() {
        return showCheckBox;
    }
    
    /**
     * Only changes the flag; rows already on screen keep their check box visibility until they are
     * bound again.
     */
    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }
    
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        RoundWithWaterImageView ivAvatar;
        @BindView(R.id.tv_game_name)
        StrokeTextView tvGameName;
        @BindView(R.id.tv_start)
        SwGameListBtn tvStart;
        @BindView(R.id.ckb)
        CheckBox checkBox;
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.tv_game_phrase)
        TextView gamePhraseTv;
        @BindView(R.id.tv_play_all_time)
        TextView tvPlayTime;
        @BindView(R.id.tv_high_light_tab)
        TextView tvHighLightTab;
        @BindView(R.id.ll_tab_container_three)
        LinearLayout tabLinearLayout;
        
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
