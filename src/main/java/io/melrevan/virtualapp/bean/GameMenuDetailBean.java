/*
 * Describes a game menu: cover, title, info, userName and userAvatar, its GameDetailBean list, and
 * the favorite and like numbers with the isFavorite and isLike flags.
 */
package io.melrevan.virtualapp.bean;

import java.util.List;
import java.io.Serializable;

/**
 * Writing an instance as Serializable succeeds only when gameList and its GameDetailBean elements
 * are serializable too.
 */
public class GameMenuDetailBean implements Serializable {
    private String cover;
    private int favorite;
    private List<GameDetailBean> gameList;
    private String id;
    private String info;
    private int isFavorite;
    private int isLike;
    private int like;
    private String title;
    private String userAvatar;
    private String userName;

    public String getCover() {
        return cover;
    }

    public int getFavorite() {
        return favorite;
    }

    /**
     * favorite and like are the only fields with setters, so their numbers can change after
     * parsing while isFavorite and isLike stay as read.
     */
    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public List<GameDetailBean> getGameList() {
        return gameList;
    }

    public String getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public String getTitle() {
        return title;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserName() {
        return userName;
    }
}
