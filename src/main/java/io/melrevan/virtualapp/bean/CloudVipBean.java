/*
 * Serializable VIP page data: banner strings, a list of InterestsBean, a list of ProductBean,
 * HomeGameCardBean entries from not_ad_game and a protocol string. Both nested classes implement
 * Serializable as well. Every accessor passes the stored reference straight through, with no
 * copying or checks, so a caller that edits a returned list edits this object.
 */
package io.melrevan.virtualapp.bean;

import java.io.Serializable;
import java.util.List;

public class CloudVipBean implements Serializable {

    private List<String> banner;
    private List<InterestsBean> interests;
    private List<ProductBean> product;
    /**
     * Read through getNotAdGame and written through setNot_ad_game; the two accessors use
     * different naming styles for the same field.
     */
    private List<HomeGameCardBean> not_ad_game;
    private String protocol;

    public List<String> getBanner() {
        return banner;
    }

    public void setBanner(List<String> banner) {
        this.banner = banner;
    }

    public List<InterestsBean> getInterests() {
        return interests;
    }

    public void setInterests(List<InterestsBean> interests) {
        this.interests = interests;
    }

    public List<ProductBean> getProduct() {
        return product;
    }

    public void setProduct(List<ProductBean> product) {
        this.product = product;
    }

    public List<HomeGameCardBean> getNotAdGame() {
        return not_ad_game;
    }

    public void setNot_ad_game(List<HomeGameCardBean> not_ad_game) {
        this.not_ad_game = not_ad_game;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    /**
     * One entry of the interests list: display strings (name, icon, pic, phrase, remark) plus ints
     * for id, status, type, sort and the two jump fields. Every field has both a getter and a
     * setter.
     */
    public static class InterestsBean implements Serializable {

        private int id;
        private String name;
        private String icon;
        private String remark;
        private int status;
        /**
         * Both timestamps are int, so their range ends at Integer.MAX_VALUE (2147483647).
         */
        private int create_time;
        private int update_time;
        private int type;
        private int sort;
        /**
         * Read as getJumpType and getJumpAssocId, while the setters keep the snake_case names
         * setJump_type and setJump_assoc_id.
         */
        private int jump_type;
        private String phrase;
        private String pic;
        private int jump_assoc_id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getCreate_time() {
            return create_time;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public int getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(int update_time) {
            this.update_time = update_time;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getJumpType() {
            return jump_type;
        }

        public void setJump_type(int jump_type) {
            this.jump_type = jump_type;
        }

        public String getPhrase() {
            return phrase;
        }

        public void setPhrase(String phrase) {
            this.phrase = phrase;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getJumpAssocId() {
            return jump_assoc_id;
        }

        public void setJump_assoc_id(int jump_assoc_id) {
            this.jump_assoc_id = jump_assoc_id;
        }
    }

    /**
     * One purchasable product. id is a String, unlike InterestsBean's int id. price,
     * original_price and discount are strings too, so any arithmetic on them needs parsing by the
     * caller first.
     */
    public static class ProductBean implements Serializable {

        private String id;
        private String name;
        private String icon;
        private String duration;
        private int type;
        private String price;
        private String original_price;
        private String discount;
        private int status;
        private int create_time;
        private int update_time;
        /**
         * Stored as long, but setDay takes an int, so a value beyond the int range can arrive only
         * through deserialization.
         */
        private long day;
        /**
         * Sits next to the duration string and the interests_duration and interests_dayduration
         * strings; this one alone is an int.
         */
        private int day_duration;
        private int sort;
        private String interests_duration;
        private String interests_dayduration;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOriginalPrice() {
            return original_price;
        }

        public void setOriginal_price(String original_price) {
            this.original_price = original_price;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getCreate_time() {
            return create_time;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public int getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(int update_time) {
            this.update_time = update_time;
        }

        public long getDay() {
            return day;
        }

        /**
         * The int argument widens to long on assignment, so setDay(30) stores 30L.
         */
        public void setDay(int day) {
            this.day = day;
        }

        public int getDay_duration() {
            return day_duration;
        }

        public void setDay_duration(int day_duration) {
            this.day_duration = day_duration;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        /**
         * interests_duration and interests_dayduration have getters only, so they stay null unless
         * filled by deserialization.
         */
        public String getInterestsDuration() {
            return interests_duration;
        }

        public String getInterestsDayduration() {
            return interests_dayduration;
        }
    }
}
