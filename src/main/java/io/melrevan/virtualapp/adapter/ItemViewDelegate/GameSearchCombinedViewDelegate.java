package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.bean.HomeGameBean;
import io.melrevan.virtualapp.view.RoundWithWaterImageView;
import io.melrevan.virtualapp.view.SwGameListBtn;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 合集搜索结果: a found game with its icon, name and phrase and the start button. A tap on the row
 * reports code 1000, a tap on the button 1001.
 */
public class GameSearchCombinedViewDelegate extends ItemViewBinder<HomeGameBean, GameSearchCombinedViewDelegate.ViewHolder> {
    private final OnItemClickListener<HomeGameBean> listener;

    public GameSearchCombinedViewDelegate(OnItemClickListener<HomeGameBean> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(ExchangeRecordDelegate.newRow(parent));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeGameBean item) {
        holder.ivIcon.loadImage(item.getLlLogo(), item.getCorner());
        holder.tvName.setText(item.getName());
        holder.tvPhrase.setText(item.getGamePhrase());
        holder.tvStart.setGameInfo(item);
        holder.itemView.setOnClickListener(v -> report(item, 1000));
        holder.tvStart.setOnClickListener(v -> report(item, 1001));
    }

    private void report(HomeGameBean item, int code) {
        if (listener != null) {
            listener.onItemClick(item, code);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final RoundWithWaterImageView ivIcon;
        final TextView tvName;
        final TextView tvPhrase;
        final SwGameListBtn tvStart;

        ViewHolder(@NonNull LinearLayout row) {
            super(row);
            ivIcon = new RoundWithWaterImageView(row.getContext());
            row.addView(ivIcon, new LinearLayout.LayoutParams(DensityUtils.dp2px(60f), DensityUtils.dp2px(60f)));
            LinearLayout texts = new LinearLayout(row.getContext());
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(DensityUtils.dp2px(10f), 0, DensityUtils.dp2px(10f), 0);
            tvName = ExchangeRecordDelegate.addText(texts, 15, "#333333");
            tvName.setSingleLine(true);
            tvName.setEllipsize(TextUtils.TruncateAt.END);
            tvPhrase = ExchangeRecordDelegate.addText(texts, 12, "#999999");
            tvPhrase.setSingleLine(true);
            tvPhrase.setEllipsize(TextUtils.TruncateAt.END);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            tvStart = new SwGameListBtn(row.getContext());
            tvStart.setGravity(Gravity.CENTER);
            tvStart.setPadding(DensityUtils.dp2px(14f), DensityUtils.dp2px(5f), DensityUtils.dp2px(14f), DensityUtils.dp2px(5f));
            row.addView(tvStart, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
