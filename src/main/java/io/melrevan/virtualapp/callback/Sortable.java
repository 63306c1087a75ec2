/*
 * Exposes an int sort value for an object through getSort.
 */
package io.melrevan.virtualapp.callback;

public interface Sortable {
    int getSort();
}
