/*
 * Renders MyArchiveListBean items as list rows. Each row shows an icon, an optional corner badge,
 * a name cut to ten characters, and at most three tag labels that are built fresh on every bind.
 * onCreateViewHolder inflates item_my_archive, and ViewHolder binds its fields through
 * ButterKnife. A row click reports the bean and holder.getAdapterPosition() to the constructor's
 * listener. The archive-state label is updated only when the row's context is MyArchiveActivity.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.utils.ImageLoader2;

import io.melrevan.virtualapp.bean.MyArchiveListBean;
import io.melrevan.virtualapp.bean.TagListBean;
import io.melrevan.virtualapp.ui.archive.MyArchiveActivity;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class MyArchiveListDelegate extends ItemViewBinder<MyArchiveListBean, MyArchiveListDelegate.ViewHolder> {

    private final OnItemClickListener<MyArchiveListBean> onItemClickListener;

    public MyArchiveListDelegate(OnItemClickListener<MyArchiveListBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void onItemClicked(MyArchiveListBean entity, ViewHolder holder, View itemView) {
        // getAdapterPosition is read at click time; RecyclerView returns NO_POSITION (-1) if the
        // row was removed but not yet laid out again.
        onItemClickListener.onItemClick(entity, holder.getAdapterPosition());
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MyArchiveListBean item) {
        ImageLoader2.loadImage(item.getIcon(), holder.ivIcon);
        // Both branches set visibility, so a recycled row that last showed a badge is hidden when
        // this item has no corner.
        if (!TextUtils.isEmpty(item.getCorner())) {
            holder.ivWaterMark.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(item.getCorner(), holder.ivWaterMark);
        } else {
            holder.ivWaterMark.setVisibility(View.GONE);
        }

        String name = item.getName();
        // The name must be non-null, since length() is called on it. Example: a 12-character name
        // keeps characters 0 to 9, so 10 characters are shown.
        if (name.length() > 10) {
            name = name.substring(0, 10);
        }
        holder.tvName.setText(name);
        holder.itemView.setOnClickListener(view -> onItemClicked(item, holder, view));
        // On any other host context this label's visibility is left untouched, keeping whatever
        // the layout or a previous bind set.
        if (holder.itemView.getContext() instanceof MyArchiveActivity) {
            // The label is shown only when getIsSave() is exactly 1 and hidden for every other
            // value.
            holder.tvArchiveState.setVisibility(item.getIsSave() == 1 ? View.VISIBLE : View.GONE);
        }

        // Recycled holders still hold the previous item's tag views, so they are cleared before
        // new ones are added.
        holder.llTab.removeAllViews();
        if (item.getTagList() != null) {
            for (int i = 0; i < item.getTagList().size(); i++) {
                TagListBean bean = item.getTagList().get(i);
                TextView tv = new TextView(holder.itemView.getContext());
                // With getHightTag() == 1, the first tag is drawn in orange on the highlight
                // background and centered. Every other tag uses the color_999 resource.
                if (i == 0 && item.getHightTag() == 1) {
                    tv.setTextColor(0xFFFF9900);
                    tv.setGravity(Gravity.CENTER);
                    tv.setBackgroundResource(R.drawable.bg_high_light_tab);
                } else {
                    tv.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_999));
                }
                // Spacing depends on the highlight flag. With a highlight, tag 0 gets 5dp
                // horizontal and 2dp vertical padding, tag 1 gets 6dp left, and later tags get 8dp
                // left. Without it, every tag gets 8dp right.
                if (item.getHightTag() == 1) {
                    if (i == 0) {
                        tv.setPadding(DensityUtils.dp2px(5.0F), DensityUtils.dp2px(2.0F), DensityUtils.dp2px(5.0F), DensityUtils.dp2px(2.0F));
                    } else if (i == 1) {
                        tv.setPadding(DensityUtils.dp2px(6.0F), 0, 0, 0);
                    } else {
                        tv.setPadding(DensityUtils.dp2px(8.0F), 0, 0, 0);
                    }
                } else {
                    tv.setPadding(0, 0, DensityUtils.dp2px(8.0F), 0);
                }
                // The single-argument setTextSize uses sp units, so tags are 10sp.
                tv.setTextSize(10);
                tv.setSingleLine(true);
                tv.setText(bean.getName());
                holder.llTab.addView(tv);
                // show at most three tags
                if (i == 2) {
                    // This returns from onBindViewHolder itself, not just the loop. Any step added
                    // after the loop would be skipped for items with three or more tags.
                    return;
                }
            }
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_my_archive, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The class is package-private, so the generated binding in the same package can assign its
     * fields directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        StrokeTextView tvName;
        @BindView(R.id.iv_game_icon_waterMark)
        ImageView ivWaterMark;
        @BindView(R.id.ll_tab_container_three)
        LinearLayout llTab;
        @BindView(R.id.iv_narrow)
        ImageView ivNarrow;
        @BindView(R.id.tv_archive_state)
        StrokeTextView tvArchiveState;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
