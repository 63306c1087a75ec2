package io.melrevan.virtualapp.bean;

/**
 * A discount card in the first or last place of its row; HomeGameCardBean fills it.
 */
public class MainHomeDiscountActiveFirstBean extends MainHomeDiscountActiveBean {
}
