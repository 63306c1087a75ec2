/*
 * Renders one HomeGameCardBean as a list row and turns taps into numeric action codes for the
 * supplied OnItemClickListener. onCreateViewHolder inflates the row layout, and the holder binds
 * its views with ButterKnife. onBindViewHolder then fills the logo, name, start button, expand
 * badge and tag strip. A tap on the row reports code 1000. A tap on the start button reports 1005,
 * 1004 or 1001, depending on the button's selected state and the booking flag.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class SaveMoneyGameItemViewDelegate extends ItemViewBinder<HomeGameCardBean, SaveMoneyGameItemViewDelegate.ViewHolder> {

    /**
     * Must be non-null, because both click handlers call it directly.
     */
    private final OnItemClickListener<HomeGameCardBean> itemClickListener;
    private boolean showCheckBox;

    public SaveMoneyGameItemViewDelegate(OnItemClickListener<HomeGameCardBean> clickListener) {
        this.itemClickListener = clickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_save_money_game_list, parent, false);
        return new ViewHolder(root);
    }

    private void onItemClick(HomeGameCardBean item, View view) {
        // Every row tap sends the bound item with the fixed code 1000.
        itemClickListener.onItemClick(item, 1000);
    }

    /**
     * The order of checks matters: a selected start button wins over the booking flag, so a
     * booking game whose button is selected reports 1005, not 1004. Code 1001 is sent only when
     * neither condition holds.
     */
    private void onStartClick(ViewHolder holder, HomeGameCardBean item, View view) {
        if (holder.tvStart.isSelected()) {
            itemClickListener.onItemClick(item, 1005);
        } else if (item.getBookingGame() == 1) {
            itemClickListener.onItemClick(item, 1004);
        } else {
            itemClickListener.onItemClick(item, 1001);
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeGameCardBean item) {
        holder.tvStart.setGameInfo(item);
        holder.ivAvatar.loadImage(item.getLlLogo(), item.getCorner());
        String game_name = item.getName();
        holder.tvGameName.setText(game_name);
        // Both listeners are set again on every bind, so a recycled holder's lambdas use the
        // current item instead of the one the row showed before.
        holder.itemView.setOnClickListener(v -> this.onItemClick(item, v));
        holder.tvStart.setOnClickListener(v -> this.onStartClick(holder, item, v));
        // Only the value 1 counts as expandable; 0 or any other value gets the small icon and the
        // other label.
        if (item.getCan_expand() == 1) {
            holder.ivPz.setBackground(holder.itemView.getResources().getDrawable(R.drawable.bz_save_money_big_icon));
            holder.ivPz.setText("可膨胀");
        } else {
            holder.ivPz.setBackground(holder.itemView.getResources().getDrawable(R.drawable.bz_save_money_small_icon));
            holder.ivPz.setText("不可膨胀");
        }
        // Holders are recycled, so the tag container is emptied and the highlight tab hidden
        // first. Otherwise tags from the previous item would stay and the new ones would be
        // appended after them. This also leaves the row with no tags when the tag list is null.
        holder.tabLinearLayout.removeAllViews();
        holder.tvHighLightTab.setVisibility(View.GONE);
        if (item.getTagList() == null) {
            return;
        }
        // For example, with five tags and highlight flag 1, tag 0 goes into the highlight view,
        // tags 1 and 2 become chips, and the loop stops at index 2. With highlight flag 0 and two
        // tags, both become chips, and tag 1 is marked last by the size check.
        for (int i = 0; i < item.getTagList().size(); ++i) {

            TagListBean tagListBean= item.getTagList().get(i);
            if (i == 0 && item.getHightTag() == 1) {
                //最前面一个tab如果是高亮标签单独放在一个TextView里面
                holder.tvHighLightTab.setVisibility(View.VISIBLE);
                holder.tvHighLightTab.setText(tagListBean.getName());
            } else {
                GameTabTextView textView = new GameTabTextView(holder.itemView.getContext());
                textView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_999));
                textView.setTextSize(10);
                textView.setSingleLine(true);
                textView.setText(tagListBean.getName());
                holder.tabLinearLayout.addView(textView);
                // Reaching index 2 ends the loop, so at most three tags are shown, counting a
                // highlighted one. The chip is marked last before the break, because the size
                // check below is skipped.
                if (i == 2) {
                    textView.setLastTab(true);
                    break;
                }
                if (i == item.getTagList().size() - 1) {
                    textView.setLastTab(true);
                }
            }
        }
    }

    /**
     * Returns the flag last passed to setShowCheckBox, or false if it was never set.
     */
    public boolean isShowCheckBox() {
        return showCheckBox;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    /**
     * Non-static inner holder whose fields ButterKnife.bind fills from the annotated ids.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        RoundWithWaterImageView ivAvatar;
        @BindView(R.id.tv_game_name)
        StrokeTextView tvGameName;
        @BindView(R.id.tv_start)
        SwGameListBtn tvStart;
        @BindView(R.id.tv_high_light_tab)
        TextView tvHighLightTab;
        @BindView(R.id.ll_tab_container_three)
        LinearLayout tabLinearLayout;
        @BindView(R.id.iv_pz_big_small)
        TextView ivPz;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
