/*
 * Renders reserved games as rows of a MultiType list with an optional selection checkbox, tag
 * chips and a start button. The delegate keeps one `checkBoxVisible` flag that every row reads at
 * creation and at each bind. `onBindViewHolder` fills the row from a `HomeGameBean`, rebuilds the
 * tags and relabels the button for extended bookings. Taps reach one listener as the item plus an
 * int code. The row gives 1000, and `onStartClicked` picks one of five codes from the button's
 * selected state and the item's booking fields.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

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

import io.melrevan.virtualapp.bean.HomeGameBean;
import io.melrevan.virtualapp.bean.TagListBean;
import io.melrevan.virtualapp.view.GameTabTextView;
import io.melrevan.virtualapp.view.RoundWithWaterImageView;
import io.melrevan.virtualapp.view.StrokeTextView;
import io.melrevan.virtualapp.view.SwGameListBtn;

import me.drakeet.multitype.ItemViewBinder;

public class MyReservationItemViewDelegate extends ItemViewBinder<HomeGameBean, MyReservationItemViewDelegate.ViewHolder> {

    private final OnItemClickListener<HomeGameBean> itemClickListener;
    /**
     * Shared by all rows. Changing it affects a row only when that row is next bound, so the
     * adapter has to rebind after a change.
     */
    private boolean checkBoxVisible;

    public void setCheckBoxVisible(boolean checkBoxVisible) {
        this.checkBoxVisible = checkBoxVisible;
    }

    public boolean getCheckBoxVisible() {
        return checkBoxVisible;
    }

    public MyReservationItemViewDelegate(OnItemClickListener<HomeGameBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_common_game_start_list, parent, false);
        // The box is shown as soon as the row is inflated, so a new row already shows it. The bind
        // repeats the check for recycled rows.
        if (checkBoxVisible) {
            View cv = view.findViewById(R.id.ckb);
            cv.setVisibility(View.VISIBLE);
        }
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull HomeGameBean item) {
        // `setGameInfo` runs first, so the booking text set at the end of the bind overrides
        // whatever label the button shows.
        viewHolder.tvStart.setGameInfo(item);

        viewHolder.ivAvatar.loadImage(item.getLlLogo(),item.getCorner());
        viewHolder.tvScore.setText(item.getScore());
        viewHolder.tvGamePhrase.setText(item.getGamePhrase());
        String gameName = item.getName();
        // Names over 10 chars are cut to exactly 10 with no ellipsis; a 15-char name shows only
        // its first 10 chars.
        if (gameName.length() > 10) {
            gameName = gameName.substring(0, 10);
        }
        viewHolder.tvGameName.setText(gameName);

        viewHolder.itemView.setOnClickListener(view -> {
            onItemClicked(item, view);
        });
        viewHolder.tvStart.setOnClickListener(view -> {
            onStartClicked(viewHolder, item, view);
        });

        // Visibility is set both ways on every bind, so a recycled row follows the current flag
        // instead of the one it was created with.
        if (checkBoxVisible) {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkBox.setVisibility(View.GONE);
        }
        // The checked state lives in the item, not the view, so it survives recycling and is
        // restored here.
        viewHolder.checkBox.setChecked(item.isChecked());
        viewHolder.checkBox.setOnClickListener(view -> {
            // The new state is computed from the item's stored state. For example, if the item is
            // false, the box shows true and the item is then set to true, so view and model agree
            // after each tap.
            viewHolder.checkBox.setChecked(!item.isChecked());
            item.setChecked(viewHolder.checkBox.isChecked());
        });

        // Recycled rows still hold the previous item's chips and highlight, so both are cleared
        // before the tags are rebuilt.
        viewHolder.tabLinearLayout.removeAllViews();
        viewHolder.tvHighLightTab.setVisibility(View.GONE);
        if (item.getTagList() != null) {
            for (int i = 0; i < item.getTagList().size(); i++) {
                TagListBean tagListBean = item.getTagList().get(i);
                // When the high-tag flag is 1, the first tag goes to the highlight label instead
                // of a chip. For example, with five tags and the flag at 1, tag 0 is highlighted
                // and tags 1 and 2 become chips.
                if (i == 0 && item.getHightTag() == 1) {
                    viewHolder.tvHighLightTab.setVisibility(View.VISIBLE);
                    viewHolder.tvHighLightTab.setText(tagListBean.getName());
                } else {
                    GameTabTextView child = new GameTabTextView(viewHolder.itemView.getContext());
                    child.setTextColor(viewHolder.itemView.getContext().getResources().getColor(R.color.color_999));
                    child.setTextSize(10);
                    child.setSingleLine(true);
                    child.setText(tagListBean.getName());
                    viewHolder.tabLinearLayout.addView(child);
                    // The loop stops at index 2, so at most three chips are built, or two when tag
                    // 0 is highlighted. The chip at index 2 is marked as the last.
                    if (i == 2) {
                        child.setLastTab(true);
                        break;
                    }

                    // In a shorter list the final tag gets the last mark here. For example, two
                    // tags with no highlight give chip 0 and then chip 1 marked last. A single
                    // highlighted tag produces no chip at all.
                    if (i == item.getTagList().size() - 1) {
                        child.setLastTab(true);
                    }
                }
            }
        }
        // Only items whose extended-booking field is "1" get the reserved ("已预约") or not-reserved
        // ("未预约") label; other items keep the button text untouched here.
        if ("1".equals(item.getBookingExtend())) {
            if ("1".equals(item.getBookingExtendStatus())){
                viewHolder.tvStart.setText("已预约");
            }else {
                viewHolder.tvStart.setText("未预约");

            }
        }

    }

    private void onItemClicked(HomeGameBean item, View view) {
        // 1000 is a fixed code for a whole-row tap, not an adapter position.
        itemClickListener.onItemClick(item, 1000);
    }

    private void onStartClicked(ViewHolder viewHolder, HomeGameBean item, View view) {
        // The button's selected state is checked first. A selected button yields 1008 for extended
        // bookings and 1005 otherwise.
        if (viewHolder.tvStart.isSelected()) {
            if ("1".equals(item.getBookingExtend())) {
                itemClickListener.onItemClick(item, 1008);
            }else  {
                itemClickListener.onItemClick(item, 1005);
            }
        } else {
            // For an unselected button, a booking-game value of 1 wins over the extended-booking
            // field. Only when it is not 1 does an extended "1" give 1007; anything else gives
            // 1001.
            if (item.getBookingGame() == 1) {
                itemClickListener.onItemClick(item, 1004);
            }else if ("1".equals(item.getBookingExtend())) {
                itemClickListener.onItemClick(item, 1007);
            }else {
                itemClickListener.onItemClick(item, 1001);
            }
        }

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
        @BindView(R.id.tv_play_all_time)
        TextView tvPlayTime;
        @BindView(R.id.tv_game_phrase)
        TextView tvGamePhrase;

        @BindView(R.id.tv_high_light_tab)
        TextView tvHighLightTab;
        @BindView(R.id.ll_tab_container_three)
        LinearLayout tabLinearLayout;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
