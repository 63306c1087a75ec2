/*
 * Declares five int view-type constants numbered consecutively from 0 to 4.
 */
package io.melrevan.virtualapp.callback;

public interface ViewTypes {
    int VIEW_0 = 0;
    int VIEW_1 = 1;
    int VIEW_2 = 2;
    int VIEW_3 = 3;
    int VIEW_4 = 4;
}
