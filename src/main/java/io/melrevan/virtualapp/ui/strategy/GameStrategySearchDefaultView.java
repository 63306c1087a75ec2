/*
 * Shows past strategy searches as wrapping chips, newest first, under a heading with a delete
 * icon. refreshHistory rereads the words from WordSetStore, reverses their stored order and hides
 * both the heading and the chips when there are none. Tapping a chip forwards the word to the
 * KeywordListener, which the activity uses to run the search. The delete icon removes the history
 * key from preferences and refreshes the panel.
 */
package io.melrevan.virtualapp.ui.strategy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gelaiyun.cloud.R;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.melrevan.base.view.AbsViewHolder;

import io.melrevan.virtualapp.adapter.ItemViewDelegate.GameStrategySearchHistoryDelegate;
import io.melrevan.virtualapp.ui.search.GameSearchDefaultView;
import io.melrevan.virtualapp.utils.PreferenceHelper;
import io.melrevan.virtualapp.utils.WordSetStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class GameStrategySearchDefaultView extends AbsViewHolder {
    @BindView(R.id.iv_history_del)
    ImageView ivHistoryDel;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;

    @BindView(R.id.rv_history_word)
    RecyclerView rvHistoryWord;
    private MultiTypeAdapter adapter;
    private GameStrategySearchHistoryDelegate historyDelegate;
    private GameSearchDefaultView.KeywordListener listener;

    public GameStrategySearchDefaultView(Context contextWrap, ViewGroup parentView, Object... args) {
        super(contextWrap, parentView, args);
    }

    /**
     * The chips flow left to right and wrap onto new lines instead of scrolling sideways.
     */
    private FlexboxLayoutManager createFlexLayoutManager() {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW); // 主轴为水平方向，起点在左端
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);// 按正常方向换行
        flexboxLayoutManager.setAlignItems(AlignItems.CENTER); // 交叉轴居中
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START); // 沿主轴起点对齐
        return flexboxLayoutManager;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_game_strategy_search_default;
    }

    /**
     * A tap before setListener is called does nothing.
     */
    private void onHistoryWordClick(String keyword, int position) {
        if (listener != null) {
            listener.onKeywordSelected(keyword);
        }
    }

    /**
     * The adapter must exist before refreshHistory runs, because refreshHistory calls setItems on
     * it.
     */
    @Override
    protected void initViews() {
        adapter = new MultiTypeAdapter();
        historyDelegate = new GameStrategySearchHistoryDelegate((keyword, position) -> onHistoryWordClick(keyword, position));
        adapter.register(String.class, historyDelegate);
        rvHistoryWord.setLayoutManager(createFlexLayoutManager());
        rvHistoryWord.setAdapter(adapter);

        refreshHistory();

        ivHistoryDel.setOnClickListener(v -> onClearHistoryClick(v));
    }

    /**
     * Removes the same key name that searches are stored under, then rereads, which hides the
     * panel if no words come back.
     */
    private void onClearHistoryClick(View view) {
        PreferenceHelper.getInstance().removeKeys("game_strategy_search_record");
        refreshHistory();
    }

    /**
     * Hides or shows the chip list and its heading container together.
     */
    private void setHistoryVisible(boolean isShow) {
        rvHistoryWord.setVisibility(isShow ? View.VISIBLE : View.GONE);
        llHistory.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Arrays.asList wraps the array, so reverse flips it in place. For example, stored
     * ["a","b","c"] show as c, b, a. With a null or empty result the panel is hidden, and the
     * adapter keeps its earlier items.
     */
    public void refreshHistory() {
        String[] words = WordSetStore.getWords("game_strategy_search_record");
        List<String> data = null;
        if (words != null) {
            data = Arrays.asList(words);
            Collections.reverse(data);
        }
        if (data == null) {
            data = new ArrayList<>();
        }

        if (data.size() <= 0) {
            setHistoryVisible(false);
            return;
        }

        setHistoryVisible(true);
        adapter.setItems(data);
        adapter.notifyDataSetChanged();
    }

    public void setListener(GameSearchDefaultView.KeywordListener listener) {
        this.listener = listener;
    }
}
