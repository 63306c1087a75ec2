/*
 * Carries one LmDataBean column; only its class tells it apart from the sibling wrappers.
 */
package io.melrevan.virtualapp.bean;

public class GameDetailStrategyVideoWrapBean {
    private GameDetailStrategyBean.LmDataBean lmDataBean;

    public GameDetailStrategyBean.LmDataBean getLmDataBean() {
        return lmDataBean;
    }
}
