/*
 * Describes one game entry in the user's archive list: ids, display data (score, corner, icon,
 * name, bbh, versionCode), share and save flags, state, tags, a cloud-game config and an
 * architecture flag. It implements Serializable, so it can be passed whole through Java
 * serialization, which also requires the BzCloudBean and the tag list it holds to be serializable
 * at runtime. The class id and arch are read only through boolean helpers, not exposed as raw
 * ints.
 */
package io.melrevan.virtualapp.bean;

import com.bz.bzcloudlibrary.entity.BzCloudBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyArchiveListBean implements Serializable {

    private int id;
    /**
     * Gson's SerializedName reads the JSON key game_id into gameId; renaming the Java field keeps
     * parsing intact, while editing the annotation string changes which key is read.
     */
    @SerializedName("game_id")
    private int gameId;
    private String score;
    private String corner;
    private String icon;
    private String name;
    private String bbh;
    private String versionCode;
    private String share_url;

    public String getShare_url() {
        return share_url;
    }

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        this.share = share;
    }

    private int share;

    public int getHightTag() {
        return hight_tag;
    }

    private int hight_tag;


    /**
     * Same mapping: the JSON key apk_name fills packageName.
     */
    @SerializedName("apk_name")
    private String packageName;
    private int state; //游戏状态
    private int is_save;

    /**
     * The getter is named getIsSave while the setter is setIs_save; both use is_save.
     */
    public int getIsSave() {
        return is_save;
    }

    public void setIs_save(int is_save) {
        this.is_save = is_save;
    }

    public BzCloudBean getCloud_game_conf() {
        return cloud_game_conf;
    }

    /**
     * True only when ll_class_id is 300; isLemuroid tests 500, so the two can never both be true
     * for one object.
     */
    public boolean Is_cloud_game() {
        return ll_class_id == 300;
    }
    public boolean isLemuroid(){
        return ll_class_id == 500;
    }
    private int ll_class_id;

    private BzCloudBean cloud_game_conf;
    private List<TagListBean> tag_list;
    private int arch ;//是否支持64位
    public String getBbh() {
        return bbh;
    }

    public void setBbh(String bbh) {
        this.bbh = bbh;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCorner() {
        return corner;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public List<TagListBean> getTagList() {
        return tag_list;
    }

    /**
     * True only when arch equals 2; an absent value leaves arch at 0 and gives false.
     */
    public boolean is64Bit(){
        return arch==2;
    }

}
