/*
 * Holds app-wide UI state in one lazily created instance. It keeps a push token plus a listener
 * told of each new value, a generic callback slot, and the home tab list that
 * TabsSecondSubActivity reads to show a tab by id.
 */
package io.melrevan.virtualapp.ui.common;

import io.melrevan.virtualapp.bean.MainHomeTabBean;

import java.util.List;

public class AppStateManager {

    private static AppStateManager instance;
    private String pushToken;
    private ValueCallback2 pushTokenListener;
    private ValueCallback2 listener;

    private List<MainHomeTabBean> tabList;

    private AppStateManager() {

    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AppStateManager getInstance() {
        if (instance == null) {
            instance = new AppStateManager();
        }
        return instance;
    }

    public String getPushToken() {
        return pushToken;
    }

    /**
     * Stores the token first, then passes it to the listener if one is set. A listener registered
     * later is not told of values set before it.
     */
    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
        if (pushTokenListener != null) {
            pushTokenListener.onResult(pushToken);
        }
    }

    public ValueCallback2 getListener() {
        return listener;
    }

    public void setListener(ValueCallback2 listener) {
        this.listener = listener;
    }

    public void setPushTokenListener(ValueCallback2<String> didListener) {
        this.pushTokenListener = didListener;
    }

    public List<MainHomeTabBean> getTabList() {
        return tabList;
    }

    public void setTabList(List<MainHomeTabBean> tabList) {
        this.tabList = tabList;
    }
}
