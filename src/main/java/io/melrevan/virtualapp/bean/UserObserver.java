/*
 * Callback that receives a UserBean through update; the caller decides when it is invoked.
 */
package io.melrevan.virtualapp.bean;

public interface UserObserver {
    void update(UserBean userBean);
}
