package io.melrevan.virtualapp.ui.gamemenu;

import android.widget.FrameLayout;

import butterknife.BindView;

import com.melrevan.base.R;

import io.melrevan.virtualapp.ui.BaseLogicActivity;

/**
 * Hosts GameMenuCreateExplainFragment in container, tagged with the fragment's simple class name.
 * The container id comes from com.melrevan.base.R, while the layout comes from com.gelaiyun.cloud.R.
 */
public class GameMenuCreateExplainActivity extends BaseLogicActivity {

    @BindView(R.id.container)
    FrameLayout container;

    @Override
    protected int getLayoutId() {
        return com.gelaiyun.cloud.R.layout.activity_game_menu_create_explain;
    }

    @Override
    protected void initViews() {
        addFragment(container, new GameMenuCreateExplainFragment(), GameMenuCreateExplainFragment.class.getSimpleName());
    }
}
