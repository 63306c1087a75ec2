/*
 * Runs a two-pane game library: categories on one side and a paged game list for the chosen
 * category on the other, both fed by GameLibraryViewModel LiveData. onLazyLoad starts the load. A
 * category result fills the left list, and tapping a category calls selectCategory, which
 * refreshes games for that id. Pages arrive in onGames, which replaces or appends to the shared
 * games list depending on replaceList, then sets the empty, failure and no-more-data states.
 * Pull-to-refresh, load-more and the retry button all go back through the ViewModel.
 */
package io.melrevan.virtualapp.ui.home.gamelibrary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calromex.virtual.databinding.FragmentGameLibraryBinding;
import com.melrevan.base.utils.ActivityNavigator;

import io.melrevan.virtualapp.adapter.ItemViewDelegate.GameLibraryCategoryTabViewDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.GameLibraryGameItemViewDelegate;
import io.melrevan.virtualapp.bean.CategoryTabBean;
import io.melrevan.virtualapp.bean.GameDetailBean;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.ui.msgcenter.MsgCenterActivity;
import io.melrevan.virtualapp.ui.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 首页第二个 tab: 游戏库。左侧为分类列表 (game_gtl), 右侧为所选分类的游戏, 上拉分页。
 * 数据由 GameLibraryViewModel / GameLibraryModel 加载, 在本页第一次显示时开始。
 */
public class MainGameLibraryFragment extends BaseLogicFragment {

    private FragmentGameLibraryBinding binding;
    private GameLibraryViewModel viewModel;
    private MultiTypeAdapter categoryAdapter;
    private MultiTypeAdapter gameAdapter;
    private GameLibraryCategoryTabViewDelegate categoryDelegate;
    /**
     * The same list object backs gameAdapter, so changing it and calling notifyDataSetChanged
     * updates the screen without setItems.
     */
    private final List<Object> games = new ArrayList<>();
    /** 下一次返回的列表替换当前列表 (切换分类、下拉刷新之后) */
    private boolean replaceList = true;

    public static Fragment newInstance() {
        return new MainGameLibraryFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentGameLibraryBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void initViews() {
        // ViewModelProvider(this) scopes the ViewModel to this fragment, so loaded data outlives
        // the fragment's view.
        viewModel = new ViewModelProvider(this).get(GameLibraryViewModel.class);
        viewModel.setActivity(activity);

        categoryDelegate = new GameLibraryCategoryTabViewDelegate((item, position) -> selectCategory(item));
        categoryAdapter = new MultiTypeAdapter();
        categoryAdapter.register(CategoryTabBean.class, categoryDelegate);
        binding.rvCategory.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvCategory.setAdapter(categoryAdapter);

        gameAdapter = new MultiTypeAdapter(games);
        gameAdapter.register(GameDetailBean.class, new GameLibraryGameItemViewDelegate(activity));
        binding.rvGame.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvGame.setAdapter(gameAdapter);

        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            replaceList = true;
            // Refresh reloads the ViewModel's current tag, so the selected category is kept.
            viewModel.refresh(viewModel.getCurrentTag());
        });
        // Load-more leaves replaceList false, so the next page is appended to the rows already
        // shown.
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> viewModel.loadNextPage());
        binding.imgSearch.setOnClickListener(v -> ActivityNavigator.startActivity(this, SearchActivity.class));
        // 消息入口与我的页相同: 未登录先去登录
        binding.ivMessage.setOnClickListener(v -> {
            if (UserManager.getInstance().isLoggedIn()) {
                ActivityNavigator.start(this, MsgCenterActivity.class);
            } else {
                UserManager.getInstance().startLogin(activity, 3001);
            }
        });
        // Retry on the full-screen loader reloads only the categories; games load again once a
        // category is selected.
        binding.defaultLoadingAll.setOnDefaultLoadingListener(() -> {
            binding.defaultLoadingAll.showLoading();
            viewModel.loadCategories();
        });
        // The game-list loader starts hidden; selectCategory shows it.
        binding.defaultLoadingView.setVisible(View.GONE);

        // Observing with the view lifecycle owner stops delivery once the view is destroyed, so
        // binding is not touched after that.
        viewModel.getCategoryLiveData().observe(getViewLifecycleOwner(), this::onCategories);
        viewModel.getListLiveData().observe(getViewLifecycleOwner(), this::onGames);
    }

    @Override
    protected void onLazyLoad() {
        binding.defaultLoadingAll.showLoading();
        viewModel.initialize();
    }

    private void onCategories(Object result) {
        // 失败时 ViewModel 发出 0 而不是列表
        if (!(result instanceof List) || ((List<?>) result).isEmpty()) {
            // An empty category list gets the same network-failure state, since there is nothing
            // to select.
            binding.defaultLoadingAll.showNetFailed();
            return;
        }
        binding.defaultLoadingAll.setVisible(View.GONE);
        // Copies into a new ArrayList so the adapter does not share the ViewModel's list object.
        categoryAdapter.setItems(new ArrayList<Object>((List<?>) result));
        categoryAdapter.notifyDataSetChanged();
        // Asks the delegate to mark index 0 as selected after each successful category load.
        categoryDelegate.selectPosition(0);
    }

    private void selectCategory(CategoryTabBean item) {
        replaceList = true;
        // Clearing no-more-data lets load-more work again after the previous category used up its
        // pages.
        binding.refreshLayout.setNoMoreData(false);
        binding.defaultLoadingView.showLoading();
        viewModel.refresh(item.getId());
    }

    private void onGames(Object result) {
        // Both finish calls run on every result, so the spinner of whichever gesture started the
        // load stops, even on failure.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        if (!(result instanceof List)) {
            // A failed load-more keeps the current rows; only a failed first page of a selection
            // or refresh shows the network error.
            if (replaceList) {
                binding.defaultLoadingView.showNetFailed();
            }
            return;
        }
        // Example: after a category is selected, a first page of 20 clears games and sets
        // replaceList false; a second page of 20 is then appended, giving 40 rows.
        if (replaceList) {
            games.clear();
            replaceList = false;
        }
        games.addAll((List<?>) result);
        gameAdapter.notifyDataSetChanged();
        if (games.isEmpty()) {
            binding.defaultLoadingView.showNoData();
        } else {
            binding.defaultLoadingView.setVisible(View.GONE);
        }
        // Load-more is switched off once the ViewModel reports no further pages.
        binding.refreshLayout.setNoMoreData(!viewModel.getHasMore());
    }
}
