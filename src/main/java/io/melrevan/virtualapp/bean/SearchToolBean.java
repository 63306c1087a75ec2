/*
 * Holds a title and a list of SearchZhGameTopBean.CustomListBean, both final and set only in the
 * constructor. The list reference is stored as given, not copied, so later changes to the caller's
 * list show through getCustomListBeans. Because the class is Serializable, serializing an instance
 * also needs the list and its elements to be serializable at runtime.
 */
package io.melrevan.virtualapp.bean;

import java.io.Serializable;
import java.util.List;

public class SearchToolBean implements Serializable {

    private final List<SearchZhGameTopBean.CustomListBean> mCustomListBeans;
    private final String titleName;

    public SearchToolBean(String titleName,List<SearchZhGameTopBean.CustomListBean> customListBeans) {
        mCustomListBeans = customListBeans;
        this.titleName = titleName;
    }

    public List<SearchZhGameTopBean.CustomListBean> getCustomListBeans() {
        return mCustomListBeans;
    }

    public String getTitleName() {
        return titleName;
    }
}
