/*
 * Stand-in for ActiveAndroid (com.activeandroid, not served): the database of the models, on the
 * platform SQLite. Each model's table is created the first time it is used.
 */
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.blankj.utilcode.util.Utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class Cache {
    private static final String DB_NAME = "Application.db";
    private static SQLiteOpenHelper helper;
    private static final Set<Class<?>> created = new HashSet<>();

    private Cache() {
    }

    private static Context openedFor;

    /** Opened for the running application (a new application, e.g. a new test run, opens anew). */
    public static synchronized SQLiteDatabase openDatabase() {
        Context context = Utils.getApp();
        // The context comes from Utils.getApp() and needs no prior initialize call, unlike
        // ActiveAndroid, which opens the database for the context given to
        // ActiveAndroid.initialize.
        if (helper == null || openedFor != context) {
            openedFor = context;
            created.clear();
            // The version is fixed at 1 and both callbacks do nothing, unlike ActiveAndroid, which
            // reads the version and runs migration scripts on upgrade.
            helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    public static String getTableName(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        return table != null ? table.name() : type.getSimpleName();
    }

    public static String getIdName(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        return table != null ? table.id() : Table.DEFAULT_ID_NAME;
    }

    public static List<Field> getColumnFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(Column.class) && !Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    public static String getColumnName(Field field) {
        String name = field.getAnnotation(Column.class).name();
        return name.isEmpty() ? field.getName() : name;
    }

    /** The database, with the table of this model created if it is not there yet. */
    public static synchronized SQLiteDatabase openFor(Class<?> type) {
        SQLiteDatabase db = openDatabase();
        if (!created.contains(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(getTableName(type))
                    .append(" (").append(getIdName(type)).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : getColumnFields(type)) {
                sql.append(", ").append(getColumnName(f)).append(' ').append(sqlType(f.getType()));
                if (f.getAnnotation(Column.class).unique()) {
                    sql.append(" UNIQUE");
                }
            }
            db.execSQL(sql.append(')').toString());
            created.add(type);
        }
        return db;
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == boolean.class
                || t == Boolean.class || t == short.class || t == Short.class || t == byte.class || t == Byte.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        return "TEXT";
    }
}
