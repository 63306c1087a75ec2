/*
 * Renders a RankTitleBean as a row that shows only the bean's title text, with no click handling.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.bean.RankTitleBean;

import me.drakeet.multitype.ItemViewBinder;

public class RankTopDelegate extends ItemViewBinder<RankTitleBean, RankTopDelegate.ViewHolder> {

    public RankTopDelegate() {
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The row is inflated without attaching, because the RecyclerView adds it.
        View v = inflater.inflate(R.layout.item_rank_top, parent, false);
        return new ViewHolder(v);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RankTitleBean item) {
        holder.textview.setText(item.getTitle());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textview)
        TextView textview;
        ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills textview from the inflated row before any bind uses it.
            ButterKnife.bind(this, itemView);
        }
    }
}
