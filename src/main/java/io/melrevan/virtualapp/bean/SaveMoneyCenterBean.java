/*
 * Describes a tree: a rule string and a list of ListBean entries, each of which holds
 * fixed_voucher and daily_voucher lists of FixedVoucherBean and an interests list of
 * InterestsBean, whose entries in turn hold FixedVoucherBean and WelfareBean lists. Every class is
 * a plain holder: setters store list references as given and getters return those same objects, so
 * a caller that changes a returned list changes the bean. Any list is null until set. The outer
 * class is not Serializable, so it cannot go through Java serialization.
 */
package io.melrevan.virtualapp.bean;

import java.util.List;

public class SaveMoneyCenterBean {

    private String rule;
    /**
     * getList returns this reference itself, not a copy, and returns null when no list was set.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public String getRule() {
        return rule;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    /**
     * One entry of the outer list, with its own prices, tips and nested lists; entries share no
     * state with each other.
     */
    public static class ListBean {

        private String id;
        private int day;
        private int sort;
        private String title;
        private String rebate_tips;
        private String gifts_tips;
        /**
         * discount_tips has a getter but no setter, so it stays null unless filled by reflection
         * or deserialization.
         */
        private String discount_tips;
        private int status;
        private List<FixedVoucherBean> fixed_voucher;
        /**
         * price and original_price are Strings, so comparing them or working out a difference
         * needs parsing, which throws NumberFormatException on null or non-numeric text.
         */
        private String price;
        private String original_price;
        private int create_time;
        private int update_time;
        private List<InterestsBean> interests;
        /**
         * daily_voucher uses the same element type as fixed_voucher, so code that reads one list
         * can read the other.
         */
        private List<FixedVoucherBean> daily_voucher;
        /**
         * isCheck starts false and changes only through setCheck; nothing here keeps at most one
         * checked entry in the outer list, so callers that need that must clear the others
         * themselves.
         */
        private boolean isCheck;
        /**
         * payBtnText and isCheck are the only camel-case fields of this class; payBtnText stays
         * null until setPayBtnText is called.
         */
        private String payBtnText;

        public int getCreate_time() {
            return create_time;
        }

        public List<FixedVoucherBean> getDaily_voucher() {
            return daily_voucher;
        }

        public int getDay() {
            return day;
        }

        public String getDiscount_tips() {
            return discount_tips;
        }

        public List<FixedVoucherBean> getFixed_voucher() {
            return fixed_voucher;
        }

        public String getGifts_tips() {
            return gifts_tips;
        }

        public String getId() {
            return id;
        }

        public List<InterestsBean> getInterests() {
            return interests;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public String getPayBtnText() {
            return payBtnText;
        }

        public String getPrice() {
            return price;
        }

        public String getRebate_tips() {
            return rebate_tips;
        }

        public int getSort() {
            return sort;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public int getUpdate_time() {
            return update_time;
        }

        /**
         * The getter is isCheck and the setter setCheck, so bean tools see the property as check,
         * not isCheck.
         */
        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setDaily_voucher(List<FixedVoucherBean> daily_voucher) {
            this.daily_voucher = daily_voucher;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public void setFixed_voucher(List<FixedVoucherBean> fixed_voucher) {
            this.fixed_voucher = fixed_voucher;
        }

        public void setGifts_tips(String gifts_tips) {
            this.gifts_tips = gifts_tips;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInterests(List<InterestsBean> interests) {
            this.interests = interests;
        }

        public void setOriginal_price(String original_price) {
            this.original_price = original_price;
        }

        public void setPayBtnText(String payBtnText) {
            this.payBtnText = payBtnText;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRebate_tips(String rebate_tips) {
            this.rebate_tips = rebate_tips;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdate_time(int update_time) {
            this.update_time = update_time;
        }

        /**
         * One interest entry with an icon, a name, int codes and two nested lists; it is also the
         * element type of SaveMoneyUserDetailBean's interests list, so changes here affect both
         * beans.
         */
        public static class InterestsBean {

            private int id;
            private String icon;
            private String name;
            private int type;
            /**
             * Nothing in these classes links sc_id to the sci_id of the WelfareBean entries in
             * welfare; each is stored on its own.
             */
            private int sc_id;
            private String rankText;
            /**
             * fixed_voucher has a getter but no setter, so it stays null unless filled by
             * reflection or deserialization.
             */
            private List<FixedVoucherBean> fixed_voucher;
            private List<WelfareBean> welfare;

            public List<FixedVoucherBean> getFixed_voucher() {
                return fixed_voucher;
            }

            public String getIcon() {
                return icon;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getRankText() {
                return rankText;
            }

            public int getSc_id() {
                return sc_id;
            }

            public int getType() {
                return type;
            }

            public List<WelfareBean> getWelfare() {
                return welfare;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRankText(String rankText) {
                this.rankText = rankText;
            }

            public void setSc_id(int sc_id) {
                this.sc_id = sc_id;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setWelfare(List<WelfareBean> welfare) {
                this.welfare = welfare;
            }

            /**
             * A leaf holder of text fields and int codes with a getter and a setter for each;
             * jump_type and jump_assoc_id are stored as plain ints, and nothing here maps them to
             * an action.
             */
            public static class WelfareBean {

                private String icon;
                private int jump_assoc_id;
                private int jump_type;
                private String rankText;
                private String second_title;
                private String title;
                private int sci_id;

                public String getIcon() {
                    return icon;
                }

                public int getJump_assoc_id() {
                    return jump_assoc_id;
                }

                public int getJump_type() {
                    return jump_type;
                }

                public String getRankText() {
                    return rankText;
                }

                public int getSci_id() {
                    return sci_id;
                }

                public String getSecond_title() {
                    return second_title;
                }

                public String getTitle() {
                    return title;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public void setJump_assoc_id(int jump_assoc_id) {
                    this.jump_assoc_id = jump_assoc_id;
                }

                public void setJump_type(int jump_type) {
                    this.jump_type = jump_type;
                }

                public void setRankText(String rankText) {
                    this.rankText = rankText;
                }

                public void setSci_id(int sci_id) {
                    this.sci_id = sci_id;
                }

                public void setSecond_title(String second_title) {
                    this.second_title = second_title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }

        /**
         * A leaf holder whose three values are all Strings, even those named like counts, so any
         * arithmetic on amount, days or num needs parsing, which fails on null or non-numeric
         * text.
         */
        public static class FixedVoucherBean {

            private String amount;
            private String days;
            private String num;

            public String getAmount() {
                return amount;
            }

            public String getDays() {
                return days;
            }

            public String getNum() {
                return num;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setDays(String days) {
                this.days = days;
            }

            public void setNum(String num) {
                this.num = num;
            }
        }
    }
}
