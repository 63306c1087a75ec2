package io.melrevan.virtualapp.ui.search;

import android.os.Bundle;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.ui.BaseLogicActivity;

/**
 * Screen that shows the game search layout. initViews has nothing to set up because onCreate
 * already sets the layout.
 */
public class GameSearchActivity extends BaseLogicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_search);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_search;
    }

    @Override
    protected void initViews() {

    }
}
