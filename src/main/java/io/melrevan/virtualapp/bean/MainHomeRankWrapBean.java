/*
 * Pairs a rank list, typed as the concrete ArrayList, with a model name string. Both are set only
 * by the constructor, since the class has no setters.
 */
package io.melrevan.virtualapp.bean;

import java.util.ArrayList;

public class MainHomeRankWrapBean {

    private final ArrayList<MainHomeRankBean> list;

    private String model_name;

    public MainHomeRankWrapBean(ArrayList<MainHomeRankBean> list, String model_name) {
        this.list = list;
        this.model_name = model_name;
    }

    public ArrayList<MainHomeRankBean> getList() {
        return list;
    }

    public String getModel_name() {
        return model_name;
    }
}
