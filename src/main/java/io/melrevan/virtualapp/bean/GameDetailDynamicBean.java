/*
 * Holds the changeable part of a game detail page. This covers two reward-ad configs, download
 * urls and md5 values, gift, voucher and rebate counts, the collection state, a comment count, a
 * version code, a rank and welfare data. Only some fields have setters. The rest can be changed
 * only by writing the field directly. The outer class is not Serializable, while the static nested
 * RewordAdConfigId is and declares its own serialVersionUID. GameRankBean is a non-static inner
 * class that needs an enclosing instance.
 */
package io.melrevan.virtualapp.bean;

import java.io.Serializable;

public class GameDetailDynamicBean {

    /**
     * Read through getAdInspire and written through setAd_inspire; start_ad_inspire below follows
     * the same pairing with getStartAdInspire.
     */
    private RewordAdConfigId ad_inspire;
    private RewordAdConfigId start_ad_inspire;
    private String unclaimed_voucher;
    private String unclaimed_gift;
    /**
     * apk_md5, back_downurl, sign_info, obb_md5, is_member_game, is_bindmobile, game_rank and
     * welfare have getters but no setters here.
     */
    private String apk_md5;
    private String downurl;
    private String back_downurl;
    private String sign_info;
    private String obb_md5;
    private int gift_count;
    private int unclaimed_gift_count;
    private int is_member_game;
    private int unclaimed_voucher_count;
    private int voucher_count;
    private int rebate_count;
    /**
     * The only field with a non-zero initializer: whenever construction runs the initializer,
     * is_show stays 1 until setIs_show changes it.
     */
    private int is_show = 1;
    private int is_bindmobile;

    private GameRankBean game_rank;

    private int booking_extend_status;
    /**
     * Same integer flag as is_shoucang in GameDetailBean, where 1 means the user has collected the
     * game.
     */
    private int is_shoucang;
    private int comment_count;
    /**
     * A long, unlike the int counters around it; read by getVersionCode and written by
     * setVersionCode.
     */
    private long versionCode;
    private GameIntroductionBenefitBean welfare;

    public RewordAdConfigId getAdInspire() {
        return ad_inspire;
    }

    public String getApk_md5() {
        return apk_md5;
    }

    public String getBack_downurl() {
        return back_downurl;
    }

    public int getBookingExtendStatus() {
        return booking_extend_status;
    }

    public int getCommentCount() {
        return comment_count;
    }

    public String getDownurl() {
        return downurl;
    }

    public GameRankBean getGameRank() {
        return game_rank;
    }

    public int getGiftCount() {
        return gift_count;
    }

    public int getIsShow() {
        return is_show;
    }

    public int getIs_bindmobile() {
        return is_bindmobile;
    }

    public int getIs_member_game() {
        return is_member_game;
    }

    public int getIs_shoucang() {
        return is_shoucang;
    }

    public String getObb_md5() {
        return obb_md5;
    }

    public int getRebateCount() {
        return rebate_count;
    }

    public String getSign_info() {
        return sign_info;
    }

    public RewordAdConfigId getStartAdInspire() {
        return start_ad_inspire;
    }

    public String getUnclaimedGift() {
        return unclaimed_gift;
    }

    public int getUnclaimedGiftCount() {
        return unclaimed_gift_count;
    }

    public String getUnclaimedVoucher() {
        return unclaimed_voucher;
    }

    public int getUnclaimedVoucherCount() {
        return unclaimed_voucher_count;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public int getVoucherCount() {
        return voucher_count;
    }

    public GameIntroductionBenefitBean getWelfare() {
        return welfare;
    }

    public void setAd_inspire(RewordAdConfigId ad_inspire) {
        this.ad_inspire = ad_inspire;
    }

    public void setBooking_extend_status(int booking_extend_status) {
        this.booking_extend_status = booking_extend_status;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public void setGift_count(int gift_count) {
        this.gift_count = gift_count;
    }

    public void setIs_shoucang(int is_shoucang) {
        this.is_shoucang = is_shoucang;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public void setRebate_count(int rebate_count) {
        this.rebate_count = rebate_count;
    }

    public void setStart_ad_inspire(RewordAdConfigId start_ad_inspire) {
        this.start_ad_inspire = start_ad_inspire;
    }

    public void setUnclaimed_gift(String unclaimed_gift) {
        this.unclaimed_gift = unclaimed_gift;
    }

    public void setUnclaimed_gift_count(int unclaimed_gift_count) {
        this.unclaimed_gift_count = unclaimed_gift_count;
    }

    public void setUnclaimed_voucher(String unclaimed_voucher) {
        this.unclaimed_voucher = unclaimed_voucher;
    }

    public void setUnclaimed_voucher_count(int unclaimed_voucher_count) {
        this.unclaimed_voucher_count = unclaimed_voucher_count;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    public void setVoucher_count(int voucher_count) {
        this.voucher_count = voucher_count;
    }

    /**
     * Rank data with getters only; as an inner class it is created with an enclosing
     * GameDetailDynamicBean instance.
     */
    public class GameRankBean {

        private int type;
        private String name;
        private int rank;
        private int flag;

        public int getFlag() {
            return flag;
        }

        public String getName() {
            return name;
        }

        public int getRank() {
            return rank;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Static nested, so it can be created and serialized on its own. Setters cover app_id,
     * game_show, show, ad_id and ad_type only. The fields cb_id, display_time, scenarioid and
     * supplier_type are readable but not settable here.
     */
    public static class RewordAdConfigId implements Serializable {

        /**
         * Fixed so that serialized ad configs stay readable across builds; changing it breaks
         * deserialization of earlier data.
         */
        private static final long serialVersionUID = -5600787140564424000L;

        private String app_id;
        private int game_show;
        private int show;
        private int display_time;
        private String ad_id;
        private String cb_id;
        private int ad_type;
        private String scenarioid;
        private int supplier_type;

        public String getAdId() {
            return ad_id;
        }

        public int getAdType() {
            return ad_type;
        }

        public String getAppId() {
            return app_id;
        }

        public String getCbId() {
            return cb_id;
        }

        public int getDisplay_time() {
            return display_time;
        }

        public int getGameShow() {
            return game_show;
        }

        public String getScenarioid() {
            return scenarioid;
        }

        public int getShow() {
            return show;
        }

        public int getSupplier_type() {
            return supplier_type;
        }

        public void setAd_id(String ad_id) {
            this.ad_id = ad_id;
        }

        public void setAd_type(int ad_type) {
            this.ad_type = ad_type;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public void setGame_show(int game_show) {
            this.game_show = game_show;
        }

        public void setShow(int show) {
            this.show = show;
        }
    }
}
