package io.melrevan.virtualapp.bean;

/**
 * State of the load-more footer row (FootViewAdapter). loadType: 1 full-area prompt, 2 load-more
 * row at the end of the list, 3 hidden. loadResult: 1 loading, 2 failed, 3 no data. The adapter
 * keeps one instance and changes its state, so a row reads the current values when tapped.
 */
public class FootBean {
    private int loadType;
    private int loadResult;

    public int getLoadType() {
        return loadType;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    public int getLoadResult() {
        return loadResult;
    }

    public void setLoadResult(int loadResult) {
        this.loadResult = loadResult;
    }
}
