/*
 * Stand-in for EasyProtector (com.lahm.library, not served): told when a check finds the app
 * running inside a virtual app container.
 */
package com.lahm.library;

public interface VirtualCheckCallback {
    void findSuspect();
}
