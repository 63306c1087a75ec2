/*
 * Creates one process-wide instance on first request, using double-checked locking on a volatile
 * field; the class holds nothing else.
 */
package io.melrevan.virtualapp.manager;

public class SingletonHolder {

    private static volatile SingletonHolder instance;

    public static SingletonHolder getInstance() {
        if (instance == null) {
            synchronized (SingletonHolder.class) {
                if (instance == null) {
                    instance = new SingletonHolder();
                }
            }
        }
        return instance;
    }
}
