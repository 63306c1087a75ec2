/*
 * Extends the logger interface with five int constants and one full-argument logging method.
 */
package org.slf4j.g;

import org.slf4j.Marker;

public interface a_2 extends org.slf4j.Logger {

    int t2 = 0;
    int u2 = 10;
    int w2 = 20;
    int x2 = 30;
    int y2 = 40;

    void a(Marker marker, String fqcn, int level, String message, Object[] argArray, Throwable t);
}
