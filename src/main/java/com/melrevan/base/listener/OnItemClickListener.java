package com.melrevan.base.listener;

/**
 * Click on an item of a list: the item and its position (or a code).
 */
public interface OnItemClickListener<T> {
    void onItemClick(T model, int code);

    default void onClick(T model, int code) {
        onItemClick(model, code);
    }
}
