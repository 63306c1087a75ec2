/*
 * Binds a HomeGameBean into a game list row: a banner image with its corner value, the name, up to
 * three tag labels and an optional phrase. Each bind rebuilds the tag row from scratch, and a row
 * tap reaches the listener with code 1000.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.text.TextUtils;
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

import io.melrevan.virtualapp.bean.HomeGameBean;
import io.melrevan.virtualapp.bean.TagListBean;
import io.melrevan.virtualapp.view.GameTabTextView;
import io.melrevan.virtualapp.view.RoundWithWaterImageView;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 通用分类视图委托
 */
public class CommonCategoryDelegate extends ItemViewBinder<HomeGameBean, CommonCategoryDelegate.ViewHolder> {

    private OnItemClickListener<HomeGameBean> listener;

    public CommonCategoryDelegate(OnItemClickListener<HomeGameBean> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_common_game_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeGameBean item) {
        holder.ivAvatar.loadImage(item.getBanner(), item.getCorner());
        holder.tvGameName.setText(item.getName());
        // The holder is reused across items, so old tag views are removed before new ones are
        // added.
        holder.tabLinearLayout.removeAllViews();
        if (item.getTagList() != null) {
            int size = item.getTagList().size();
            for (int i = 0; i < size; i++) {
                TagListBean tagBean = item.getTagList().get(i);
                String tabStr;
                // A separator dot is appended to every label except the third and the last. For
                // tags A to E this gives "A·", "B·", "C", and then the loop stops; for two tags it
                // gives "A·", "B".
                if (i == 2 || i == size - 1) {
                    tabStr = tagBean.getName();
                } else {
                    tabStr = tagBean.getName() + "·";
                }
                // Highlighted tags use color_61FF7B and others use text_c1c1c1, both at text size
                // 10 on a single line. Both branches break after index 2, so at most three labels
                // appear.
                if (tagBean.isHightLight()) {
                    GameTabTextView textView = new GameTabTextView(holder.itemView.getContext());
                    textView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_61FF7B));
                    textView.setTextSize(10);
                    textView.setSingleLine(true);
                    textView.setText(tabStr);
                    holder.tabLinearLayout.addView(textView);
                    if (i == 2) {
                        break;
                    }
                } else {
                    GameTabTextView textView = new GameTabTextView(holder.itemView.getContext());
                    textView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.text_c1c1c1));
                    textView.setTextSize(10);
                    textView.setSingleLine(true);
                    textView.setText(tabStr);
                    holder.tabLinearLayout.addView(textView);
                    // Only non-highlighted labels are marked as the last tab, at index 2 or at the
                    // final index. A highlighted final label never gets setLastTab.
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

        // 设置点击事件
        holder.itemView.setOnClickListener(v -> onItemClick(item, v));
        // TextUtils.isEmpty treats both null and "" as empty and hides the phrase. The else branch
        // must set VISIBLE again, because a recycled holder may have hidden it.
        if (TextUtils.isEmpty(item.getGamePhrase())) {
            holder.tvGamePhrase.setVisibility(View.GONE);
        } else {
            holder.tvGamePhrase.setVisibility(View.VISIBLE);
            holder.tvGamePhrase.setText(item.getGamePhrase());
        }
    }

    private void onItemClick(HomeGameBean item, View view) {
        listener.onItemClick(item, 1000);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        RoundWithWaterImageView ivAvatar;

        @BindView(R.id.tv_game_name)
        StrokeTextView tvGameName;

        @BindView(R.id.tv_game_phrase)
        TextView tvGamePhrase;

        @BindView(R.id.ll_tab_container_three)
        LinearLayout tabLinearLayout;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
