/*
 * ActiveAndroid model for the SearchHistory table, with one row per search keyword and the time it
 * was searched.
 */
package io.melrevan.virtualapp.db;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.Model;

/**
 * The row id column is renamed to _id.
 */
@Table(id = "_id", name = "SearchHistory")
public class SearchHistory extends Model {
    //搜索关键字
    @Column(name = "key")
    private String searchName;
    //搜索时间
    @Column(name = "time")
    private long time;

    public String getSearchName() {
        return searchName;
    }

    public long getTime() {
        return time;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
