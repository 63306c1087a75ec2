package io.melrevan.virtualapp.utils;

/**
 * 键值读取, 与 PreferenceHelper 同一份存储 (如 MainActivity 写入的 app_start_timestamp)。
 */
public class KeyValueStore {
    private static volatile KeyValueStore instance;

    private KeyValueStore() {
    }

    public static KeyValueStore getInstance() {
        if (instance == null) {
            synchronized (KeyValueStore.class) {
                if (instance == null) {
                    instance = new KeyValueStore();
                }
            }
        }
        return instance;
    }

    public long getLong(String key) {
        return PreferenceHelper.getInstance().getLong(key);
    }
}
