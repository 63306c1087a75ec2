/*
 * Wraps the FindCategoryBean list given at construction; the same reference is returned, so
 * changes to the list show through both holders.
 */
package io.melrevan.virtualapp.bean;

import java.util.List;

public class FindCategoryList {
    private final List<FindCategoryBean> mCategoryBeanList;

    public FindCategoryList(List<FindCategoryBean> categoryBeanList) {
        mCategoryBeanList = categoryBeanList;
    }

    public List<FindCategoryBean> getCategoryBeanList() {
        return mCategoryBeanList;
    }
}
