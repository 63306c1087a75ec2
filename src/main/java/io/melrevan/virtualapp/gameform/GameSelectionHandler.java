/*
 * Lets an item view add, count and remove selected games; the implementation shown returns the
 * resulting selection count.
 */
package io.melrevan.virtualapp.gameform;

import io.melrevan.virtualapp.bean.HomeGameBean;

public interface GameSelectionHandler {

    /**
     * 添加游戏
     */
    int addGame(HomeGameBean gameBean);

    /**
     * 当前已选择的游戏数量
     */
    int getGameCount();

    /**
     * 移除已选择的游戏
     */
    int removeGame(HomeGameBean gameBean);
}
