/*
 * Bundles the arguments for a game strategy list: type, lmId, game id, tag list and title. All are
 * fixed in the constructor and only read afterwards.
 */
package io.melrevan.virtualapp.bean;

import java.io.Serializable;
import java.util.List;

public class GameStrategyListInfoBean implements Serializable {
    private final int type;
    private final int lmId;
    private final String gameId;
    private final List<GameDetailStrategyBean.LmDataBean.TagListBean> mTagListBeans;
    private final String title;

    /**
     * The tag list reference is stored as given, so later changes the caller makes to that list
     * show through getTagListBeans.
     */
    public GameStrategyListInfoBean(int type, int lmId, String gameId, List<GameDetailStrategyBean.LmDataBean.TagListBean> tagListBeans, String title){
        this.type = type;
        this.lmId = lmId;
        this.gameId = gameId;
        this.mTagListBeans = tagListBeans;
        this.title = title;
    }

    public String getGameId() {
        return gameId;
    }

    public int getLmId() {
        return lmId;
    }

    public List<GameDetailStrategyBean.LmDataBean.TagListBean> getTagListBeans() {
        return mTagListBeans;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
