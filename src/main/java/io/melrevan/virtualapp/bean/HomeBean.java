/*
 * Describes one home-page section: a style, display count, name, type id, jump target, and the
 * lists that section may carry. These lists are gold-area entries, banners, collections, game
 * cards, tags, rankings and a keyed map of recent cards. getList runs GameFilterManager over the
 * card list on each read, while getOriginListNum reads the stored list's size without filtering.
 */
package io.melrevan.virtualapp.bean;

import io.melrevan.virtualapp.manager.GameFilterManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeBean {

    /**
     * display_count is only stored; nothing here trims list to it.
     */
    private int display_count;
    private int id;
    private int style;
    private String name;
    private String type_id;
    private int wx_command;
    private String jump_url;
    private int jump_type;
    private int jump_id;

    /**
     * Each list is null until set or filled, and a section usually fills only the lists its style
     * uses.
     */
    private List<LemuroidGoldAreaListBean> gold_area_list;
    private List<MainHomeBannerBean> banner_list;
    private List<HomeGameMenuBean> collection_list;
    
    
    private List<HomeGameCardBean> list;
    private List<TagListBean> tag_list;
    /**
     * Declared as ArrayList rather than List, so a setter or filler must supply an ArrayList.
     */
    private ArrayList<MainHomeRankBean> ranking_list;
    /**
     * Cards are grouped under String keys; the map and its lists are returned as the same
     * references.
     */
    private Map<String, List<HomeGameCardBean>> recent_list;
    private String icon_url;

    public List<HomeGameMenuBean> getCollectionList() {
        return collection_list;
    }

    public void setCollectionList(List<HomeGameMenuBean> collectionList) {
        this.collection_list = collectionList;
    }

    public void setRecent_list(Map<String, List<HomeGameCardBean>> recent_list) {
        this.recent_list = recent_list;
    }

    public Map<String, List<HomeGameCardBean>> getRecentList() {
        return recent_list;
    }
    
    public String getIconUrl() {
        return icon_url;
    }


    public int getDisplayCount() {
        return display_count;
    }

    public int getId() {
        return id;
    }

    public int getStyle() {
        return style;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypeId() {
        return type_id;
    }

    public int getWxCommand() {
        return wx_command;
    }

    public String getJump_url() {
        return jump_url;
    }

    public int getJump_type() {
        return jump_type;
    }

    public List<LemuroidGoldAreaListBean> getGoldAreaList() {
        return gold_area_list;
    }

    public void setGold_area_list(List<LemuroidGoldAreaListBean> gold_area_list) {
        this.gold_area_list = gold_area_list;
    }

    public int getJumpId() {
        return jump_id;
    }

    public List<MainHomeBannerBean> getBanner_list() {
        return banner_list;
    }

    public List<TagListBean> getTagList() {
        return tag_list;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public ArrayList<MainHomeRankBean> getRankingList() {
        return ranking_list;
    }

    public List<HomeGameCardBean> getList() {
        // The filter receives the stored list itself, and the same reference is returned. Any
        // removal it makes is therefore kept in this bean and repeats on every call.
        GameFilterManager.getInstance().removeFilteredItems(list);
        return list;
    }

    public void setList(List<HomeGameCardBean> list) {
        this.list = list;
    }

    public int getOriginListNum() {
        // A missing list counts as 0 instead of failing. Otherwise the count is whatever the
        // stored list holds now, which reflects any earlier getList filtering.
        if (null == list) {
            return 0;
        }
        return list.size();
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setJump_id(int jump_id) {
        this.jump_id = jump_id;
    }

    public void setBanner_list(List<MainHomeBannerBean> banner_list) {
        this.banner_list = banner_list;
    }

    public void setDisplay_count(int display_count) {
        this.display_count = display_count;
    }
}
