/*
 * Shows a bold title over a horizontal list of game menus. Each holder owns its own
 * MultiTypeAdapter, with a HomeGameMenuHorizonListDelegate registered once in the holder's
 * constructor; bind only swaps in the item's list and redraws the whole inner list. The keyword
 * lives on the delegate, so every row this delegate binds shares it, and it is read at bind time.
 * As a result, setKeyword affects rows bound after the call, not rows already on screen.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.bean.HomeGameMenuBean;
import io.melrevan.virtualapp.bean.SearchZhGameMenuWrapBean;
import io.melrevan.virtualapp.ui.gamemenu.GameMenuDetailActivity;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 综合搜索的相关游戏单: a title naming the search word and the matching game menus side by side; a
 * tap on a menu opens its detail page.
 */
public class SearchZhGameMenuRvDelegate extends ItemViewBinder<SearchZhGameMenuWrapBean, SearchZhGameMenuRvDelegate.ViewHolder> {
    /**
     * Null until setKeyword runs; while it is null, the title has no search word in it.
     */
    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        LinearLayout root = new LinearLayout(parent.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SearchZhGameMenuWrapBean item) {
        // For keyword abc the title reads “abc”相关游戏单; for null it is just 相关游戏单.
        holder.tvTitle.setText(keyword == null ? "相关游戏单" : "“" + keyword + "”相关游戏单");
        holder.adapter.setItems(item.getList());
        // The list object is replaced outright, so the whole inner adapter is refreshed rather
        // than single positions.
        holder.adapter.notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final MultiTypeAdapter adapter = new MultiTypeAdapter();

        ViewHolder(@NonNull LinearLayout root) {
            super(root);
            tvTitle = new TextView(root.getContext());
            tvTitle.setTextSize(16);
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            tvTitle.setTextColor(Color.parseColor("#333333"));
            tvTitle.setPadding(DensityUtils.dp2px(15f), DensityUtils.dp2px(12f), DensityUtils.dp2px(15f), DensityUtils.dp2px(8f));
            root.addView(tvTitle);
            RecyclerView recyclerView = new RecyclerView(root.getContext());
            recyclerView.setLayoutManager(new LinearLayoutManager(root.getContext(), LinearLayoutManager.HORIZONTAL, false));
            // The inner list then does not pass its scrolls to the outer parent as nested scrolls.
            recyclerView.setNestedScrollingEnabled(false);
            adapter.register(HomeGameMenuBean.class, new HomeGameMenuHorizonListDelegate((menu, position) -> {
                // The detail page needs an Activity, so a tap on a menu does nothing when the
                // view's context is not one; otherwise the menu's id is passed to it.
                if (root.getContext() instanceof Activity) {
                    GameMenuDetailActivity.start((Activity) root.getContext(), menu.getId());
                }
            }));
            recyclerView.setAdapter(adapter);
            root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
