/*
 * Search screen that stacks three views in one container: a default view with keywords and
 * history, a result view, and a correlation view with suggestions while typing. Title-bar
 * callbacks drive both flows. Typing loads or hides suggestions. Submitting or picking a keyword
 * records history, shows results and drops suggestions. Back peels the layers in order:
 * suggestions, then results, then the activity itself.
 */
package io.melrevan.virtualapp.ui.search;

import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.activeandroid.query.Select;
import com.blankj.utilcode.util.KeyboardUtils;
import com.melrevan.base.R;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.db.SearchHistory;
import io.melrevan.virtualapp.ui.BaseLogicActivity;
import io.melrevan.virtualapp.view.GameSearchTitleBarView;

public class SearchActivity extends BaseLogicActivity
        implements GameSearchTitleBarView.SearchActionListener,
        GameSearchDefaultView.KeywordListener{
    @BindView(com.gelaiyun.cloud.R.id.gameSearch_titleBarView)
    GameSearchTitleBarView gameSearchTitleBarView;
    @BindView(R.id.container)
    FrameLayout container;

    private GameSearchDefaultView defaultView;
    private GameSearchResultView resultView;
    private GameSearchCorrelationView correlationView;

    @Override
    protected int getLayoutId() {
        return com.gelaiyun.cloud.R.layout.activity_search;
    }

    @Override
    protected void initViews() {
        gameSearchTitleBarView.setGameSearchTitleBarListener(this);
        // Only the default view is shown here. The result and correlation views are created but
        // not shown.
        defaultView = new GameSearchDefaultView(activity, container);
        defaultView.show();
        defaultView.setKeywordListener(this);
        resultView = new GameSearchResultView(activity, container);
        correlationView = new GameSearchCorrelationView(activity, container);
        correlationView.setListener(this);
    }

    @Override
    public void onSearch(String key) {
        // Dots are stripped before the empty check, so input like "..." becomes empty and only
        // triggers the toast.
        key = key.replace(".","");
        if (TextUtils.isEmpty(key)) {
            ToastUtils.show("请输入关键字");
            return;
        }
        KeyboardUtils.hideSoftInput(this);
        SearchHistory history = null;
        // An existing history row for the same key is reused, so repeating a search updates its
        // time instead of adding a duplicate. Any database exception is only logged, and the
        // search still runs.
        try {
            history = new Select()
                    .from(SearchHistory.class)
                    .where("key=?", key)
                    .executeSingle();
            if (history == null) {
                history = new SearchHistory();
            }
            history.setSearchName(key);
            history.setTime(System.currentTimeMillis());
            history.save();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result view is shown and the suggestions are hidden before the history refresh and
        // the search. The correlation view's pending request is then cancelled.
        if (!resultView.isShowing) {
            resultView.show();
        }
        if (correlationView.isShowing) {
            correlationView.hide();
        }
        defaultView.refreshHistory();
        resultView.search(key);
        correlationView.cancelRequest();
    }

    @Override
    public void onTextChanged(String key) {
        // Clearing the text while suggestions are showing hides them. In every other case,
        // including empty text while they are hidden, loadCorrelation is called with the current
        // text.
        if (TextUtils.isEmpty(key) && correlationView.isShowing) {
            correlationView.hide();
        } else {
            correlationView.loadCorrelation(key);
        }
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onKeywordSelected(String key) {
        // The picked keyword is written into the title bar first, so the box matches what onSearch
        // then searches for.
        gameSearchTitleBarView.setSearchMsg(key);
        onSearch(key);
    }

    @Override
    public void onBackPressed() {
        // Each back press closes only the top layer. The activity finishes only when neither
        // overlay is showing.
        if (correlationView.isShowing) {
            correlationView.hide();
        } else if (resultView.isShowing) {
            resultView.hide();
        } else {
            super.onBackPressed();
        }
    }
}
