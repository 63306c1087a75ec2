/*
 * Draws one game row and lets the user add that game to, or remove it from, their own collection.
 * Binding fills in the avatar, the score, a shortened name, the add button's state and up to three
 * tag labels built at run time. A click on the add button goes to onAddClick, which flips the
 * bean's add status, updates the button and reports the change to the GameSelectionHandler.
 * Additions are refused once the handler reports 100 games.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.Gravity;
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
import com.melrevan.base.utils.ImageLoader2;
import com.melrevan.base.utils.DensityUtils;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.bean.HomeGameBean;
import io.melrevan.virtualapp.gameform.GameSelectionHandler;
import io.melrevan.virtualapp.view.CircleProgressImageView;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class LastPlayedGameItemViewDelegate extends ItemViewBinder<HomeGameBean, LastPlayedGameItemViewDelegate.ViewHolder> {

    private final GameSelectionHandler callback;
    private int addedCount;

    public LastPlayedGameItemViewDelegate(GameSelectionHandler callback) {
        this.callback = callback;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeGameBean item) {
        ImageLoader2.loadImage(item.getLlLogo(), holder.ivAvatar);
        holder.tvScore.setText(item.getScore());

        String gameNameS = item.getName();
        // Names longer than ten characters are cut, so a twelve-character name shows only its
        // first ten.
        if (gameNameS.length() > 10) {
            gameNameS = gameNameS.substring(0, 10);
        }
        holder.tvGameName.setText(gameNameS);

        // An add status of 1 means the game is already in the collection; any other value shows
        // the add button.
        if (item.getAddStatus() == 1) {
            holder.tvAdd.setText("已添加");
            holder.tvAdd.setBackgroundResource(R.drawable.bg_f0f0f0_radius_15dp);
        } else {
            holder.tvAdd.setText("添加");
            holder.tvAdd.setBackgroundResource(R.drawable.bg_game_start_btn);
        }

        // The listener is set again on each bind so that it captures the current item and holder;
        // otherwise a recycled holder would act on an old game.
        holder.tvAdd.setOnClickListener(v -> onAddClick(item, holder, v));

        // Tag labels are created fresh on each bind, so the container is emptied first; otherwise
        // a recycled row would pile up old tags.
        holder.tabLinearLayout.removeAllViews();
        if (item.getTagList() != null) {
            for (int i = 0; i < item.getTagList().size(); i++) {
                final TextView contentTv = new TextView(holder.itemView.getContext());
                // When the highlight flag is 1, the first tag is orange, centred and boxed; every
                // other tag is gray.
                if (i == 0 && item.getHightTag() == 1) {
                    contentTv.setTextColor(0xFFFF9900);
                    contentTv.setGravity(Gravity.CENTER);
                    contentTv.setBackgroundResource(R.drawable.bg_high_light_tab);
                } else {
                    contentTv.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_999));
                }

                // With highlighting on, the first tag gets 5dp sides and 2dp top and bottom, the
                // second 6dp left and the third 8dp left. Without highlighting, each tag has 8dp
                // on its right.
                if (item.getHightTag() == 1) {
                    if (i == 0) {
                        contentTv.setPadding(DensityUtils.dp2px(5.0F), DensityUtils.dp2px(2.0F), DensityUtils.dp2px(5.0F), DensityUtils.dp2px(2.0F));
                    } else if (i == 1) {
                        contentTv.setPadding(DensityUtils.dp2px(6.0F), 0, 0, 0);
                    } else {
                        contentTv.setPadding(DensityUtils.dp2px(8.0F), 0, 0, 0);
                    }
                } else {
                    contentTv.setPadding(0, 0, DensityUtils.dp2px(8.0F), 0);
                }
                contentTv.setTextSize(10);
                contentTv.setSingleLine(true);
                contentTv.setText(item.getTagList().get(i).getName());

                holder.tabLinearLayout.addView(contentTv);

                // The loop stops after index 2, so at most three tags show even when the list is
                // longer.
                if (i == 2) {
                    break;
                }
            }
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_played_game_form, parent, false);
        return new ViewHolder(view);
    }

    private void onAddClick(HomeGameBean gameBean, ViewHolder holder, View view) {
        int status = gameBean.getAddStatus();
        addedCount = callback.getGameCount();
        // The bean and the button are updated before the callback is told, and the callback's
        // return value becomes the new count.
        if (status == 1) {
            //删除游戏
            gameBean.setAddStatus(0);
            holder.tvAdd.setText("添加");
            holder.tvAdd.setBackgroundResource(R.drawable.bg_game_start_btn);
            addedCount = callback.removeGame(gameBean);
        } else {
            //添加游戏
            if (addedCount >= 100) {
                ToastUtils.show("游戏添加已达上限");
            } else {
                gameBean.setAddStatus(1);
                holder.tvAdd.setText("已添加");
                holder.tvAdd.setBackgroundResource(R.drawable.bg_f0f0f0_radius_15dp);
                addedCount = callback.addGame(gameBean);
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        CircleProgressImageView ivAvatar;
        @BindView(R.id.tv_game_name)
        StrokeTextView tvGameName;
        @BindView(R.id.tv_add)
        StrokeTextView tvAdd;
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.ll_tab_container_three)
        LinearLayout tabLinearLayout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
