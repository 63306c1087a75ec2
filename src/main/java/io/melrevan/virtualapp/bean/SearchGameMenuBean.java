/*
 * One game list shown in search results: a cover image, the owner's name and avatar, a highlight,
 * and counts for games, favorites and likes. The counts are held as strings and only id is an int,
 * so any arithmetic on the counts needs parsing first.
 */
package io.melrevan.virtualapp.bean;

public class SearchGameMenuBean {
    private String cover;
    private String favorite;
    private String game_count;
    private String highlight;
    private int id;
    private String like;
    private String user_avatar;
    private String user_name;

    public String getCover() {
        return cover;
    }

    public String getFavorite() {
        return favorite;
    }

    public String getGame_count() {
        return game_count;
    }

    public String getHighlight() {
        return highlight;
    }

    public int getId() {
        return id;
    }

    public String getLike() {
        return like;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_name() {
        return user_name;
    }
}
