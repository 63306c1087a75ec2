/*
 * Same shape as the other strategy wrappers: one LmDataBean, exposed by a getter.
 */
package io.melrevan.virtualapp.bean;

public class GameDetailStrategyRoleWrapBean {
    private GameDetailStrategyBean.LmDataBean lmDataBean;

    public GameDetailStrategyBean.LmDataBean getLmDataBean() {
        return lmDataBean;
    }
}
