/*
 * Teardown hook shared by the floating window and the view that drags it.
 */
package com.bz.bzcloudlibrary.hover;

public interface Detachable {

    void detach();
}
