/*
 * Builds a request object from a list of app ids and a head. The getter names differ from the
 * fields, so Gson, which works from fields, would write the keys body and head.
 */
package io.melrevan.virtualapp.bean;

import java.util.List;

public class WxGameInfoBody {
    private AppIDListWrapper body;
    private WxHeadBean head;

    public AppIDListWrapper getAppIDListWrapper() {
        return body;
    }

    public WxHeadBean getHeadBean() {
        return head;
    }

    public void setAppIDListWrapper(AppIDListWrapper appIDListWrapper) {
        this.body = appIDListWrapper;
    }

    public void setHeadBean(WxHeadBean headBean) {
        this.head = headBean;
    }

    /**
     * Keeps the caller's list reference without copying it and has no getter, so the list is
     * reached only through serialization.
     */
    public static class AppIDListWrapper {
        private final List<String> appIDList;

        public AppIDListWrapper(List<String> appIDList) {
            this.appIDList = appIDList;
        }
    }
}
