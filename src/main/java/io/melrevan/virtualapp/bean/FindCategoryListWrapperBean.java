/*
 * Holds a FindCategoryBean list that starts empty; with no setter, callers fill it through the
 * reference getList returns.
 */
package io.melrevan.virtualapp.bean;

import java.util.ArrayList;
import java.util.List;

public class FindCategoryListWrapperBean {
    private final List<FindCategoryBean> mList = new ArrayList<>();

    public List<FindCategoryBean> getList() {
        return mList;
    }
}
