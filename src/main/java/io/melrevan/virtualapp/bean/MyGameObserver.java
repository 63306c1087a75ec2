/*
 * Adapts java.util.Observer for lists of played games: update(Observable, Object) casts the
 * argument and passes it to the abstract update(List) on the UI thread through
 * ThreadUtils.runOnUiThread, so subclasses may touch views.
 */
package io.melrevan.virtualapp.bean;

import com.blankj.utilcode.util.ThreadUtils;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public abstract class MyGameObserver implements Observer {
    @Override
    public void update(Observable o, Object arg) {
        try {
            // The cast is unchecked, so only a non-List argument fails and goes to the catch; that
            // path, and a null argument, both deliver null, so subclasses must accept null.
            List<MyPlayGameBean> list= (List<MyPlayGameBean>) arg;
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    update(list);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    update(null);
                }
            });
        }

    }

    abstract public void update(List<MyPlayGameBean> list);
}
