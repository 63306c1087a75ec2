/*
 * Renders a section title row with an optional more link. The link is hidden on each bind and
 * shown only when the item's description is non-empty; the description itself is never displayed.
 * Tapping the link opens FunctionActivity from the current top activity, with the int extra "type"
 * set to 55.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.ActivityNavigator;

import io.melrevan.virtualapp.bean.SaveMoneyCenterTitleBean;
import io.melrevan.virtualapp.ui.func.FunctionActivity;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class SaveMoneyCenterTitleDelegate extends ItemViewBinder<SaveMoneyCenterTitleBean, SaveMoneyCenterTitleDelegate.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_save_money_center_title, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SaveMoneyCenterTitleBean item) {
        holder.tvTitle.setText(item.getTitle());
        // Resetting to GONE first keeps a recycled holder from showing the link for an item with
        // no description. A listener from an earlier bind stays attached, but a hidden view
        // receives no taps.
        holder.tvMore.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.getDes())) {
            holder.tvMore.setVisibility(View.VISIBLE);
            holder.tvMore.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                int backcoupon = 55;
                bundle.putInt("type", backcoupon);
                // The activity is started from the top activity rather than the view's context, so
                // the launch depends on some activity being in front when the user taps.
                ActivityNavigator.startActivity(ActivityUtils.getTopActivity(), FunctionActivity.class, bundle);
            });
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        StrokeTextView tvTitle;
        @BindView(R.id.tv_more)
        StrokeTextView tvMore;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
