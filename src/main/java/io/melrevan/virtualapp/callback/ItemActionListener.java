package io.melrevan.virtualapp.callback;

public interface ItemActionListener<T> {
    void onInsert(T item);

    void onUpdate(T item);

    void delete(T item);

    void onSave(T item);

    void onLoad(T item);

    void onClear(T item);
}
