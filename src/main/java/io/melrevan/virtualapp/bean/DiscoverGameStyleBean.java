/*
 * Holds one block of a discover listing: an id, a display style, banner fields, a name and a list
 * of game entries, all filled through setters. Reads of the entries go through getList, which
 * hands the stored list to HomeGameSorter.sortHomeGames on every call. Callers therefore see the
 * sorter's output rather than the raw field. ListGame implements Sortable and exposes its sort
 * value through getSort. ListGame is a non-static inner class, so each entry is created against an
 * enclosing DiscoverGameStyleBean instance.
 */
package io.melrevan.virtualapp.bean;

import io.melrevan.virtualapp.callback.Sortable;
import io.melrevan.virtualapp.utils.HomeGameSorter;

import java.util.List;

public class DiscoverGameStyleBean {

    private int id;
    private int style;
    private int banner_type;
    private int banner_id;
    private String banner;
    private String name;
    /**
     * Raw entries as stored by setList; nothing in this class reads them except getList, which
     * passes them through the sorter first.
     */
    private List<ListGame> list;

    public String getBanner() {
        return banner;
    }

    public int getBanner_id() {
        return banner_id;
    }

    public int getBanner_type() {
        return banner_type;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns whatever HomeGameSorter.sortHomeGames produces for the stored list, and re-runs it
     * on every call; how a null or empty list is handled, and whether the list is reordered in
     * place, is decided inside the sorter.
     */
    public List<ListGame> getList() {
        return HomeGameSorter.sortHomeGames(list);
    }

    public String getName() {
        return name;
    }

    public int getStyle() {
        return style;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setBanner_id(int banner_id) {
        this.banner_id = banner_id;
    }

    public void setBanner_type(int banner_type) {
        this.banner_type = banner_type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setList(List<ListGame> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * Being an inner class rather than a static one, a ListGame can only be instantiated with an
     * enclosing DiscoverGameStyleBean instance.
     */
    public class ListGame implements Sortable {

        private int game_id;
        private String name;
        private String banner;
        private String size;
        private String qq_appid;
        /**
         * The value returned by the Sortable getSort override, set through setSort; it defaults to
         * 0 when never set.
         */
        private int sort;
        private String size_txt;
        private String ll_bbh;
        private String ll_logo;
        private String score;
        private String corner;
        private int module_id;
        private int is_app_start;
        private String apk_name;
        private int booking_game;
        /**
         * game_type, qq_appid and corner have getters but no setters in this class, so they keep
         * their defaults (0 or null) unless the field is written directly.
         */
        private int game_type;
        private long booking_time;

        public String getApk_name() {
            return apk_name;
        }

        public String getBanner() {
            return banner;
        }

        public int getBooking_game() {
            return booking_game;
        }

        public long getBooking_time() {
            return booking_time;
        }

        public String getCorner() {
            return corner;
        }

        /**
         * The getter is camel-cased while the field is game_type; it has no matching setter.
         */
        public int getGameType() {
            return game_type;
        }

        public int getGame_id() {
            return game_id;
        }

        public int getIs_app_start() {
            return is_app_start;
        }

        public String getLl_bbh() {
            return ll_bbh;
        }

        public String getLl_logo() {
            return ll_logo;
        }

        public int getModule_id() {
            return module_id;
        }

        public String getName() {
            return name;
        }

        public String getQqAppid() {
            return qq_appid;
        }

        public String getScore() {
            return score;
        }

        public String getSize() {
            return size;
        }

        public String getSize_txt() {
            return size_txt;
        }

        /**
         * Implements Sortable, which is what lets this entry be handed to HomeGameSorter through
         * the outer getList.
         */
        @Override
        public int getSort() {
            return sort;
        }

        public void setApk_name(String apk_name) {
            this.apk_name = apk_name;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public void setBooking_game(int booking_game) {
            this.booking_game = booking_game;
        }

        public void setBooking_time(long booking_time) {
            this.booking_time = booking_time;
        }

        public void setGame_id(int game_id) {
            this.game_id = game_id;
        }

        public void setIs_app_start(int is_app_start) {
            this.is_app_start = is_app_start;
        }

        public void setLl_bbh(String ll_bbh) {
            this.ll_bbh = ll_bbh;
        }

        public void setLl_logo(String ll_logo) {
            this.ll_logo = ll_logo;
        }

        public void setModule_id(int module_id) {
            this.module_id = module_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setSize_txt(String size_txt) {
            this.size_txt = size_txt;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }
}
