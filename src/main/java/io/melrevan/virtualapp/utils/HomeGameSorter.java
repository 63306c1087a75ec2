/*
 * Orders home-page items by the group number from getSort, highest group first. The order of items
 * inside each group is random.
 */
package io.melrevan.virtualapp.utils;

import io.melrevan.virtualapp.callback.Sortable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主页推荐等排序
 */
public class HomeGameSorter {

    /**
     * 分组随机排序
     */
    public static <T extends Sortable> List<T> sortHomeGames(List<T> data) {
        Map<Integer, List<T>> map = new HashMap<>();
        List<T> sortedData = new ArrayList<>();
        // A null input gives a new empty list, not null.
        if (data == null) {
            return sortedData;
        }
        for (T bean : data) {
            // Items are grouped by their getSort value, boxed as a map key.
            List<T> list = map.get(bean.getSort());
            if (list == null) {
                List<T> tempList = new ArrayList<>();
                tempList.add(bean);
                map.put(bean.getSort(), tempList);
            } else {
                list.add(bean);
                // The whole group is shuffled each time an item joins after its first one. A group
                // of one is never shuffled, and the final order inside a larger group is random on
                // each call.
                Collections.shuffle(list); //list中的元素随即排序
            }
        }
        List<Map.Entry<Integer, List<T>>> entryList = new ArrayList<>(map.entrySet());
        // Groups are ordered by key, highest first. Example: sort values 1, 5, 3 give groups in
        // the order 5, 3, 1.
        Collections.sort(entryList, (o1, o2) -> Integer.compare(o2.getKey(), o1.getKey())); //按key降序排序
        for (Map.Entry<Integer, List<T>> entry : entryList) {
            sortedData.addAll(entry.getValue());
        }
        return sortedData;
    }

}
