/*
 * Holds one detail record that Gson fills from JSON, then exposes it through plain getters and
 * setters that store and return values unchanged. Gson matches each field to the JSON key with the
 * same spelling, except pictureWall, which reads picture_wall, so renaming a field silently
 * changes which key it reads. Being Serializable, a filled instance can be written out or passed
 * on as one object. Nothing here validates data: absent strings and lists stay null and absent
 * numbers stay 0, so callers must handle both.
 */
package io.melrevan.virtualapp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 详情
 */
public class CombinedDetailBean implements Serializable {

    /**
     * The annotation lets the Java name differ from the key picture_wall; without it Gson would
     * look for a pictureWall key and leave the list null. getPictureWall returns null whenever the
     * key is missing.
     */
    @SerializedName("picture_wall")
    private List<CombinedPictureWallBean> pictureWall;

    /**
     * 奖励广告参数
     */
    private GameDetailDynamicBean.RewordAdConfigId ad_inspire;

    /**
     * Unannotated fields bind to keys spelled exactly as written, underscores and case included,
     * so user_id reads user_id and versionCode reads versionCode, not version_code.
     */
    private int id;
    private String name;
    private String icon;
    private int type;
    private int user_id;
    private String user_name;
    private String user_pic;
    private String url;
    private String backupurl;
    private String note;
    private String authorization_statement;
    private String privacy_policy;
    /**
     * Held as a String, not a number, so this class does no arithmetic on it and returns it
     * exactly as received.
     */
    private String size;
    private int status;
    private String reason;
    private int count_download;
    private String file_suffix;
    private String create_time;
    private String update_time;
    private int crack_game;
    private int is_apk;
    private int is_source;
    private String video_url;
    private String apk_name;
    /**
     * Held as a String here, while CouponInfoBean keeps its versionCode as a long; convert one to
     * the other's type before comparing the two.
     */
    private String versionCode;
    private String file_md5;
    private int is_encrypt;
    private String ll_bbh;
    private String ll_logob;
    private String ll_tips;
    private int ll_second_id;
    private int ll_logob_count;
    private int ll_class_id;


    /**
     * Accessor names mix styles: this one is camel case over a snake_case field, while others such
     * as getCount_download keep the underscore. The JSON key always follows the field name, never
     * the accessor.
     */
    public GameDetailDynamicBean.RewordAdConfigId getAdInspire() {
        return ad_inspire;
    }

    public String getApkName() {
        return apk_name;
    }

    public GameDetailBean ConvertToGameDetailBean() {
        GameDetailBean gameDetailBean = new GameDetailBean();
        return gameDetailBean;
    }

    public String getAuthorizationStatement() {
        return authorization_statement;
    }

    public String getBackupurl() {
        return backupurl;
    }

    public int getCount_download() {
        return count_download;
    }

    public int getCrack_game() {
        return crack_game;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getFile_md5() {
        return file_md5;
    }

    public String getFile_suffix() {
        return file_suffix;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getIs_apk() {
        return is_apk;
    }

    public int getIs_encrypt() {
        return is_encrypt;
    }

    public int getIs_source() {
        return is_source;
    }

    public String getLlBbh() {
        return ll_bbh;
    }

    /**
     * Reads ll_logob; the getter name omits the trailing b, so search by the field name when
     * tracing where this value comes from.
     */
    public String getLlLogo() {
        return ll_logob;
    }

    public int getLl_class_id() {
        return ll_class_id;
    }

    public int getLl_logob_count() {
        return ll_logob_count;
    }

    public int getLl_second_id() {
        return ll_second_id;
    }

    public String getLl_tips() {
        return ll_tips;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public List<CombinedPictureWallBean> getPictureWall() {
        return pictureWall;
    }

    public String getPrivacyPolicy() {
        return privacy_policy;
    }

    public String getReason() {
        return reason;
    }

    public String getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The backing field time is declared just below; Java and Gson ignore declaration order, so it
     * is still filled from the time key.
     */
    public String getTime() {
        return time;
    }

    private String time;

    public int getType() {
        return type;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getUrl() {
        return url;
    }

    public String getUserName() {
        return user_name;
    }

    public String getUserPic() {
        return user_pic;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVideo_url() {
        return video_url;
    }

    /**
     * Setter names keep the field spelling (setAd_inspire, setUser_name) while the matching
     * getters use camel case (getAdInspire, getUserName), so the pairs do not line up by name.
     */
    public void setAd_inspire(GameDetailDynamicBean.RewordAdConfigId ad_inspire) {
        this.ad_inspire = ad_inspire;
    }

    public void setApk_name(String apk_name) {
        this.apk_name = apk_name;
    }

    public void setAuthorization_statement(String authorization_statement) {
        this.authorization_statement = authorization_statement;
    }

    public void setBackupurl(String backupurl) {
        this.backupurl = backupurl;
    }

    public void setCount_download(int count_download) {
        this.count_download = count_download;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setFile_md5(String file_md5) {
        this.file_md5 = file_md5;
    }

    public void setFile_suffix(String file_suffix) {
        this.file_suffix = file_suffix;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_apk(int is_apk) {
        this.is_apk = is_apk;
    }

    public void setIs_encrypt(int is_encrypt) {
        this.is_encrypt = is_encrypt;
    }

    public void setIs_source(int is_source) {
        this.is_source = is_source;
    }

    public void setLl_bbh(String ll_bbh) {
        this.ll_bbh = ll_bbh;
    }

    public void setLl_class_id(int ll_class_id) {
        this.ll_class_id = ll_class_id;
    }

    public void setLl_logob(String ll_logob) {
        this.ll_logob = ll_logob;
    }

    public void setLl_logob_count(int ll_logob_count) {
        this.ll_logob_count = ll_logob_count;
    }

    public void setLl_second_id(int ll_second_id) {
        this.ll_second_id = ll_second_id;
    }

    public void setLl_tips(String ll_tips) {
        this.ll_tips = ll_tips;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPictureWall(List<CombinedPictureWallBean> pictureWall) {
        this.pictureWall = pictureWall;
    }

    public void setPrivacy_policy(String privacy_policy) {
        this.privacy_policy = privacy_policy;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    /**
     * Has no backing field and always returns 2, the same value CorrelativeTopBean.getAppStart and
     * CouponInfoBean.getIsAppStart give when their flag is 1 and the game is in the local install
     * list.
     */
    public int getAppStart() {
        return 2;
    }
}
