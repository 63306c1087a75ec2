/*
 * Pairs a MyArchiveListBean game record with a list of GameArchiveBean entries, both read-only.
 */
package io.melrevan.virtualapp.bean;

import java.util.List;

public class GameArchiveDetailBean {
    private MyArchiveListBean game;
    private List<GameArchiveBean> list;

    public MyArchiveListBean getGame() {
        return game;
    }

    public List<GameArchiveBean> getList() {
        return list;
    }
}
