/*
 * Describes a coin recharge offer: a description, rule text and a list of GameCoinItem options,
 * with getters only on the outer fields. Each item carries money as a string, a coin count,
 * dis_money as an int, and an isSelect flag. GameCoinCustomItem is an item whose money starts at
 * "0".
 */
package io.melrevan.virtualapp.bean;

import java.util.List;

public class GameCoinChargeBean {
    private String describe;
    private String rule;
    private List<GameCoinItem> list;

    public String getDescribe() {
        return describe;
    }

    public List<GameCoinItem> getList() {
        return list;
    }

    public String getRule() {
        return rule;
    }

    public static class GameCoinItem {
        private String money;
        private int coin;
        private int dis_money;

        /**
         * Has no counterpart among the other item fields and defaults to false; it changes only
         * through setSelect.
         */
        private boolean isSelect;

        public int getCoin() {
            return coin;
        }

        public int getDis_money() {
            return dis_money;
        }

        public String getMoney() {
            return money;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public void setDis_money(int dis_money) {
            this.dis_money = dis_money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }

    /**
     * The constructor sets money to "0" and nothing else, so coin and dis_money stay 0 until set.
     */
    public static class GameCoinCustomItem extends GameCoinItem {
        public GameCoinCustomItem() {
            setMoney("0");
        }
    }
}
