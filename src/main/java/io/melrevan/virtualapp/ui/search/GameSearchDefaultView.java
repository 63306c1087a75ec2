/*
 * Default search panel made of three parts. The first is a two-column grid of hot games from the
 * hot-game service. The second is a wrapping row list of recent search words read from the local
 * SearchHistory table. The third is a "want game" button that submits a wish typed into a dialog.
 * onInit builds both recyclers with their sections hidden, then loads hot games and history, and
 * each section becomes visible when its data arrives. Tapping a history word passes it to the
 * KeywordListener, tapping a hot game opens its detail screen, and whether history is visible sets
 * the top margin of the hot-game header.
 */
package io.melrevan.virtualapp.ui.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.gelaiyun.cloud.R;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.reflect.TypeToken;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.view.AbsViewHolder;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.BaseParams;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.GameSearchHistoryDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.SearchHotGameDataDelegate;
import io.melrevan.virtualapp.bean.CorrelativeItemBean;
import io.melrevan.virtualapp.bean.HomeGameBean;
import io.melrevan.virtualapp.callback.ItemProgressListener;
import io.melrevan.virtualapp.db.SearchHistory;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.GameFilterManager;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.detail.GameDetailActivity;
import io.melrevan.virtualapp.utils.DialogUtils;
import io.melrevan.virtualapp.view.LinesFlexBoxLayoutManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

public class GameSearchDefaultView extends AbsViewHolder {

    @BindView(R.id.rv_search_hot_game)
    RecyclerView rvHotGame;
    @BindView(R.id.iv_history_del)
    ImageView ivHistoryDel;
    @BindView(R.id.rv_history_word)
    RecyclerView rvHistoryWord;
    @BindView(R.id.ll_hot_word)
    LinearLayout llHotWord;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.my_want_game_ly)
    LinearLayout myWantGameLy;
    /**
     * Adapters are created in setupRecyclers and are filled by the load callbacks and by
     * refreshHistory.
     */
    private GameSearchHistoryDelegate historyDelegate;
    private MultiTypeAdapter historyAdapter;
    private MultiTypeAdapter hotGameAdapter;
    /**
     * May be null; until setKeywordListener is called, taps on history words do nothing.
     */
    private KeywordListener keywordListener;

    public interface KeywordListener {

        void onKeywordSelected(String word);
    }

    public GameSearchDefaultView(Context context,
                                 ViewGroup viewGroup,
                                 Object... params) {
        super(context, viewGroup, params);
    }

    /**
     * The header and the list are hidden or shown together. The margin flag is inverted, so hidden
     * history gives the hot-game header 15dp and visible history gives it 25dp.
     */
    private void updateHistoryVisibility(boolean shown) {
        rvHistoryWord.setVisibility(shown ? View.VISIBLE : View.GONE);
        llHistory.setVisibility(shown ? View.VISIBLE : View.GONE);
        adjustHotWordMargin(!shown);
    }

    private void updateHotGameVisibility(boolean shown) {
        rvHotGame.setVisibility(shown ? View.VISIBLE : View.GONE);
        llHotWord.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    private List<HomeGameBean> sortAndGroupGames(List<HomeGameBean> homeGameBeanList) {
        // 使用Map按权重分组
        Map<Integer, List<HomeGameBean>> gameMap = new HashMap<>();
        List<HomeGameBean> result = new ArrayList<>();

        for (HomeGameBean game : homeGameBeanList) {
            List<HomeGameBean> group = gameMap.get(game.getSort());
            if (group == null) {
                // 如果没有这个权重的分组，则创建一个新分组
                group = new ArrayList<>();
                group.add(game);
                gameMap.put(game.getSort(),
                        group);
            } else {
                // 如果已经存在这个权重的分组，则添加到该分组
                group.add(game);

                // 并对分组内的列表进行打乱
                Collections.shuffle(group);
            }

        }

        // 转换Map为List，并按权重降序排序
        List<Map.Entry<Integer, List<HomeGameBean>>> sortedGroups = new ArrayList<>(gameMap.entrySet());
        Collections.sort(sortedGroups,
                (entry1, entry2) -> Integer.compare(entry2.getKey(), entry1.getKey()));

        // 将排序后的分组列表添加到结果中
        for (Map.Entry<Integer, List<HomeGameBean>> entry : sortedGroups) {
            result.addAll(entry.getValue());
        }

        return result;
    }

    /**
     * Deletes every SearchHistory row. The refresh then finds nothing and hides the history
     * section.
     */
    private void clearHistory() {
        new Delete().from(SearchHistory.class)
                .execute();
        refreshHistory();
    }

    /**
     * Builds wrapping, left-aligned rows with items centred vertically, capped at lineCount lines.
     */
    private FlexboxLayoutManager createFlexLayoutManager(int lineCount) {
        LinesFlexBoxLayoutManager flexboxLayoutManager = new LinesFlexBoxLayoutManager(context);
        //设置主轴排列方式
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        //设置是否换行
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        // 设置项目对齐方式
        flexboxLayoutManager.setAlignItems(AlignItems.CENTER);
        //将剩余空间放在项目右方。若主轴是从做到右，则剩余空间放在项目右方
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        //最大行数
        flexboxLayoutManager.setMaxLines(lineCount);
        return flexboxLayoutManager;
    }

    private void setupRecyclers() {
        hotGameAdapter = new MultiTypeAdapter();
        historyAdapter = new MultiTypeAdapter();
        // setupRecyclers has to run before any load, since the load callbacks and refreshHistory
        // write into these adapters.
        historyDelegate = new GameSearchHistoryDelegate((history, position) -> {
            onHistoryClick(history, position);
        });

        SearchHotGameDataDelegate searchHotGameDataDelegate = new SearchHotGameDataDelegate((bean, position) -> {
            onHotGameClick(bean, position);
        });

        // Hot games use the same CorrelativeItemBean type as the suggestion list.
        hotGameAdapter.register(CorrelativeItemBean.class, searchHotGameDataDelegate);
        historyAdapter.register(SearchHistory.class, historyDelegate);

        //热门游戏列表
        rvHotGame.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        //搜索记录
        rvHistoryWord.setLayoutManager(createFlexLayoutManager(2));

        //热门游戏列表
        rvHotGame.setAdapter(hotGameAdapter);
        //搜索记录
        rvHistoryWord.setAdapter(historyAdapter);
        // Both sections start hidden until their data arrives. Hiding history here also sets the
        // hot-game header margin to 15dp.
        updateHotGameVisibility(false);
        updateHistoryVisibility(false);
    }

    private void onHistoryClick(SearchHistory history,
                                int position) {
        if (keywordListener != null) {
            keywordListener.onKeywordSelected(history.getSearchName());
        }
    }

    private void onHotGameClick(CorrelativeItemBean bean,
                                int position) {
        GameDetailActivity.start((AppCompatActivity) context, bean.getId());
    }

    private void loadHotGames() {
        // LinkedHashMap keeps the parameters in insertion order: page 1, then 100 rows.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("page", 1);
        params.put("list_rows", 100);
        Type type = new TypeToken<List<CorrelativeItemBean>>() {

        }.getType();

        ApiClient.requestWithoutCache(context, ServiceInterface.getSearchHotGameList, params, new SignedCallback<List<CorrelativeItemBean>>(context,type) {
            @Override
            public void onSuccess(List<CorrelativeItemBean> response, int id) {
                GameFilterManager.getInstance().removeFilteredItems(response);
                hotGameAdapter.setItems(response);
                hotGameAdapter.notifyDataSetChanged();
                updateHotGameVisibility(true);
            }

            // Error and failure both hide the hot-game section.
            @Override
            public void onError(int errCode, String backMsg) {
                updateHotGameVisibility(false);
            }

            @Override
            public void onFailure(int errCode, String backMsg) {
                updateHotGameVisibility(false);
            }
        });
        refreshHistory();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_game_search_default;
    }

    public void setKeywordListener(KeywordListener listener) {
        this.keywordListener = listener;
    }


    @Override
    protected void onInit() {
        setupRecyclers();
        loadHotGames();
        refreshHistory();
    }

    /**
     * Butter Knife sends clicks from both ids here, and the switch tells them apart.
     */
    @OnClick({R.id.iv_history_del, R.id.tv_my_want_game})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_history_del:
                clearHistory();
                break;
            case R.id.tv_my_want_game:
                // Login is checked only after the dialog returns text, not before it opens; a
                // logged-out user just gets a toast.
                DialogUtils.showWantGameDialog(context, new ItemProgressListener<String>() {
                    @Override
                    public void onItemProgress(String data, int backCode) {
                        if (!UserManager.getInstance().isLoggedIn()) {
                            ToastUtils.show("请先登录！");
                            return;
                        }
                        // Empty text sends nothing.
                        if (!TextUtils.isEmpty(data)) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("game_name", data);
                            map.put("uid", UserManager.getInstance().getUser().getGlUid());
                            map.put("mobile_system", BaseParams.mobileSystem);
                            // Sends the game name, the user's GL uid and the mobile system. On
                            // success a fixed message is toasted; on error or failure the server's
                            // message is toasted.
                            ApiClient.upload(context, ServiceInterface.game_gsf, map, new SignedCallback<String>(context, String.class) {
                                @Override
                                public void onSuccess(String response, int id) {
                                    ToastUtils.show("您的心愿单已提交");
                                }

                                @Override
                                public void onError(int errCode, String backMsg) {
                                    ToastUtils.show(backMsg);
                                }

                                @Override
                                public void onFailure(int errCode, String backMsg) {
                                    ToastUtils.show(backMsg);
                                }
                            });
                        }
                    }
                });
                break;
        }
    }

    /**
     * Keeps the shown history to ten entries. It reads the 11 newest rows, and if all 11 come back
     * it deletes the 11th from the database. Example: with 15 stored rows, one call deletes the
     * 11th newest and leaves 14, so each call trims one row.
     */
    public void refreshHistory() {
        List<SearchHistory> searchHistorieList = new Select().from(SearchHistory.class)
                .orderBy("time DESC")
                .limit(11)
                .execute();
        if (searchHistorieList != null && searchHistorieList.size() > 0) {
            if (searchHistorieList.size() == 11) {
                SearchHistory history = searchHistorieList.remove(10);
                history.delete();
            }
            // The section is made visible before the adapter gets the list.
            updateHistoryVisibility(true);
            historyAdapter.setItems(searchHistorieList);
            historyAdapter.notifyDataSetChanged();
        } else {
            updateHistoryVisibility(false);
        }
    }

    /**
     * 热词与搜索记录间距
     */
    public void adjustHotWordMargin(boolean before) {
        // before is true when history is hidden (the caller passes !shown), which gives 15dp;
        // otherwise 25dp.
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) llHotWord.getLayoutParams();

        if (before) {
            marginParams.topMargin = DensityUtils.dpToPx(15.0F);
        } else {
            marginParams.topMargin = DensityUtils.dpToPx(25.0F);
        }

        // Setting the params again applies the changed margin.
        llHotWord.setLayoutParams(marginParams);
    }
}
