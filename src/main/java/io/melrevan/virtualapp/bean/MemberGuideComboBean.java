/*
 * Read-only holder of 14 fields with getters only and no setters or constructor. It carries
 * titles, price texts, a countdown string, ints such as gid, pop_period and tips_day, two
 * GuideFlagBean lists and a list of MemberComboItemBean products. Any field that is not filled
 * stays null or 0.
 */
package io.melrevan.virtualapp.bean;

import java.util.List;

public class MemberGuideComboBean {

    private List<GuideFlagBean> award_list;
    private int coin_price;
    private String count_down;
    private int gid;
    private List<GuideFlagBean> icon_content;
    private String main_title;
    private int pop_period;
    private String price;
    private String price_content;
    private List<MemberComboItemBean> product_list;
    private int scen;
    private String sub_title;
    private int tips_day;
    private String title;

    public List<GuideFlagBean> getAward_list() {
        return award_list;
    }

    public int getCoin_price() {
        return coin_price;
    }

    /**
     * count_down is a String, not a number, so countdown arithmetic needs parsing first.
     */
    public String getCount_down() {
        return count_down;
    }

    public int getGid() {
        return gid;
    }

    public List<GuideFlagBean> getIcon_content() {
        return icon_content;
    }

    public String getMain_title() {
        return main_title;
    }

    public int getPop_period() {
        return pop_period;
    }

    public String getPrice() {
        return price;
    }

    public String getPrice_content() {
        return price_content;
    }

    /**
     * product_list reuses MemberComboItemBean, the same item type that MemberComboBean lists under
     * product.
     */
    public List<MemberComboItemBean> getProduct_list() {
        return product_list;
    }

    public int getScen() {
        return scen;
    }

    public String getSub_title() {
        return sub_title;
    }

    public int getTips_day() {
        return tips_day;
    }

    public String getTitle() {
        return title;
    }
}
