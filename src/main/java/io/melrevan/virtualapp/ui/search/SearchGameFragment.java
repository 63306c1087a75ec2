/*
 * Main game search tab. It merges the shared result list with a separately fetched top card from
 * the searchZhTop endpoint. It keeps the emitter passed to emitResults so the top-card callback
 * can insert its item and finish the page itself. When the top card fails, is empty or is
 * filtered, the plain results are emitted if the emitter is already known. Otherwise an empty top
 * bean is left in topBean. Every callback checks that the keyword has not changed since the
 * request was sent.
 */
package io.melrevan.virtualapp.ui.search;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevan.base.utils.DensityUtils;

import io.reactivex.ObservableEmitter;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.GameSearchResultViewDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.SearchZhGameMenuRvDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.SearchZhGameTopDelegate;
import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.bean.SearchEmptyFeedbackBean;
import io.melrevan.virtualapp.bean.SearchZhGameMenuWrapBean;
import io.melrevan.virtualapp.bean.SearchZhGameTopBean;
import io.melrevan.virtualapp.bean.event.MainTabJumpEvent;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.GameFilterManager;
import io.melrevan.virtualapp.ui.home.BaseMainHomeListFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索游戏
 */
public class SearchGameFragment extends AbsSearchFragment {

    /**
     * This delegate is kept as a field so each new keyword can be passed on to it.
     */
    private SearchZhGameMenuRvDelegate menuDelegate;
    /**
     * The emitter from the latest emitResults call. The top-card callback uses it only while
     * isEmitterSet is true.
     */
    private ObservableEmitter<List<?>> emitter;
    private boolean isEmitterSet;

    @Override
    void bindAdapterDelegates(GeneralTypeAdapter adapter) {
        // The empty state shows a custom message and a button that jumps to the game library.
        defaultLoadingView.setNoDataText("未找到您查找的游戏～");
        defaultLoadingView.setNoDataButton("前往游戏库", this::onLibraryClick);
        adapter.register(HomeGameCardBean.class, new GameSearchResultViewDelegate(this::openGameCard));

        menuDelegate = new SearchZhGameMenuRvDelegate();
        adapter.register(SearchZhGameMenuWrapBean.class, menuDelegate);

        adapter.register(SearchZhGameTopBean.class, new SearchZhGameTopDelegate());
    }

    @Override
    protected void emitResults(ObservableEmitter<List<?>> emitter) {
        // The base behaviour runs first, and then the emitter is recorded so a top card arriving
        // later can still complete this page.
        super.emitResults(emitter);
        isEmitterSet = true;
        this.emitter= emitter;
    }

    private void onLibraryClick(View view) {
        // The event is posted with code 291 and the search screen is then closed.
        MainTabJumpEvent event = new MainTabJumpEvent(291);
        EventBus.getDefault().post(event);
        activity.finish();
    }

    private void openGameCard(HomeGameCardBean item, int position) {
        BaseMainHomeListFragment.openGameByPosition(activity, item, position);
    }

    @Override
    public void setKeyword(String key) {
        // The previous keyword's top card and emitter are cleared before super.setKeyword, so
        // callbacks for the new search never insert into the old page.
        topBean=null;
        isEmitterSet=false;
        super.setKeyword(key);
        if (menuDelegate != null) {
            menuDelegate.setKeyword(keyword);
        }
        // While a load is still pending the fetch is skipped here. onLazyLoad also calls
        // loadTopBean.
        if (!isLoadPending()) {
            loadTopBean();
        }
    }


    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        if (menuDelegate != null) {
            menuDelegate.setKeyword(keyword);
        }
        loadTopBean();
    }

    public void loadTopBean() {
        Map<String, Object> params = new HashMap<>();
        params.put("key_word", keyword);
        // The keyword is captured at send time. Each callback below drops its response when the
        // fragment has since moved to another keyword.
        final String requestKeyword = keyword;
        ApiClient.requestWithoutCache(activity, ServiceInterface.searchZhTop, params, new SignedCallback<SearchZhGameTopBean>(activity, SearchZhGameTopBean.class) {
            @Override
            public void onError(int code, String msg) {
                if (!TextUtils.equals(requestKeyword, keyword)) {
                    return;
                }
                // If the results are already waiting on the emitter, they are emitted without a
                // top card. Otherwise an empty top bean is left in topBean.
                if (isEmitterSet && emitter != null && searchItems != null) {
                    emitter.onNext(searchItems);
                    emitter.onComplete();
                    defaultLoadingView.setVisible(View.GONE);
                } else {
                    topBean = new SearchZhGameTopBean();
                }
            }

            @Override
            public void onEmpty(int code, String msg) {
                if (!TextUtils.equals(requestKeyword, keyword)) {
                    return;
                }
                if (isEmitterSet && emitter != null && searchItems != null) {
                    emitter.onNext(searchItems);
                    emitter.onComplete();
                    defaultLoadingView.setVisible(View.GONE);
                } else {
                    topBean = new SearchZhGameTopBean();
                }
            }

            @Override
            public void onSuccess(SearchZhGameTopBean response, int id) {
                if (!TextUtils.equals(requestKeyword, keyword)) {
                    return;
                }
                // A top card whose game is filtered out is treated the same as a failed or empty
                // response.
                if (GameFilterManager.getInstance().isFiltered(response.getGameId())) {
                    if (isEmitterSet && emitter != null && searchItems != null) {
                        emitter.onNext(searchItems);
                        emitter.onComplete();
                        defaultLoadingView.setVisible(View.GONE);
                    } else {
                        topBean = new SearchZhGameTopBean();
                    }
                    return;
                }
                topBean = response;
                // The card is inserted only when there are results and its position lies inside
                // them. For example, position 2 with 5 results is inserted at index 2.
                if (isEmitterSet && emitter != null && searchItems != null && searchItems.size() > 0) {
                    if (response.getPosition() < searchItems.size()) {
                        //只有游戏信息
                        if ((topBean.getInfoList() == null || topBean.getInfoList().size() == 0)
                                && (topBean.getCustomList() == null || topBean.getCustomList().size() == 0)
                                && (topBean.getToolList() == null || topBean.getToolList().size() == 0)) {
                            searchItems.add(response.getPosition(), topBean.getGameInfo());
                        } else {
                            searchItems.add(response.getPosition(), topBean);
                        }
                        emitter.onNext(searchItems);
                        emitter.onComplete();
                        defaultLoadingView.setVisible(View.GONE);
                    }

                }
            }
        });
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {

        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                // This guard drops -1 (an unbound view) and positions past the end of the list.
                if (childAdapterPosition < 0 || childAdapterPosition >= adapter.getItems().size()) {
                    return;
                }
                // Game cards get 10dp on the first row and 8dp after it, with 23dp on each side.
                // The feedback item gets only 8dp on top. Menu and top-card items get no offset.
                if (adapter.getItems().get(childAdapterPosition) instanceof HomeGameCardBean) {

                    if (childAdapterPosition == 0) {
                        outRect.top = DensityUtils.dp2px(10.0F);
                    } else {
                        outRect.top = DensityUtils.dp2px(8.0F);
                    }

                    outRect.left = DensityUtils.dp2px(23.0F);
                    outRect.right = DensityUtils.dp2px(23.0F);

                } else if (adapter.getItems().get(childAdapterPosition) instanceof SearchEmptyFeedbackBean) {

                    outRect.top = DensityUtils.dp2px(8.0F);
                }
            }
        };
    }

    @Override
    protected int getFilterType() {
        return 0;
    }
}
