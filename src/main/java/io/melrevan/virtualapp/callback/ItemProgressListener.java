/*
 * Generic callback reporting an int progress value for one item of type T.
 */
package io.melrevan.virtualapp.callback;

public interface ItemProgressListener<T> {
    void onItemProgress(T item, int progress);
}
