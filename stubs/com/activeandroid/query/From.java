/*
 * Stand-in for ActiveAndroid (com.activeandroid, not served): the FROM part of a Select or
 * Delete; where() takes its values as SQL parameters.
 */
package com.activeandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.Cache;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

public final class From {
    private final Class<? extends Model> type;
    private final boolean delete;
    private String where;
    private final List<String> args = new ArrayList<>();
    private String orderBy;
    private String limit;

    From(Class<? extends Model> type, boolean delete) {
        this.type = type;
        this.delete = delete;
    }

    public From where(String clause, Object... values) {
        where = where == null ? clause : "(" + where + ") AND (" + clause + ")";
        if (values != null) {
            for (Object v : values) {
                args.add(v instanceof Boolean ? ((Boolean) v ? "1" : "0") : String.valueOf(v));
            }
        }
        return this;
    }

    public From orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public From limit(int limit) {
        this.limit = String.valueOf(limit);
        return this;
    }

    /** The rows of a Select; a Delete removes the rows and returns null. */
    public <T extends Model> List<T> execute() {
        SQLiteDatabase db = Cache.openFor(type);
        String[] whereArgs = args.toArray(new String[0]);
        if (delete) {
            db.delete(Cache.getTableName(type), where, whereArgs);
            return null;
        }
        List<T> result = new ArrayList<>();
        try (Cursor cursor = db.query(Cache.getTableName(type), null, where, whereArgs, null, null, orderBy, limit)) {
            while (cursor.moveToNext()) {
                // A new object is built for every row, unlike ActiveAndroid, which reuses a model
                // already held in its entity cache for the same id.
                T model = (T) type.getDeclaredConstructor().newInstance();
                model.loadFromCursor(cursor);
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    public <T extends Model> T executeSingle() {
        limit(1);
        List<T> list = execute();
        return list == null || list.isEmpty() ? null : list.get(0);
    }
}
