/*
 * Wraps one GameDetailStrategyBean.LmDataBean column; the getter returns the held instance itself.
 */
package io.melrevan.virtualapp.bean;

public class GameDetailStrategyBaseWrapBean {
    private GameDetailStrategyBean.LmDataBean lmDataBean;

    public GameDetailStrategyBean.LmDataBean getLmDataBean() {
        return lmDataBean;
    }
}
