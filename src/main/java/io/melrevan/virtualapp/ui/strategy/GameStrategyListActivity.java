/*
 * Hosts one of four strategy list fragments, chosen by the type in a GameStrategyListInfoBean
 * passed as the serializable extra "data". initData reads the bean and keeps its type, lmId,
 * gameId, title and tag list. It closes the screen if the bean is missing or a key value is empty,
 * and otherwise sets the title and back button and adds the matching fragment to the container.
 * The public getters expose the stored values, which stay at their defaults until initData has
 * run.
 */
package io.melrevan.virtualapp.ui.strategy;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.melrevan.base.R;
import com.melrevan.base.utils.ActivityNavigator;

import io.melrevan.virtualapp.bean.GameDetailStrategyBean;
import io.melrevan.virtualapp.bean.GameStrategyListInfoBean;
import io.melrevan.virtualapp.ui.BaseLogicActivity;
import io.melrevan.virtualapp.view.StrokeTextView;

import java.util.List;

public class GameStrategyListActivity extends BaseLogicActivity {
    private GameStrategyListInfoBean infoBean;
    private int type;//游戏分类列表 type
    private int lmId;//游戏分类列表 lmId
    private String gameId;//游戏分类列表 gameId
    private String titleText;//标题

    /**
     * Type codes matched in initData; 0 closes the screen, and any value other than these four
     * adds no fragment.
     */
    public final static int TYPE_BASE_LIST = 1;
    public final static int TYPE_ROLE_LIST = 2;
    public final static int TYPE_CONSULT_LIST = 3;
    public final static int TYPE_VIDEO_LIST = 4;

    private List<GameDetailStrategyBean.LmDataBean.TagListBean> tagList;
    @BindView(com.gelaiyun.cloud.R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(butterknife.R.id.title)
    StrokeTextView title;

    /**
     * Returns the tag list taken from the launch bean; it is null before initData runs.
     */
    public List<GameDetailStrategyBean.LmDataBean.TagListBean> getTagList() {
        return tagList;
    }

    public int getType() {
        return type;
    }

    /**
     * Puts infoBean under the key "data", the same key initData reads back.
     */
    public static void startActivity(Activity context, GameStrategyListInfoBean infoBean) {
        Bundle bd = new Bundle();
        bd.putSerializable("data", infoBean);
        ActivityNavigator.startActivity(context, GameStrategyListActivity.class, bd);
    }

    @Override
    protected int getLayoutId() {
        return com.gelaiyun.cloud.R.layout.activity_game_strategy_list;
    }

    @Override
    protected void initData() {
        infoBean = (GameStrategyListInfoBean) getIntent().getSerializableExtra("data");
        // A missing bean closes the screen before any field is read.
        if (infoBean == null) {
            activity.finish();
            return;
        }
        type = infoBean.getType();
        lmId = infoBean.getLmId();
        gameId = infoBean.getGameId();
        titleText = infoBean.getTitle();
        tagList = infoBean.getTagListBeans();
        // A type or lmId of 0, or a null or empty gameId, closes the screen; the title and tag
        // list are not checked.
        if (type == 0 || lmId == 0 || TextUtils.isEmpty(gameId)) {
            activity.finish();
            return;
        }
        ivBack.setOnClickListener(v -> onBackClicked(v));
        title.setText(titleText);
        // A nonzero type outside the four codes passes the check above but matches no branch, so
        // the container stays empty.
        if (type == TYPE_BASE_LIST) {
            addFragment(container, new GameBaseListFragment(), GameBaseListFragment.class.getSimpleName());
        } else if (type == TYPE_ROLE_LIST) {
            addFragment(container, new GameRoleListFragment(), GameRoleListFragment.class.getSimpleName());
        } else if (type == TYPE_CONSULT_LIST) {
            addFragment(container, new GameConsultListFragment(), GameConsultListFragment.class.getSimpleName());
        } else if (type == TYPE_VIDEO_LIST) {
            addFragment(container, new GameVideoListFragment(), GameVideoListFragment.class.getSimpleName());
        }
    }

    private void onBackClicked(View view) {
        activity.finish();
    }

    public String getGameId() {
        return gameId;
    }

    public int getLmId() {
        return lmId;
    }
}
