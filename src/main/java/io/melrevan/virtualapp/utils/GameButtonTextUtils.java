/*
 * Chooses the action button label for game list items: "启动" (launch) or "试玩" (trial). The game
 * detail button always shows launch.
 */
package io.melrevan.virtualapp.utils;

import io.melrevan.virtualapp.bean.CorrelativeTopBean;
import io.melrevan.virtualapp.bean.GameDetailBean;
import io.melrevan.virtualapp.bean.HomeGameBean;
import io.melrevan.virtualapp.bean.HomeGameCardBean;

public class GameButtonTextUtils {
    private final static String launchText = "启动";
    private final static String trialText = "试玩";

    /**
     * Example: gameType 1 with appStart 2 gives trial. gameType 3 with appStart 2 gives launch.
     * Any other appStart gives launch.
     */
    public static String getCorrelativeButtonText(CorrelativeTopBean item) {
        // 游戏类型为 3 时始终显示启动
        return item.getGameType() == 3 ? launchText : item.getAppStart() == 2 ? trialText : launchText;
    }

    public static String getHomeGameButtonText(HomeGameBean item) {
        // 游戏类型为 3 时始终显示启动
        return item.getGameType() == 3 ? launchText : item.getAppStart() == 2 ? trialText : launchText;
    }

    public static String getHomeGameCardButtonText(HomeGameCardBean item) {
        // 游戏类型为 3 时始终显示启动
        return item.getGameType() == 3 ? launchText : item.getAppStart() == 2 ? trialText : launchText;
    }

    /**
     * 游戏详情按钮固定显示启动
     */
    public static String getGameDetailButtonText(GameDetailBean item) {
        // The item is not read, and every detail page gets the same label.
        return launchText;
    }
}
