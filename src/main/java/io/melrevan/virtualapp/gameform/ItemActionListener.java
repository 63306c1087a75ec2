/*
 * Generic callback for an item at a list position becoming selected or deselected.
 */
package io.melrevan.virtualapp.gameform;

public interface ItemActionListener<T> {
    void onItemSelected(T item, int position);

    void onItemDeselected(T item, int position);
}
