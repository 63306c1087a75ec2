/*
 * Renders a HomeGameBean as one row of a multitype list. onCreateViewHolder inflates
 * item_common_game_start_list and the ViewHolder binds its views through ButterKnife.
 * onBindViewHolder then fills the logo, name, score, phrase, start button, checkbox and up to
 * three tags. Row taps and start-button taps both go to the single OnItemClickListener, told apart
 * by the int each one passes. The showCheckBox flag is read by both creation and binding, so
 * flipping it affects only rows that are created or rebound afterwards.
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
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.bean.HomeGameBean;
import io.melrevan.virtualapp.bean.TagListBean;
import io.melrevan.virtualapp.view.GameTabTextView;
import io.melrevan.virtualapp.view.RoundWithWaterImageView;
import io.melrevan.virtualapp.view.StrokeTextView;
import io.melrevan.virtualapp.view.SwGameListBtn;

import me.drakeet.multitype.ItemViewBinder;

public class MyCollectGameItemViewDelegate extends ItemViewBinder<HomeGameBean, MyCollectGameItemViewDelegate.ViewHolder> {

    /**
     * The setter triggers no redraw, so the adapter must rebind its rows for a change to this flag
     * to show on screen.
     */
    private boolean showCheckBox;

    private final OnItemClickListener<HomeGameBean> onItemClickListener;

    public MyCollectGameItemViewDelegate(OnItemClickListener<HomeGameBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final HomeGameBean bean) {
        holder.tvStart.setGameInfo(bean);
        holder.ivAvatar.loadImage(bean.getLlLogo(), bean.getCorner());


        holder.tvScore.setText(bean.getScore());
        holder.tvGamePhrase.setText(bean.getGamePhrase());


        // The cast assumes the name view sits in a parent whose layout params carry margins. The
        // end margin and end ellipsis are reapplied on every bind, whatever the recycled view held
        // before.
        ViewGroup.MarginLayoutParams tabParam = (ViewGroup.MarginLayoutParams) holder.tvGameName.getLayoutParams();

        tabParam.setMarginEnd(DensityUtils.dp2px(7.0F));
        holder.tvGameName.setLayoutParams(tabParam);
        holder.tvGameName.setEllipsize(TextUtils.TruncateAt.END);


        String name = bean.getName();

        holder.tvGameName.setText(name);
        holder.itemView.setOnClickListener(v -> onItemClick(bean, v));
        holder.tvStart.setOnClickListener(v -> onStartClick(bean, v));
        // Visibility is set in both branches because recycled holders keep whatever visibility the
        // previous row left behind.
        if (showCheckBox) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        holder.checkBox.setChecked(bean.isChecked());
        // CheckBox toggles itself before this click listener runs, so setting the inverse of the
        // bean's old state lands on the same value. For example, with the bean false, a tap
        // toggles the box to true, the listener sets !false = true, and the bean stores true.
        holder.checkBox.setOnClickListener(v -> {
            holder.checkBox.setChecked(!bean.isChecked());
            bean.setChecked(holder.checkBox.isChecked());
        });


        // Recycled rows still hold the previous bean's tag views and highlight, so both are
        // cleared before the loop rebuilds them.
        holder.tabLinearLayout.removeAllViews();
        holder.tvHighLightTab.setVisibility(View.GONE);
        if (bean.getTagList() != null) {
            for (int i = 0; i < bean.getTagList().size(); i++) {
                TagListBean gameTab = bean.getTagList().get(i);
                // When getHightTag() is 1, the first tag goes to the separate highlight view
                // instead of the container. Five tags with the flag set show tag 0 highlighted and
                // tags 1 and 2 in the container, stopping at index 2. Without the flag, tags 0 to
                // 2 all go in the container.
                if (i == 0 && bean.getHightTag() == 1) {
                    holder.tvHighLightTab.setVisibility(View.VISIBLE);
                    holder.tvHighLightTab.setText(gameTab.getName());
                } else {
                    GameTabTextView textView = new GameTabTextView(holder.itemView.getContext());

                    textView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_999));

                    textView.setTextSize(10);
                    textView.setSingleLine(true);

                    textView.setText(gameTab.getName());

                    holder.tabLinearLayout.addView(textView);
                    // tags after the third are not shown
                    if (i == 2) {
                        textView.setLastTab(true);
                        break;
                    } else {
                        // Lists shorter than three get the last-tab mark on their final tag here
                        // instead of at index 2. A single tag with the highlight flag leaves the
                        // container empty.
                        if (i == bean.getTagList().size() - 1) {
                            textView.setLastTab(true);
                        }
                    }
                }
            }
        }
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_common_game_start_list, parent, false);
        if (showCheckBox) {
            view.findViewById(R.id.ckb).setVisibility(View.VISIBLE);
        }
        return new ViewHolder(view);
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


    private void onItemClick(HomeGameBean bean, View v) {

        // 1000 here and 1001 from the start button travel in the listener's int argument; that
        // value is what separates the two kinds of tap.
        onItemClickListener.onItemClick(bean, 1000);
    }

    private void onStartClick(HomeGameBean bean, View v) {

        onItemClickListener.onItemClick(bean, 1001);
    }


    public boolean isShowCheckBox() {
        return showCheckBox;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }
}
