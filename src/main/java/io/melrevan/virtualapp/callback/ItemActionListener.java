package io.melrevan.virtualapp.callback;

/**
 * Item actions of the archive lists. The list delegates call onInsert (start / apply), onUpdate
 * (report), delete, onSave (more), onLoad (publish) and onClear (download); the flow-window
 * delegate calls onStart, onDownload, onShare and onMore for the same actions. The screens
 * implement the actions under one of two other sets of names (overwrite, feedback, download,
 * share or load, edit; or confirmOverride, onFeedback, onItemClicked, onItemLongClicked,
 * onItemDetail), so each action is handed on to those names; the ones a screen does not
 * implement do nothing.
 */
public interface ItemActionListener<T> {
    default void onInsert(T item) {
        overwrite(item);
        confirmOverride(item);
    }

    default void onUpdate(T item) {
        feedback(item);
        onFeedback(item);
    }

    void delete(T item);

    default void onSave(T item) {
        edit(item);
        onItemDetail(item);
    }

    default void onLoad(T item) {
        share(item);
        load(item);
        onItemLongClicked(item);
    }

    default void onClear(T item) {
        download(item);
        onItemClicked(item);
    }

    default void onStart(T item) {
        onInsert(item);
    }

    default void onDownload(T item) {
        onClear(item);
    }

    default void onShare(T item) {
        onLoad(item);
    }

    default void onMore(T item) {
        onSave(item);
    }

    default void overwrite(T item) {
    }

    default void confirmOverride(T item) {
    }

    default void feedback(T item) {
    }

    default void onFeedback(T item) {
    }

    default void download(T item) {
    }

    default void onItemClicked(T item) {
    }

    default void share(T item) {
    }

    default void load(T item) {
    }

    default void onItemLongClicked(T item) {
    }

    default void edit(T item) {
    }

    default void onItemDetail(T item) {
    }
}
