/*
 * Holds one game card as read from JSON and turns it into the display-specific beans used
 * elsewhere. Gson fills fields by their own names, or by the key in @SerializedName where one is
 * given. getGameId prefers game_id and falls back to id, and equals, hashCode and every converter
 * use that resolved id. getAppStart derives a status from is_app_start plus
 * LocalInstallListManager's install list, and the converters copy that derived value, not the raw
 * field. getSearchZhGameTopBean bundles the info, custom and tool lists with this card, and
 * returns null when all three are null or empty.
 */
package io.melrevan.virtualapp.bean;

import com.google.gson.annotations.SerializedName;

import io.melrevan.virtualapp.manager.LocalInstallListManager;

import java.util.List;

public class HomeGameCardBean {
    private String corner;
    private String simulator_type_txt;
    private String search_tag;
    private String tag_status;
    private String orientation;
    private List<TagListBean> tag_list;
    private String banner;
    private String phrase;
    /**
     * Gson reads the JSON key apk_name into apkName. The field can be renamed without affecting
     * parsing only because this annotation fixes the key.
     */
    @SerializedName("apk_name")
    private String apkName;
    /**
     * Fallback id: getGameId returns it only when gameId is 0.
     */
    private int id;
    private int game_type;
    private String game_phrase;
    private String name;
    private long booking_time;
    private String score;
    @SerializedName("size")
    private String size;
    private String size_txt;
    private String video_url;
    @SerializedName("ll_logo")
    private String llLogo;
    private List<String> logob;
    @SerializedName("qq_appid")
    private String qqAppid;
    @SerializedName("ll_bbh")
    private String llBbh;
    protected int listPosition;
    private int listPositionTag;
    private String module_name;
    @SerializedName("module_id")
    private int moduleId;
    /**
     * Set only through setMyInstallGame in this class, and none of the converter methods copies it
     * into the beans they build.
     */
    private boolean isMyInstallGame;
    private String date_time;
    private String tag;
    private int booking_game;
    private int rank;
    private String userName;
    private long versionCode;
    private int refresh;
    private int style_type;


    private String language;
    private int hight_tag;
    private String download_total_txt;
    /**
     * info_list, tool_list and custom_list are read together by getSearchZhGameTopBean, which
     * treats a null list and an empty one the same way.
     */
    private List<GameDetailStrategyBean.LmDataBean.DataListBean> info_list;
    private List<SearchZhGameTopBean.CustomListBean> tool_list;
    private List<SearchZhGameTopBean.CustomListBean> custom_list;
    private int tool_num;
    private int is_stay_tuned;
    private int can_expand;
    private String rtitle;
    private String rdesc;
    private List<String> recommend_tag_list;
    private int is_lock;
    /**
     * Preferred id from the game_id key. A value of 0 counts as absent and makes getGameId use id
     * instead.
     */
    @SerializedName("game_id")
    private int gameId;
    private String recommendID;
    private int arch;

    /**
     * 小程序app路径
     */
    private String wechatAppPath;

    /**
     * 自定义字段
     */
    private int mainHomeStyle;


    /**
     * Has a getter but no setter here, so only deserialization can fill it.
     */
    private String extData;

    /**
     * Raw start status. Readers should go through getAppStart, which can report 2 instead of the
     * stored 1.
     */
    private int is_app_start;

    public boolean isMyInstallGame() {
        return isMyInstallGame;
    }

    public void setMyInstallGame(boolean myInstallGame) {
        isMyInstallGame = myInstallGame;
    }

    public String getCorner() {
        return corner;
    }

    public void setCorner(String corner) {
        this.corner = corner;
    }

    public List<SearchZhGameTopBean.CustomListBean> getCustomList() {
        return custom_list;
    }

    public int getHightTag() {
        return hight_tag;
    }

    public void setLl_logob(List<String> ll_logob) {
        this.logob = ll_logob;
    }


    /**
     * 游戏APK名称
     */
    public String getApkName() {
        return apkName;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public String getPhrase() {
        return phrase;
    }

    public void setPhrase(String phrase) {
        this.phrase = phrase;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getDateTime() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    // 已安装且在本地安装列表中时返回 2
    public int getAppStart() {
        // The lookup uses getGameId(), so a card that only has game_id set is still found.
        // The result is computed on every call and can change once the local install
        // list changes.
        if (is_app_start == 1 && LocalInstallListManager.getInstance().isInInstallList(getGameId())) {
            return 2;
        }
        // Any value other than 1 comes back unchanged without consulting LocalInstallListManager,
        // because && short-circuits. For example, 0 gives 0, 1 with the game in the list gives 2,
        // and 1 with the game absent gives 1.
        return is_app_start;
    }

    public int getGameType() {
        return game_type;
    }

    public void setGame_type(int game_type) {
        this.game_type = game_type;
    }

    public String getGamePhrase() {
        return game_phrase;
    }

    public void setGame_phrase(String game_phrase) {
        this.game_phrase = game_phrase;
    }

    public String getQqAppid() {
        return qqAppid;
    }

    public void setQqAppid(String qqAppid) {
        this.qqAppid = qqAppid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public int getRefresh() {
        return refresh;
    }

    public void setRefresh(int refresh) {
        this.refresh = refresh;
    }

    public int getStyleType() {
        return style_type;
    }

    public void setStyle_type(int style_type) {
        this.style_type = style_type;
    }

    public String getLlLogo() {
        return llLogo;
    }

    public void setLlLogo(String llLogo) {
        this.llLogo = llLogo;
    }

    public List<String> getLlLogob() {
        return logob;
    }

    public String getSearch_tag() {
        return search_tag;
    }

    public String getSimulatorTypeTxt() {
        return simulator_type_txt;
    }

    public void setSimulator_type_txt(String simulator_type_txt) {
        this.simulator_type_txt = simulator_type_txt;
    }

    public String getRtitle() {
        return rtitle;
    }

    public void setRtitle(String rtitle) {
        this.rtitle = rtitle;
    }

    public String getRdesc() {
        return rdesc;
    }

    public void setRdesc(String rdesc) {
        this.rdesc = rdesc;
    }

    public List<String> getRecommendTagList() {
        return recommend_tag_list;
    }

    public void setRecommend_tag_list(List<String> recommend_tag_list) {
        this.recommend_tag_list = recommend_tag_list;
    }

    public String getRecommendID() {
        return recommendID;
    }

    public int getBookingGame() {
        return booking_game;
    }

    public void setBookingGame(int booking_game) {
        this.booking_game = booking_game;
    }

    public void setLlBbh(String llBbh) {
        this.llBbh = llBbh;
    }

    public String getLlBbh() {
        return llBbh;
    }

    public void setLl_class_id(int ll_class_id) {
        this.ll_class_id = ll_class_id;
    }

    /**
     * 列表中对应item的类型，用于做判断
     */
    private int ll_class_id;

    public int getLlClassId() {
        return ll_class_id;
    }

    /**
     * Resolves the card's identity. With gameId 7 and id 42 it returns 7; with gameId 0 and id 42
     * it returns 42; with both 0 it returns 0.
     */
    public int getGameId() {
        if (gameId != 0) {
            return gameId;
        }
        return id;
    }

    /**
     * Setting 0 here does not clear the identity: getGameId then falls back to id.
     */
    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public int getListPosition() {
        return listPosition;
    }

    public void setListPosition(int listPosition) {
        this.listPosition = listPosition;
    }

    public int getListPositionTag() {
        return listPositionTag;
    }

    public void setListPositionTag(int listPositionTag) {
        this.listPositionTag = listPositionTag;
    }

    public String getTagStatus() {
        return tag_status;
    }

    public void setTag_status(String tag_status) {
        this.tag_status = tag_status;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public List<TagListBean> getTagList() {
        return tag_list;
    }

    public void setTag_list(List<TagListBean> tag_list) {
        this.tag_list = tag_list;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setArch(int arch) {
        this.arch = arch;
    }

    public int getArch() {
        return arch;
    }

    public void setBooking_time(long booking_time) {
        this.booking_time = booking_time;
    }

    public long getBookingTime() {
        return booking_time;
    }

    /**
     * Stores the raw status only; getAppStart can still report 2 for this card while it is in the
     * local install list.
     */
    public void setIs_app_start(int is_app_start) {
        this.is_app_start = is_app_start;
    }

    public String getDownloadTotalTxt() {
        return download_total_txt;
    }

    public void setDownload_total_txt(String download_total_txt) {
        this.download_total_txt = download_total_txt;
    }

    public List<GameDetailStrategyBean.LmDataBean.DataListBean> getInfoList() {
        return info_list;
    }

    public List<SearchZhGameTopBean.CustomListBean> getToolList() {
        return tool_list;
    }

    public void setCan_expand(int can_expand) {
        this.can_expand = can_expand;
    }

    public int getIs_stay_tuned() {
        return is_stay_tuned;
    }

    public void setIs_stay_tuned(int is_stay_tuned) {
        this.is_stay_tuned = is_stay_tuned;
    }

    public int getCan_expand() {
        return can_expand;
    }

    /**
     * Returns the raw integer from is_lock, not a boolean, so callers compare the number
     * themselves.
     */
    public int isLock() {
        return is_lock;
    }

    public void setIs_lock(int is_lock) {
        this.is_lock = is_lock;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String languages) {
        this.language = languages;
    }

    public String getExtData() {
        return extData;
    }

    public String getSizeTxt() {
        return size_txt;
    }

    public void setSize_txt(String size_txt) {
        this.size_txt = size_txt;
    }

    public String getUserName() {
        return userName;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * Equality rests only on the resolved game id, so a card with game_id 7 and id 0 equals one
     * with game_id 0 and id 7. Two cards that both resolve to 0 also compare equal. The getClass
     * check means an instance of a subclass never equals a plain HomeGameCardBean.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        HomeGameCardBean itemInfo = (HomeGameCardBean) obj;
        return getGameId() == itemInfo.getGameId();
    }

    /**
     * Matches equals by using the same resolved id. Changing gameId or id while the card sits in a
     * hashed collection leaves it in the wrong bucket, so later lookups miss it.
     */
    @Override
    public int hashCode() {
        return getGameId();
    }

    /**
     * Builds a new bean on each call from the current getter values. is_app_start receives
     * getAppStart(), so the install status is fixed as of this call. Unlike the three-image and
     * more-image variants, this one copies tag but not logob or orientation.
     */
    public MainHomeTodayBigImageBean getMainHomeTodayBigImageBean() {
        MainHomeTodayBigImageBean mainHomeTodayBigImageBean = new MainHomeTodayBigImageBean();
        mainHomeTodayBigImageBean.setLlLogo(getLlLogo());
        mainHomeTodayBigImageBean.setDate_time(getDateTime());
        mainHomeTodayBigImageBean.setBanner(getBanner());
        mainHomeTodayBigImageBean.setTag_status(getTagStatus());
        mainHomeTodayBigImageBean.setIs_app_start(getAppStart());
        mainHomeTodayBigImageBean.setApkName(getApkName());
        mainHomeTodayBigImageBean.setScore(getScore());
        mainHomeTodayBigImageBean.setTag_list(getTagList());
        mainHomeTodayBigImageBean.setGameId(getGameId());
        mainHomeTodayBigImageBean.setGame_type(getGameType());
        mainHomeTodayBigImageBean.setLl_class_id(getLlClassId());
        mainHomeTodayBigImageBean.setBookingGame(getBookingGame());
        mainHomeTodayBigImageBean.setName(getName());
        mainHomeTodayBigImageBean.setArch(getArch());
        mainHomeTodayBigImageBean.setCorner(getCorner());
        mainHomeTodayBigImageBean.setRtitle(getRtitle());
        mainHomeTodayBigImageBean.setRtitle(getRtitle());
        mainHomeTodayBigImageBean.setRdesc(getRdesc());
        mainHomeTodayBigImageBean.setRecommend_tag_list(getRecommendTagList());
        mainHomeTodayBigImageBean.setTag(getTag());

        return mainHomeTodayBigImageBean;
    }

    /**
     * Same copy as the big-image conversion, but it adds logob and orientation and leaves out tag.
     * The status again comes from getAppStart at call time.
     */
    public MainHomeTodayThreeImageBean getMainHomeTodayThreeImageBean() {
        MainHomeTodayThreeImageBean mainHomeTodayThreeImageBean = new MainHomeTodayThreeImageBean();
        mainHomeTodayThreeImageBean.setLlLogo(getLlLogo());
        mainHomeTodayThreeImageBean.setDate_time(getDateTime());
        mainHomeTodayThreeImageBean.setBanner(getBanner());
        mainHomeTodayThreeImageBean.setTag_status(getTagStatus());
        mainHomeTodayThreeImageBean.setIs_app_start(getAppStart());
        mainHomeTodayThreeImageBean.setApkName(getApkName());
        mainHomeTodayThreeImageBean.setScore(getScore());
        mainHomeTodayThreeImageBean.setTag_list(getTagList());
        mainHomeTodayThreeImageBean.setGameId(getGameId());
        mainHomeTodayThreeImageBean.setGame_type(getGameType());
        mainHomeTodayThreeImageBean.setLl_class_id(getLlClassId());
        mainHomeTodayThreeImageBean.setLl_logob(getLlLogob());
        mainHomeTodayThreeImageBean.setBookingGame(getBookingGame());
        mainHomeTodayThreeImageBean.setName(getName());
        mainHomeTodayThreeImageBean.setArch(getArch());
        mainHomeTodayThreeImageBean.setCorner(getCorner());
        mainHomeTodayThreeImageBean.setRtitle(getRtitle());
        mainHomeTodayThreeImageBean.setOrientation(getOrientation());
        mainHomeTodayThreeImageBean.setRtitle(getRtitle());
        mainHomeTodayThreeImageBean.setRdesc(getRdesc());
        mainHomeTodayThreeImageBean.setRecommend_tag_list(getRecommendTagList());
        return mainHomeTodayThreeImageBean;
    }

    /**
     * Copies the same set of fields as the three-image conversion; only the target type differs.
     */
    public MainHomeTodayMoreImageBean getMainHomeTodayMoreImageBean() {
        MainHomeTodayMoreImageBean mainHomeTodayMoreImageBean = new MainHomeTodayMoreImageBean();
        mainHomeTodayMoreImageBean.setLlLogo(getLlLogo());
        mainHomeTodayMoreImageBean.setDate_time(getDateTime());
        mainHomeTodayMoreImageBean.setBanner(getBanner());
        mainHomeTodayMoreImageBean.setTag_status(getTagStatus());
        mainHomeTodayMoreImageBean.setIs_app_start(getAppStart());
        mainHomeTodayMoreImageBean.setApkName(getApkName());
        mainHomeTodayMoreImageBean.setScore(getScore());
        mainHomeTodayMoreImageBean.setTag_list(getTagList());
        mainHomeTodayMoreImageBean.setGameId(getGameId());
        mainHomeTodayMoreImageBean.setGame_type(getGameType());
        mainHomeTodayMoreImageBean.setLl_class_id(getLlClassId());
        mainHomeTodayMoreImageBean.setLl_logob(getLlLogob());
        mainHomeTodayMoreImageBean.setBookingGame(getBookingGame());
        mainHomeTodayMoreImageBean.setName(getName());
        mainHomeTodayMoreImageBean.setArch(getArch());
        mainHomeTodayMoreImageBean.setCorner(getCorner());
        mainHomeTodayMoreImageBean.setRtitle(getRtitle());
        mainHomeTodayMoreImageBean.setOrientation(getOrientation());
        mainHomeTodayMoreImageBean.setRtitle(getRtitle());
        mainHomeTodayMoreImageBean.setRdesc(getRdesc());
        mainHomeTodayMoreImageBean.setRecommend_tag_list(getRecommendTagList());
        return mainHomeTodayMoreImageBean;
    }

    /**
     * Copies the same set of fields as the three-image and more-image conversions, into the banner
     * variant.
     */
    public MainHomeTodayMoreBannerImageBean getMainHomeTodayMoreBannerImageBean() {
        MainHomeTodayMoreBannerImageBean mainHomeTodayMoreBannerImageBean = new MainHomeTodayMoreBannerImageBean();
        mainHomeTodayMoreBannerImageBean.setLlLogo(getLlLogo());
        mainHomeTodayMoreBannerImageBean.setDate_time(getDateTime());
        mainHomeTodayMoreBannerImageBean.setBanner(getBanner());
        mainHomeTodayMoreBannerImageBean.setTag_status(getTagStatus());
        mainHomeTodayMoreBannerImageBean.setIs_app_start(getAppStart());
        mainHomeTodayMoreBannerImageBean.setApkName(getApkName());
        mainHomeTodayMoreBannerImageBean.setScore(getScore());
        mainHomeTodayMoreBannerImageBean.setTag_list(getTagList());
        mainHomeTodayMoreBannerImageBean.setGameId(getGameId());
        mainHomeTodayMoreBannerImageBean.setGame_type(getGameType());
        mainHomeTodayMoreBannerImageBean.setLl_class_id(getLlClassId());
        mainHomeTodayMoreBannerImageBean.setLl_logob(getLlLogob());
        mainHomeTodayMoreBannerImageBean.setBookingGame(getBookingGame());
        mainHomeTodayMoreBannerImageBean.setName(getName());
        mainHomeTodayMoreBannerImageBean.setArch(getArch());
        mainHomeTodayMoreBannerImageBean.setCorner(getCorner());
        mainHomeTodayMoreBannerImageBean.setRtitle(getRtitle());
        mainHomeTodayMoreBannerImageBean.setOrientation(getOrientation());
        mainHomeTodayMoreBannerImageBean.setRtitle(getRtitle());
        mainHomeTodayMoreBannerImageBean.setRdesc(getRdesc());
        mainHomeTodayMoreBannerImageBean.setRecommend_tag_list(getRecommendTagList());
        return mainHomeTodayMoreBannerImageBean;
    }

    /**
     * Copies a smaller set of fields than the image converters: phrase and qq_appid are included,
     * while banner, date, score and the tag lists are not.
     */
    public MainHomeDiscountActiveBean getMainHomeDiscountActiveBean() {
        MainHomeDiscountActiveBean mainHomeDiscountActiveBean = new MainHomeDiscountActiveBean();
        mainHomeDiscountActiveBean.setRtitle(getRtitle());
        mainHomeDiscountActiveBean.setPhrase(getPhrase());
        mainHomeDiscountActiveBean.setName(getName());
        mainHomeDiscountActiveBean.setGame_id(getGameId());
        mainHomeDiscountActiveBean.setGame_type(getGameType());
        mainHomeDiscountActiveBean.setLl_logo(getLlLogo());
        mainHomeDiscountActiveBean.setIs_app_start(getAppStart());
        mainHomeDiscountActiveBean.setApk_name(getApkName());
        mainHomeDiscountActiveBean.setArch(getArch());
        mainHomeDiscountActiveBean.setCorner(getCorner());
        mainHomeDiscountActiveBean.setQq_appid(getQqAppid());
        // When game_type is 5, apk_name is overwritten with the QQ app id. This has to come after
        // setApk_name above, or the later call would restore the APK name. For example, game_type
        // 5 with qqAppid "x" leaves apk_name as "x".
        if (getGameType() == 5) {
            mainHomeDiscountActiveBean.setApk_name(getQqAppid());
        }
        return mainHomeDiscountActiveBean;
    }

    /**
     * Same fields and the same game_type 5 override as getMainHomeDiscountActiveBean; only the
     * result type differs.
     */
    public MainHomeDiscountActiveFirstBean getMainHomeDiscountActiveFirstBean() {
        MainHomeDiscountActiveFirstBean mainHomeDiscountActiveFirstBean = new MainHomeDiscountActiveFirstBean();
        mainHomeDiscountActiveFirstBean.setRtitle(getRtitle());
        mainHomeDiscountActiveFirstBean.setPhrase(getPhrase());
        mainHomeDiscountActiveFirstBean.setName(getName());
        mainHomeDiscountActiveFirstBean.setGame_id(getGameId());
        mainHomeDiscountActiveFirstBean.setGame_type(getGameType());
        mainHomeDiscountActiveFirstBean.setLl_logo(getLlLogo());
        mainHomeDiscountActiveFirstBean.setIs_app_start(getAppStart());
        mainHomeDiscountActiveFirstBean.setApk_name(getApkName());
        mainHomeDiscountActiveFirstBean.setArch(getArch());
        mainHomeDiscountActiveFirstBean.setCorner(getCorner());
        mainHomeDiscountActiveFirstBean.setQq_appid(getQqAppid());
        if (getGameType() == 5) {
            mainHomeDiscountActiveFirstBean.setApk_name(getQqAppid());
        }
        return mainHomeDiscountActiveFirstBean;
    }

    /**
     * Same fields and the same game_type 5 override as getMainHomeDiscountActiveBean; only the
     * result type differs.
     */
    public MainHomeDiscountActiveLastBean getMainHomeDiscountActiveLastBean() {
        MainHomeDiscountActiveLastBean mainHomeDiscountActiveLastBean = new MainHomeDiscountActiveLastBean();
        mainHomeDiscountActiveLastBean.setRtitle(getRtitle());
        mainHomeDiscountActiveLastBean.setPhrase(getPhrase());
        mainHomeDiscountActiveLastBean.setName(getName());
        mainHomeDiscountActiveLastBean.setGame_id(getGameId());
        mainHomeDiscountActiveLastBean.setGame_type(getGameType());
        mainHomeDiscountActiveLastBean.setLl_logo(getLlLogo());
        mainHomeDiscountActiveLastBean.setIs_app_start(getAppStart());
        mainHomeDiscountActiveLastBean.setApk_name(getApkName());
        mainHomeDiscountActiveLastBean.setArch(getArch());
        mainHomeDiscountActiveLastBean.setCorner(getCorner());
        mainHomeDiscountActiveLastBean.setQq_appid(getQqAppid());
        if (getGameType() == 5) {
            mainHomeDiscountActiveLastBean.setApk_name(getQqAppid());
        }
        return mainHomeDiscountActiveLastBean;
    }

    /**
     * Copies the same fields as the big-image conversion except tag, and adds video_url.
     */
    public MainHomeTodayVideoBean getMainHomeTodayVideoBean() {
        MainHomeTodayVideoBean mainHomeTodayVideoBean = new MainHomeTodayVideoBean();
        mainHomeTodayVideoBean.setVideo_url(getVideoUrl());
        mainHomeTodayVideoBean.setLlLogo(getLlLogo());
        mainHomeTodayVideoBean.setDate_time(getDateTime());
        mainHomeTodayVideoBean.setBanner(getBanner());
        mainHomeTodayVideoBean.setTag_status(getTagStatus());
        mainHomeTodayVideoBean.setIs_app_start(getAppStart());
        mainHomeTodayVideoBean.setApkName(getApkName());
        mainHomeTodayVideoBean.setScore(getScore());
        mainHomeTodayVideoBean.setTag_list(getTagList());
        mainHomeTodayVideoBean.setGameId(getGameId());
        mainHomeTodayVideoBean.setGame_type(getGameType());
        mainHomeTodayVideoBean.setLl_class_id(getLlClassId());
        mainHomeTodayVideoBean.setBookingGame(getBookingGame());
        mainHomeTodayVideoBean.setName(getName());
        mainHomeTodayVideoBean.setArch(getArch());
        mainHomeTodayVideoBean.setCorner(getCorner());
        mainHomeTodayVideoBean.setRtitle(getRtitle());
        mainHomeTodayVideoBean.setRdesc(getRdesc());
        mainHomeTodayVideoBean.setRecommend_tag_list(getRecommendTagList());
        return mainHomeTodayVideoBean;
    }

    public String getVideoUrl() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public int getMainHomeStyle() {
        return mainHomeStyle;
    }

    public void setMainHomeStyle(int mainHomeStyle) {
        this.mainHomeStyle = mainHomeStyle;
    }

    /**
     * Returns null only when every one of the three lists is null or empty. For example, an empty
     * info_list, a null custom_list and a tool_list with one entry still produce a bean. The card
     * passes itself as game_info, so the result points back to this instance rather than to a
     * copy.
     */
    public SearchZhGameTopBean getSearchZhGameTopBean() {
        if ((info_list == null || info_list.size() <= 0) && (custom_list == null || custom_list.size() <= 0) && (tool_list == null || tool_list.size() <= 0)) {
            return null;
        }
        SearchZhGameTopBean searchZhGameTopBean = new SearchZhGameTopBean();
        searchZhGameTopBean.setCustom_list(custom_list);
        searchZhGameTopBean.setTool_list(tool_list);
        searchZhGameTopBean.setInfo_list(info_list);
        searchZhGameTopBean.setGame_info(this);
        searchZhGameTopBean.setModule_name(module_name);
        searchZhGameTopBean.setTool_num(tool_num);
        return searchZhGameTopBean;
    }

    public String getWechatAppPath() {
        return wechatAppPath;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }
}
