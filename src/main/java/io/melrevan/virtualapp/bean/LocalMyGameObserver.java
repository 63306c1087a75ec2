package io.melrevan.virtualapp.bean;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import io.melrevan.virtualapp.db.MyGameBean;

/**
 * Observer of the locally installed games list (MyGameManager's local observable). update(List)
 * runs on the notifying thread; it gets null when the argument is not a list.
 */
public abstract class LocalMyGameObserver implements Observer {
    @Override
    public void update(Observable o, Object arg) {
        update(arg instanceof List ? (List<MyGameBean>) arg : null);
    }

    public abstract void update(List<MyGameBean> list);
}
