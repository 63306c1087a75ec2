/*
 * Holds one game list entry as read from JSON: cover, author, title, ranking, like state and a
 * list of game icons, each icon being a nested GameIconsBean. Both classes implement Serializable,
 * so an instance can be stored or passed whole only if the list objects placed in gameIcons are
 * serializable at runtime. gameCount is a separate value and is not derived from the size of
 * gameIcons.
 */
package io.melrevan.virtualapp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomeGameMenuBean implements Serializable {

    private int id;
    private String cover;
    @SerializedName("user_avatar")
    private String userAvatar;
    @SerializedName("user_name")
    private String userName;
    private String title;
    private int cid;
    private int rank;
    @SerializedName("like_num")
    private int likeNum;
    /**
     * isLike comes from the key is_like, while like on the next field comes from the key like.
     * Nothing in this class keeps the two in step.
     */
    @SerializedName("is_like")
    private int isLike;
    private int like;
    @SerializedName("game_count")
    private int gameCount;
    /**
     * One entry per game icon from game_icons. Its length is independent of gameCount.
     */
    @SerializedName("game_icons")
    private List<GameIconsBean> gameIcons;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getGameCount() {
        return gameCount;
    }

    public void setGameCount(int gameCount) {
        this.gameCount = gameCount;
    }

    public List<GameIconsBean> getGameIcons() {
        return gameIcons;
    }

    public void setGameIcons(List<GameIconsBean> gameIcons) {
        this.gameIcons = gameIcons;
    }

    /**
     * Static nested type, so it can be created and serialized without an outer HomeGameMenuBean.
     * It has to be Serializable because the outer class keeps a list of it.
     */
    public static class GameIconsBean implements Serializable {

        /**
         * Read from the JSON key game_id.
         */
        @SerializedName("game_id")
        private int gameId;
        private String icon;

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
