package io.melrevan.virtualapp.db;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.Model;

/**
 * One key-value row of CacheManager; CacheManager keeps at most one row per key.
 */
@Table(name = "cache")
public class CacheBean extends Model {
    @Column(name = "key")
    private String key;

    @Column(name = "value")
    private String value;

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
