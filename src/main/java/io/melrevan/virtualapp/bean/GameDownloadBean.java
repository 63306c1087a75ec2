/*
 * Carries what a download needs (url, package name, icon, name, game id and file suffix) plus a
 * retry counter. It can be built empty, from a url and package name, or by copying from a
 * CombinedDetailBean.
 */
package io.melrevan.virtualapp.bean;

import java.io.Serializable;

public class GameDownloadBean implements Serializable {

    /**
     * These fields have no modifier, so classes in this package can read and write them directly,
     * bypassing the accessors.
     */
    int gameId;
    String packageName;
    String url;
    String icon;
    String name;
    /**
     * Java serialization of this bean also writes these two references. Whichever is set must
     * therefore be of a Serializable class, or writing fails.
     */
    private GameDetailBean mGameDetailBean;
    private CombinedDetailBean mCombinedDetailBean;
    boolean is64Bit;
    int silentDownload;

    public GameDownloadBean() {
    }

    public CombinedDetailBean getCombinedDetailBean() {
        return mCombinedDetailBean;
    }

    /**
     * reTry is only stored and returned; nothing here increments it or caps it.
     */
    int reTry;

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getReTry() {
        return reTry;
    }


    public String getFile_suffix() {
        return file_suffix;
    }

    private String file_suffix;

    public void setReTry(int reTry) {
        this.reTry = reTry;
    }

    /**
     * Sets only url and packageName; gameId stays 0 and icon, name and file_suffix stay null.
     */
    public GameDownloadBean(String url, String packageName) {
        this.url = url;
        this.packageName = packageName;
    }

    public GameDownloadBean(GameDetailBean gameDetailBean){
    }

    /**
     * Copies apk name into packageName and id into gameId, and keeps the source bean so
     * getCombinedDetailBean can return it later.
     */
    public GameDownloadBean(CombinedDetailBean combinedDetailBean){
        this.url = combinedDetailBean.getUrl();
        this.packageName = combinedDetailBean.getApkName();
        this.icon = combinedDetailBean.getIcon();
        this.name = combinedDetailBean.getName();
        this.gameId = combinedDetailBean.getId();
        this.mCombinedDetailBean = combinedDetailBean;
        this.file_suffix = combinedDetailBean.getFile_suffix();
    }

    public GameDetailBean getGameDetailBean() {
        return mGameDetailBean;
    }


    public boolean isIs64Bit() {
        return is64Bit;
    }

    public String getUrl() {
        return url;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getGameId() {
        return gameId;
    }
}
