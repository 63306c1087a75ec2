/*
 * Declares constants 291 to 295 beside a single callback that receives an int index.
 */
package io.melrevan.virtualapp.callback;

public interface IndexedSelectListener {
    int INDEX_291 = 291;
    int INDEX_292 = 292;
    int INDEX_293 = 293;
    int INDEX_294 = 294;
    int INDEX_295 = 295;

    void onIndexSelected(int index);
}
