/*
 * ActiveAndroid model for the MyGame table, holding one played game's id, name, type, icon,
 * description, version and last play time. compareTo orders instances so that sorting a list puts
 * the most recently played game first.
 */
package io.melrevan.virtualapp.db;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.Model;

/**
 * The row id column is renamed to _id instead of the Model default.
 */
@Table(id = "_id", name = "MyGame")
public class MyGameBean extends Model implements Comparable {
    //游戏ID
    @Column(name = "gameId")
    private int gameId;
    //游戏名称
    @Column(name = "gameName")
    private String gameName;
    //游戏类型
    @Column(name = "gameType")
    private int gameType;
    //游戏图标
    @Column(name = "icon")
    private String icon;
    //游戏描述
    @Column(name = "des")
    private String des;
    //游戏最后玩的时间
    @Column(name = "playTime")
    private long playTime;

    @Column(name = "verName")
    private String verName;
    /**
     * verName and verCode are mapped to columns but have no accessors in this class.
     */
    @Column(name = "verCode")
    private int verCode;


    // newest playTime first
    @Override
    public int compareTo(Object o) {
        // Comparable is used raw, so passing anything that is not a MyGameBean throws
        // ClassCastException.
        MyGameBean myGameBean = (MyGameBean) o;
        // A playTime of 200 against 100 gives -1, so 200 sorts first. Equal playTimes give 0.
        return Long.compare(myGameBean.getPlayTime(), playTime);
    }

    public String getDes() {
        return des;
    }

    public int getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public int getGameType() {
        return gameType;
    }

    public String getIcon() {
        return icon;
    }

    public long getPlayTime() {
        return playTime;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Sorting depends on this value. A game whose playTime is never set keeps 0 and sorts after
     * every positive time.
     */
    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }
}
