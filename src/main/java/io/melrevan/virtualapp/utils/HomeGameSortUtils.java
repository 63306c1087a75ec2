/*
 * Orders home menu and card beans by rank, highest rank first, with beans of the same rank in
 * random order. Both methods take the same steps: they group beans into one list per rank, sort
 * the groups by rank descending and concatenate them into a new list. The input list is only read.
 */
package io.melrevan.virtualapp.utils;

import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.bean.HomeGameMenuBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeGameSortUtils {
    /**
     * Example: ranks [1, 3, 1] give the rank-3 bean first, then the two rank-1 beans in random
     * order; an empty input gives an empty list.
     */
    public static List<HomeGameMenuBean> sortMenusByRank(List<HomeGameMenuBean> homeGameBeanList) {
        // 使用HashMap来保存相同rank的对象
        Map<Integer, List<HomeGameMenuBean>> rankMap = new HashMap<>();
        List<HomeGameMenuBean> sortedList = new ArrayList<>();

        for (HomeGameMenuBean bean : homeGameBeanList) {
            List<HomeGameMenuBean> list = rankMap.get(bean.getRank());
            if (list == null) {
                list = new ArrayList<>();
                list.add(bean);
                rankMap.put(bean.getRank(), list);
            } else {
                // Shuffling after each add leaves the group in random order once its last bean is
                // added; a group with one bean is never shuffled.
                list.add(bean);
                // 使用Collections.shuffle打乱顺序
                Collections.shuffle(list);
            }
        }

        // 将HashMap的值转换为List，并按rank值的降序排序
        List<Map.Entry<Integer, List<HomeGameMenuBean>>> entryList = new ArrayList<>(rankMap.entrySet());
        // Comparing v2 to v1 sorts the keys descending; HashMap iteration alone gives no rank
        // order.
        Collections.sort(entryList, (v1, v2) -> Integer.compare(v2.getKey(), v1.getKey()));

        // 遍历排序后的list，将每个rank相同的元素依次添加到sortedList中
        for (Map.Entry<Integer, List<HomeGameMenuBean>> entry : entryList) {
            sortedList.addAll(entry.getValue());
        }

        return sortedList;
    }

    /**
     * Same grouping, shuffling and descending order as sortMenusByRank, applied to card beans.
     */
    public static List<HomeGameCardBean> sortCardsByRank(List<HomeGameCardBean> homeGameBeanList) {
        // 使用HashMap来保存相同rank的对象
        Map<Integer, List<HomeGameCardBean>> rankMap = new HashMap<>();
        List<HomeGameCardBean> sortedList = new ArrayList<>();

        for (HomeGameCardBean bean : homeGameBeanList) {
            List<HomeGameCardBean> list = rankMap.get(bean.getRank());
            if (list == null) {
                list = new ArrayList<>();
                list.add(bean);
                rankMap.put(bean.getRank(), list);
            } else {
                list.add(bean);
                // 使用Collections.shuffle打乱顺序
                Collections.shuffle(list);
            }
        }

        // 将HashMap的值转换为List，并按rank值的降序排序
        List<Map.Entry<Integer, List<HomeGameCardBean>>> entryList = new ArrayList<>(rankMap.entrySet());
        Collections.sort(entryList, (v1, v2) -> Integer.compare(v2.getKey(), v1.getKey()));

        // 遍历排序后的list，将每个rank相同的元素依次添加到sortedList中
        for (Map.Entry<Integer, List<HomeGameCardBean>> entry : entryList) {
            sortedList.addAll(entry.getValue());
        }

        return sortedList;
    }
}
