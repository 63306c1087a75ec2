package io.melrevan.virtualapp.utils.helper;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;

/**
 * 列表条目布局的预加载: preInflate 先加载好一个布局, inflate 优先取用预加载的,
 * 没有 (或属于别的界面) 时再即时加载。
 */
public class SharedHelper {
    private final SparseArray<ArrayDeque<View>> cache = new SparseArray<>();

    public void preInflate(ViewGroup parent, int layoutId) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        synchronized (cache) {
            ArrayDeque<View> views = cache.get(layoutId);
            if (views == null) {
                views = new ArrayDeque<>();
                cache.put(layoutId, views);
            }
            views.add(view);
        }
    }

    public View inflate(ViewGroup parent, int layoutId) {
        synchronized (cache) {
            ArrayDeque<View> views = cache.get(layoutId);
            while (views != null && !views.isEmpty()) {
                View view = views.poll();
                if (view.getContext() == parent.getContext() && view.getParent() == null) {
                    return view;
                }
            }
        }
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public View createView(ViewGroup parent, int layoutId) {
        return inflate(parent, layoutId);
    }
}
