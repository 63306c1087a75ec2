/*
 * Groups a game's name and icon with a list of server-opening entries in the nested KaifuBean
 * type. Each entry carries a server id and name, an int open time, a text open date and an is_rss
 * flag kept as a String. isOpenTip turns that flag into a boolean.
 */
package io.melrevan.virtualapp.bean;

import java.util.List;

public class GameDetailOpenGameBean {

    private String game_name;
    private String icon;
    /**
     * The list is null until set and is returned as the same reference, so callers that change it
     * change this bean's data.
     */
    private List<KaifuBean> kaifu;

    public String getGame_name() {
        return game_name;
    }

    public String getIcon() {
        return icon;
    }

    public List<KaifuBean> getKaifu() {
        return kaifu;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setKaifu(List<KaifuBean> kaifu) {
        this.kaifu = kaifu;
    }

    public static class KaifuBean {

        private int id;
        /**
         * server_id is a String while id is an int, so the two are not interchangeable keys.
         */
        private String server_id;
        private String server_name;
        private int open_time;
        private String open_date;
        /**
         * The flag is text rather than a boolean or int, so only its exact spelling decides
         * isOpenTip.
         */
        private String is_rss;

        public int getId() {
            return id;
        }

        public String getServer_id() {
            return server_id;
        }

        public String getServer_name() {
            return server_name;
        }

        public int getOpen_time() {
            return open_time;
        }

        public String getOpen_date() {
            return open_date;
        }

        public String getIs_rss() {
            return is_rss;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setServer_id(String server_id) {
            this.server_id = server_id;
        }

        public void setServer_name(String server_name) {
            this.server_name = server_name;
        }

        public void setOpen_time(int open_time) {
            this.open_time = open_time;
        }

        public void setOpen_date(String open_date) {
            this.open_date = open_date;
        }

        public void setIs_rss(String is_rss) {
            this.is_rss = is_rss;
        }

        /**
         * True only when is_rss is exactly the string "1"; "0", "" or " 1" all give false.
         */
        public boolean isOpenTip() {
            return is_rss.equals("1");
        }
    }
}
