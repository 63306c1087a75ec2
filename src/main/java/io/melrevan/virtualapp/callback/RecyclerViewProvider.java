/*
 * Gives access to a RecyclerView held by the implementing object.
 */
package io.melrevan.virtualapp.callback;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerViewProvider {
    RecyclerView getRecyclerView();
}
