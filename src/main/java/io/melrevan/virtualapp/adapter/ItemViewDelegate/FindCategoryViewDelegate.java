/*
 * Shows each FindCategoryBean as a coloured, clickable category label in a MultiType list.
 * onCreateViewHolder inflates the row, and the ViewHolder keeps the label's layout background.
 * onBindViewHolder first puts that background back. It then lays a rounded colour fill over it
 * when the bean has a usable hex colour, sets the title and installs a click handler. A click goes
 * through onItemClick to the listener passed to the constructor, together with the holder's
 * position.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.bean.FindCategoryBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class FindCategoryViewDelegate extends ItemViewBinder<FindCategoryBean, FindCategoryViewDelegate.ViewHolder> {

    private final OnItemClickListener<FindCategoryBean> itemClickListener;

    public FindCategoryViewDelegate(OnItemClickListener<FindCategoryBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.item_main_find_category, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull FindCategoryBean categoryBean) {
        // The reset comes first because holders are recycled. Without it, a row whose bean has no
        // usable colour would keep the fill drawn for the previous bean.
        viewHolder.tvCategoryName.setBackgroundDrawable(viewHolder.defaultBackground);
        // Only values that start with '#' are tried. For example, "#FF8800" is parsed and drawn,
        // while an empty string, null or "red" keeps the default background without calling
        // parseColor.
        if (!TextUtils.isEmpty(categoryBean.getColor()) && categoryBean.getColor().startsWith("#")) {
            // A malformed value like "#12" makes Color.parseColor throw. The catch keeps the
            // layout's default background.
            try {
                // A GradientDrawable is a rectangle by default, so despite the variable name this
                // is a solid fill with corners rounded by 5dp, converted to pixels for the screen
                // density.
                GradientDrawable oval = new GradientDrawable();
                oval.setColor(Color.parseColor(categoryBean.getColor()));
                oval.setCornerRadius(DensityUtils.dp2px(5f));
                viewHolder.tvCategoryName.setBackgroundDrawable(oval);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        viewHolder.tvCategoryName.setText(categoryBean.getTitle());
        // The listener is replaced on every bind, so a recycled row reports its current bean and
        // not one it showed before.
        viewHolder.itemView.setOnClickListener(view -> onItemClick(categoryBean, viewHolder, view));
        if (categoryBean.getId().equals(-1)) {
        }
    }

    private void onItemClick(FindCategoryBean categoryBean, final ViewHolder viewHolder, View view) {
        // The position is looked up when the click happens, not captured at bind time, so it
        // follows the item if rows move after binding.
        itemClickListener.onClick(categoryBean, getPosition(viewHolder));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_category_name)
        StrokeTextView tvCategoryName;

        /**
         * Read once, right after the views are bound and before any bind changes the background.
         * It therefore holds the background defined in the layout.
         */
        final Drawable defaultBackground;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            defaultBackground = tvCategoryName.getBackground();
        }
    }

}
