/*
 * Runs the strategy search screen: a title bar with a search box above a container that holds the
 * history panel and the result panel. A search, typed or picked from history, strips dots, rejects
 * empty input with a toast, hides the keyboard, saves the word to history, shows the result panel,
 * refreshes history and runs the search. Back first closes the result panel and only then leaves
 * the screen.
 */
package io.melrevan.virtualapp.ui.strategy;

import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.melrevan.base.R;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.ui.BaseLogicActivity;
import io.melrevan.virtualapp.ui.search.GameSearchDefaultView;
import io.melrevan.virtualapp.utils.WordSetStore;
import io.melrevan.virtualapp.view.GameSearchTitleBarView;

public class GameStrategySearchActivity extends BaseLogicActivity implements GameSearchDefaultView.KeywordListener, GameSearchTitleBarView.SearchActionListener {
    @BindView(com.gelaiyun.cloud.R.id.gameSearch_titleBarView)
    GameSearchTitleBarView gameSearchTitleBarView;

    @BindView(R.id.container)
    FrameLayout container;

    private GameStrategySearchDefaultView defaultView;
    private GameStrategySearchResultView resultView;

    /**
     * Needs both panels, which are created in initViews. For example, "a.b" searches "ab", while
     * "..." becomes empty and only shows the toast.
     */
    @Override
    public void onSearch(String content) {
        String msg = content.replace(".", "");
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.show("请输入关键字");
            return;
        }

        KeyboardUtils.hideSoftInput(this);

        // The word is stored before refreshHistory runs, so the new word shows up in the history
        // panel.
        WordSetStore.addWord("game_strategy_search_record", msg);
        if (!resultView.isShowing) {
            resultView.show();
        }
        defaultView.refreshHistory();
        resultView.search(msg);
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    /**
     * Copies the picked word into the search box, then takes the same path as a typed search.
     */
    @Override
    public void onKeywordSelected(String keyword) {
        gameSearchTitleBarView.setSearchMsg(keyword);
        onSearch(keyword);
    }

    @Override
    public void onTextChanged(String msg) {

    }

    /**
     * With results open, back only hides them; a second back leaves the activity.
     */
    @Override
    public void onBackPressed() {
        if (resultView.isShowing) {
            resultView.hide();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return com.gelaiyun.cloud.R.layout.activity_game_strategy_search;
    }

    /**
     * The game_id extra is null when the intent lacks it and is passed on to the result panel as
     * is. The history panel is shown at start.
     */
    @Override
    protected void initViews() {
        String gameId = getIntent().getStringExtra("game_id");
        gameSearchTitleBarView.setHint("搜索攻略");
        gameSearchTitleBarView.setGameSearchTitleBarListener(this);

        defaultView = new GameStrategySearchDefaultView(activity, container);
        defaultView.setListener(this);
        defaultView.show();

        resultView = new GameStrategySearchResultView(activity, container, gameId);

    }
}
