/*
 * Hosts one fragment chosen by the tabType intent extra, under a transparent title bar. Type 99
 * shows the tab whose id matches the tabId extra in the list held by AppStateManager, so that list
 * must be set before this activity opens. Type 100 shows the game menu list under a fixed title.
 * Any other value, including the default 0, leaves the container empty.
 */
package io.melrevan.virtualapp.ui.common;

import android.content.Intent;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.bean.MainHomeTabBean;
import io.melrevan.virtualapp.ui.BaseLogicActivity;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.ui.gamemenu.GameMenuListFragment;
import io.melrevan.virtualapp.ui.home.BaseMainHomeListFragment;
import io.melrevan.virtualapp.view.TitleBarTransparentView;

import java.util.List;

public class TabsSecondSubActivity extends BaseLogicActivity {

    @BindView(R.id.view_title)
    TitleBarTransparentView viewTitle;
    @BindView(R.id.frame_container)
    FrameLayout container;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tabs_sub_list;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        viewTitle.setFinishAtivity(context);
        int tabType = intent.getIntExtra("tabType", 0);
        showTabContent(tabType);
    }

    private void showTabContent(int tabType) {
        BaseLogicFragment fragment;
        switch (tabType) {

            case 99://普通页面
                int tId = getIntent().getIntExtra("tabId", 0);
                List<MainHomeTabBean> tabList = AppStateManager.getInstance().getTabList();
                if (tabList != null) {
                    for (int i = 0; i < tabList.size(); i++) {
                        // The loop does not stop at a match, so when several tabs share an id each
                        // one replaces the fragment and the last wins. For example, tabId 5 with a
                        // tab of id 5 builds a fragment from that tab's template type, "5" and its
                        // URL.
                        if (tabList.get(i).getId() == tId) {
                            viewTitle.setCenterTitle(tabList.get(i).getTitle());
                            fragment = BaseMainHomeListFragment.createFragment(tabList.get(i).getTemplate_type(), String.valueOf(tId), tabList.get(i).getUrl());
                            replaceFragment(container, fragment, "MainHomeListFragment");
                        }
                    }
                }
                break;

            case 100://类目
                viewTitle.setCenterTitle("游戏单");
                replaceFragment(container, GameMenuListFragment.newInstance(), "MainCategoryMenuFragment");
                break;
        }
    }
}
