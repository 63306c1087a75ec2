package io.melrevan.virtualapp.bean;

import java.util.List;

/**
 * Cards of a single-row module, held by reference; id and name are the module's.
 */
public class MainHomeHorizonCommonBeanWrap {
    private int id;
    private String name;
    private final List<HomeGameCardBean> list;

    public MainHomeHorizonCommonBeanWrap(List<HomeGameCardBean> list) {
        this.list = list;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<HomeGameCardBean> getList() {
        return list;
    }
}
