/*
 * A single callback that passes the chosen condition's name and integer code.
 */
package io.melrevan.virtualapp.callback;

/**
 * 分类筛选条件的选择结果。
 */
public interface CategoryConditionResultListener {
    void onResult(String name, int code);
}
