package io.melrevan.virtualapp.ui.gamemenu;

import io.melrevan.virtualapp.ui.search.MenuSearchFragment;

/**
 * The "游戏单" page: every game menu, paged. It is the game-menu search run with no keyword, so
 * its rows and taps (GameMenuDetailActivity) are the search's.
 */
public class GameMenuListFragment extends MenuSearchFragment {

    public static GameMenuListFragment newInstance() {
        GameMenuListFragment fragment = new GameMenuListFragment();
        fragment.setKeyword("");
        return fragment;
    }
}
