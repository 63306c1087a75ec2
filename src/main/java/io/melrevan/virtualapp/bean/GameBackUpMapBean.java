/*
 * Wraps an Integer-to-Integer map given at construction and returns the same reference.
 * Serializing the bean also serializes the map, so the map's own class must be serializable.
 */
package io.melrevan.virtualapp.bean;

import java.io.Serializable;
import java.util.Map;

public class GameBackUpMapBean implements Serializable {
    private final Map<Integer, Integer> mMapList;

    public GameBackUpMapBean(Map<Integer, Integer> map) {
        mMapList = map;
    }

    public Map<Integer, Integer> getMapList() {
        return mMapList;
    }
}
