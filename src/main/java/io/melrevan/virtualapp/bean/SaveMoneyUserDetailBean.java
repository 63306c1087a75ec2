/*
 * Pairs a list of interest entries, reusing SaveMoneyCenterBean.ListBean.InterestsBean as its
 * element type, with a list of VoucherListBean entries. Both lists are stored and returned by
 * reference, with no copy, and stay null until set.
 */
package io.melrevan.virtualapp.bean;

import java.util.List;

public class SaveMoneyUserDetailBean {

    /**
     * Because the element type is shared with SaveMoneyCenterBean, any field added to or removed
     * from InterestsBean changes what this list carries too.
     */
    private List<SaveMoneyCenterBean.ListBean.InterestsBean> interests;
    private List<VoucherListBean> voucher_list;

    public List<SaveMoneyCenterBean.ListBean.InterestsBean> getInterests() {
        return interests;
    }

    public List<VoucherListBean> getVoucher_list() {
        return voucher_list;
    }

    public void setInterests(List<SaveMoneyCenterBean.ListBean.InterestsBean> interests) {
        this.interests = interests;
    }

    public void setVoucher_list(List<VoucherListBean> voucher_list) {
        this.voucher_list = voucher_list;
    }

    /**
     * voucher_type is an int code while name, num_tips and tips are text; nothing here maps the
     * code to text or checks its range.
     */
    public static class VoucherListBean {

        private int voucher_type;
        private String name;
        private String num_tips;
        private String tips;

        public String getName() {
            return name;
        }

        public String getNum_tips() {
            return num_tips;
        }

        public String getTips() {
            return tips;
        }

        public int getVoucher_type() {
            return voucher_type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNum_tips(String num_tips) {
            this.num_tips = num_tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setVoucher_type(int voucher_type) {
            this.voucher_type = voucher_type;
        }
    }
}
