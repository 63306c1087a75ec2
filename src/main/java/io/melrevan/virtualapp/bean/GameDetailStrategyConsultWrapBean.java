/*
 * Holds a single strategy LmDataBean column with no extra state, read through its getter.
 */
package io.melrevan.virtualapp.bean;

public class GameDetailStrategyConsultWrapBean {
    private GameDetailStrategyBean.LmDataBean lmDataBean;

    public GameDetailStrategyBean.LmDataBean getLmDataBean() {
        return lmDataBean;
    }
}
