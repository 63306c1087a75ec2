package io.melrevan.virtualapp.utils.multiProcessSp;

import android.content.Context;
import android.content.SharedPreferences;

import io.melrevan.virtualapp.AppContext2;

/**
 * 多进程共享的配置 (主进程与游戏进程都读写), 每次读取都重新打开文件以看到其他进程的写入。
 */
public class MultiProcessSpHelper {
    private static final String NAME = "multi_process_sp";
    private static volatile MultiProcessSpHelper instance;

    private MultiProcessSpHelper() {
    }

    public static MultiProcessSpHelper getInstance() {
        if (instance == null) {
            synchronized (MultiProcessSpHelper.class) {
                if (instance == null) {
                    instance = new MultiProcessSpHelper();
                }
            }
        }
        return instance;
    }

    @SuppressWarnings("deprecation")
    private SharedPreferences prefs() {
        return AppContext2.getApplication().getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS);
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).commit();
    }

    public void writeBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).commit();
    }

    public void remove(String key) {
        prefs().edit().remove(key).commit();
    }
}
