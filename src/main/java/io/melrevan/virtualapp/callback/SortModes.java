/*
 * Declares three int sort-mode constants with values 0, 1 and 2.
 */
package io.melrevan.virtualapp.callback;

public interface SortModes {
    int SORT_0 = 0;
    int SORT_1 = 1;
    int SORT_2 = 2;
}
