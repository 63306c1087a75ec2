/*
 * Callback delivering a UserBean with an int type; type constants 0, 1 and 2 are declared
 * alongside it.
 */
package io.melrevan.virtualapp.callback;

import io.melrevan.virtualapp.bean.UserBean;

public interface UserSelectListener {
    int TYPE_ONE = 1;
    int TYPE_ZERO = 0;
    int TYPE_TWO = 2;

    void onUserSelected(int type, UserBean user);
}
