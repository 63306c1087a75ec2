/*
 * Groups game-card lists under string keys in a caller-supplied map, plus a title. The map is held
 * by reference, so its iteration order is whatever that map type gives.
 */
package io.melrevan.virtualapp.bean;

import java.util.List;
import java.util.Map;

public class MainHomeRecentBeanWrap {

    private final String title;

    private final Map<String, List<HomeGameCardBean>> recent_list;

    public MainHomeRecentBeanWrap(String title, Map<String, List<HomeGameCardBean>> recent_list) {
        this.title = title;
        this.recent_list = recent_list;
    }

    public Map<String, List<HomeGameCardBean>> getRecentList() {
        return recent_list;
    }

    public String getTitle() {
        return title;
    }
}
