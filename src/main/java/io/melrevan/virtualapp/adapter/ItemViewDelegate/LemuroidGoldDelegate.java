/*
 * Lays out a MainLemuroidGoldWrapBean's list as a grid with up to five cells per row, all inside
 * one vertical LinearLayout held by the RecyclerView holder. onCreateViewHolder builds only that
 * empty container. Each onBindViewHolder clears it and rebuilds every row, inflating
 * item_main_lemuroid_gold_area once per entry. A tap on a cell goes through onAreaClicked to the
 * constructor's listener, which receives the entry and its flat index in the list.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.bean.LemuroidGoldAreaListBean;
import io.melrevan.virtualapp.bean.MainLemuroidGoldWrapBean;
import io.melrevan.virtualapp.view.RoundWithWaterImageView;

import me.drakeet.multitype.ItemViewBinder;

public class LemuroidGoldDelegate extends ItemViewBinder<MainLemuroidGoldWrapBean, RecyclerView.ViewHolder> {

    /**
     * Receives every tapped entry together with its flat index in the wrapper's list, not its row
     * or column.
     */
    private final OnItemClickListener<LemuroidGoldAreaListBean> itemClickListener;

    public LemuroidGoldDelegate(OnItemClickListener<LemuroidGoldAreaListBean> onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    private void onAreaClicked(final LemuroidGoldAreaListBean bean, final int position, final View v) {
        itemClickListener.onItemClick(bean, position);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        LinearLayout linearLayout = new LinearLayout(parent.getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract; this
        // holder carries nothing beyond itemView.
        return new RecyclerView.ViewHolder(linearLayout) {
        };
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull MainLemuroidGoldWrapBean item) {
        // Row count is the ceiling of size / 5: 12 entries give 12 / 5 = 2, and the remainder of 2
        // adds a third row. An empty list gives 0 rows, so the container stays empty.
        int row = item.getList().size() / 5;
        if (item.getList().size() % 5 > 0) {
            row += 1;
        }
        int itemWidth;
        int width = ScreenUtils.getScreenWidth();
        // Each cell gets a fifth of the value from ScreenUtils.getScreenWidth(), truncated to an int.
        itemWidth = (int) (width * 0.2);
        final LinearLayout llParent = (LinearLayout) holder.itemView;
        // Holders are recycled, so without this clear the rows from an earlier bind would pile up
        // under the new ones.
        llParent.removeAllViews();
        for (int i = 0; i < row; i++) {
            LinearLayout linearLayout = new LinearLayout(holder.itemView.getContext());
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            if (i != 0) {
                // Every row except the first gets a 16dp gap above it.
                layoutParams.topMargin = DensityUtils.dpToPx(16.0F);
            }

            linearLayout.setLayoutParams(layoutParams);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (int p = 0; p < 5; p++) {
                // Maps row i and column p to a flat index, e.g. row 2, column 1 gives 11. With 12
                // entries, row 2 fills columns 0 and 1, then index 12 breaks out of the loop.
                int index = i * 5 + p;
                if (index > item.getList().size() - 1) {
                    break;
                }
                final LemuroidGoldAreaListBean bean = item.getList().get(index);
                // The row is passed as parent with attachToRoot false, so the inflated view gets
                // LinearLayout.LayoutParams; that is why the cast on the next line holds.
                View view = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.item_main_lemuroid_gold_area, linearLayout, false);
                LinearLayout.LayoutParams pp = (LinearLayout.LayoutParams) view.getLayoutParams();
                pp.width = itemWidth;
                // Only a single-row grid gives its cells weight 1, so they share any leftover
                // width. In a multi-row grid the cells keep the fixed width, which keeps a short
                // last row aligned under the columns above it.
                if (row == 1) {
                    pp.weight = 1;
                }
                RoundWithWaterImageView iv = view.findViewById(R.id.video_view);
                TextView tvName = view.findViewById(R.id.tv_name);
                iv.loadImage(bean.getIconUrl(), "");
                tvName.setText(bean.getName());

                // Copies the flat index into a final local so the click lambda can capture it.
                final int finalPosition = index;
                view.setOnClickListener(v -> onAreaClicked(bean, finalPosition, v));

                linearLayout.addView(view);
            }
            // measure(0, 0) passes UNSPECIFIED specs, so the row is measured at its wanted size
            // before it is added to the parent.
            linearLayout.measure(0, 0);
            llParent.addView(linearLayout);
        }
    }
}
