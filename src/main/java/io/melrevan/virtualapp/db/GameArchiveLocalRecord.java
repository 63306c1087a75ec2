/*
 * An ActiveAndroid table row for a locally stored game archive; each private field maps to a
 * column of the same name through @Column. Setters fill the row, and the inherited Model methods
 * persist or remove it. uid, icon, timestamp and source have setters but no getters here, so
 * outside code reads them only through queries on their column names.
 */
package io.melrevan.virtualapp.db;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.Model;

/**
 * A game archive saved on this device: where it was downloaded or saved to, for which game and
 * user. Queried by dataId, pkgName, source and uid.
 */
@Table(name = "gameArchiveLocalRecord")
public class GameArchiveLocalRecord extends Model {
    @Column(name = "uid")
    private String uid;//用户id

    @Column(name = "dataId")
    private String dataId;//存档id

    @Column(name = "gameId")
    private String gameId;

    @Column(name = "pkgName")
    private String pkgName;//游戏包名

    @Column(name = "title")
    private String title;

    @Column(name = "icon")
    private String icon;

    @Column(name = "version")
    private String version;

    /**
     * bbh is another string column, stored and returned unchanged.
     */
    @Column(name = "bbh")
    private String bbh;

    /**
     * size is a string, so sorting or summing archives by size needs parsing.
     */
    @Column(name = "size")
    private String size;

    /**
     * time and timestamp are both strings; neither is converted or checked against the other here.
     */
    @Column(name = "time")
    private String time;//存档时间(格式化)

    @Column(name = "timestamp")
    private String timestamp;//存档时间戳

    @Column(name = "savePath")
    private String savePath;//存档本地路径

    /**
     * If setSource is never called the column keeps the int default 0, which under the meanings
     * listed here marks an uploaded archive.
     */
    @Column(name = "source")
    private int source;//来源: 0 = 上传的存档, 1 = 下载的存档

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getBbh() {
        return bbh;
    }

    public void setBbh(String bbh) {
        this.bbh = bbh;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
