/*
 * Supplies a list of HomeGameCardBean items plus an int column count.
 */
package io.melrevan.virtualapp.callback;

import io.melrevan.virtualapp.bean.HomeGameCardBean;

import java.util.List;

public interface GameListProvider {
    int getColumnNum();

    List<HomeGameCardBean> getList();
}
