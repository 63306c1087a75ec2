/*
 * Groups an interests list and a product list behind getters only. With no constructor or setters,
 * both stay null unless they are filled by reflection.
 */
package io.melrevan.virtualapp.bean;

import java.util.List;

public class MemberComboBean {

    private List<MemberInterestsBean> interests;
    private List<MemberComboItemBean> product;

    public List<MemberInterestsBean> getInterests() {
        return interests;
    }

    public List<MemberComboItemBean> getProduct() {
        return product;
    }
}
