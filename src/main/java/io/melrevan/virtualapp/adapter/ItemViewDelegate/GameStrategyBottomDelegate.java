/*
 * Supplies a plain spacer row for a multitype list. The view is built in code rather than
 * inflated, spans the parent's width at 20dp tall and has a fixed background color. The bean
 * carries nothing the row shows, so binding does nothing.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.bean.GameStrategyBottomBean;

import me.drakeet.multitype.ItemViewBinder;

public class GameStrategyBottomDelegate extends ItemViewBinder<GameStrategyBottomBean, GameStrategyBottomDelegate.GameStrategyBottomViewHolder> {

    class GameStrategyBottomViewHolder extends RecyclerView.ViewHolder {

        GameStrategyBottomViewHolder(View View) {
            super(View);
        }
    }

    /**
     * Nothing to bind, because every spacer looks the same whatever item it holds.
     */
    @Override
    protected void onBindViewHolder(@NonNull GameStrategyBottomViewHolder holder, @NonNull GameStrategyBottomBean item) {
    }

    @NonNull
    @Override
    protected GameStrategyBottomViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The inflater goes unused because the row is a bare View with no layout resource.
        View itemView = new View(parent.getContext());
        // The 20dp height is converted to pixels for the current screen density, so the spacer
        // keeps the same physical size on every screen.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(20f)));
        itemView.setBackgroundColor(Color.parseColor("#FAFAFA"));
        return new GameStrategyBottomViewHolder(itemView);
    }
}
