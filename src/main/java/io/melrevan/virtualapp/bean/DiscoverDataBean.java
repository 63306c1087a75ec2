/*
 * Getter-only container of three lists: categories in cateList, game-style entries in exploreList
 * and plates in moduleList. Each is null unless filled from outside.
 */
package io.melrevan.virtualapp.bean;

import java.util.List;

public class DiscoverDataBean {
    private List<DiscoverCategoryBean> cateList;
    private List<DiscoverGameStyleBean> exploreList;
    private List<DiscoverPlateBean> moduleList;

    public List<DiscoverCategoryBean> getCateList() {
        return cateList;
    }

    public List<DiscoverGameStyleBean> getExploreList() {
        return exploreList;
    }

    public List<DiscoverPlateBean> getModuleList() {
        return moduleList;
    }
}
