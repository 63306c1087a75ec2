/*
 * Holds one entry's data as 23 plain fields: strings such as name, banner, phrase, score and size,
 * and ints such as game_id, module_id, sort and the corner width and height. Every field has a
 * getter and a matching setter, and no method checks or converts values, so an unset field reads
 * as null or 0. The only method beyond the accessors builds a GameDetailBean.
 */
package io.melrevan.virtualapp.bean;

public class MainHomeDiscountActiveBean {

    private String apk_name;
    private int arch;
    private String banner;
    private int booking_game;
    private int booking_time;
    private String corner;
    private int corner_height;
    private int corner_width;
    private int game_id;
    private int game_type;
    private int is_app_start;
    private String ll_bbh;
    private int ll_class_id;
    private String ll_logo;
    private int module_id;
    private String name;
    private String phrase;
    private String qq_appid;
    private String rtitle;
    private String score;
    private String size;
    private String size_txt;
    private int sort;

    public String getApk_name() {
        return apk_name;
    }

    public int getArch() {
        return arch;
    }

    public String getBanner() {
        return banner;
    }

    public int getBooking_game() {
        return booking_game;
    }

    public int getBooking_time() {
        return booking_time;
    }

    public String getCorner() {
        return corner;
    }

    /**
     * corner_height and corner_width are ints set independently of the corner string, and they
     * stay 0 until they are set.
     */
    public int getCorner_height() {
        return corner_height;
    }

    public int getCorner_width() {
        return corner_width;
    }

    /**
     * Each call constructs a new GameDetailBean and returns it without passing any of this bean's
     * fields to it. The result therefore holds only what the GameDetailBean constructor sets, and
     * two calls never return the same object.
     */
    public GameDetailBean getGameDetailBean() {
        GameDetailBean bean = new GameDetailBean();

        return bean;
    }

    public int getGame_id() {
        return game_id;
    }

    public int getGame_type() {
        return game_type;
    }

    public int getIs_app_start() {
        return is_app_start;
    }

    public String getLl_bbh() {
        return ll_bbh;
    }

    public int getLl_class_id() {
        return ll_class_id;
    }

    public String getLl_logo() {
        return ll_logo;
    }

    public int getModule_id() {
        return module_id;
    }

    public String getName() {
        return name;
    }

    public String getPhrase() {
        return phrase;
    }

    public String getQq_appid() {
        return qq_appid;
    }

    public String getRtitle() {
        return rtitle;
    }

    /**
     * score is kept as a String, so ordering or arithmetic on it needs parsing first. A plain
     * String compare would put "10" before "9".
     */
    public String getScore() {
        return score;
    }

    /**
     * size and size_txt are separate strings. Nothing here keeps them consistent, so setting one
     * leaves the other as it was.
     */
    public String getSize() {
        return size;
    }

    public String getSize_txt() {
        return size_txt;
    }

    /**
     * sort is a plain int, and nothing in this class orders entries by it.
     */
    public int getSort() {
        return sort;
    }


    public void setApk_name(String apk_name) {
        this.apk_name = apk_name;
    }

    public void setArch(int arch) {
        this.arch = arch;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setBooking_game(int booking_game) {
        this.booking_game = booking_game;
    }

    public void setBooking_time(int booking_time) {
        this.booking_time = booking_time;
    }

    public void setCorner(String corner) {
        this.corner = corner;
    }

    public void setCorner_height(int corner_height) {
        this.corner_height = corner_height;
    }

    public void setCorner_width(int corner_width) {
        this.corner_width = corner_width;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public void setGame_type(int game_type) {
        this.game_type = game_type;
    }

    public void setIs_app_start(int is_app_start) {
        this.is_app_start = is_app_start;
    }

    public void setLl_bbh(String ll_bbh) {
        this.ll_bbh = ll_bbh;
    }

    public void setLl_class_id(int ll_class_id) {
        this.ll_class_id = ll_class_id;
    }

    public void setLl_logo(String ll_logo) {
        this.ll_logo = ll_logo;
    }

    public void setModule_id(int module_id) {
        this.module_id = module_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhrase(String phrase) {
        this.phrase = phrase;
    }

    public void setQq_appid(String qq_appid) {
        this.qq_appid = qq_appid;
    }

    public void setRtitle(String rtitle) {
        this.rtitle = rtitle;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSize_txt(String size_txt) {
        this.size_txt = size_txt;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
