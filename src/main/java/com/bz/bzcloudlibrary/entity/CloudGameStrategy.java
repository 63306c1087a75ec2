/*
 * Pairs a total count with a list of StrategyBean, and neither field has a setter.
 */
package com.bz.bzcloudlibrary.entity;

import java.util.List;

public class CloudGameStrategy {

    private int count;
    private List<StrategyBean> list;

    public int getCount() {
        return count;
    }

    public List<StrategyBean> getList() {
        return list;
    }

}
