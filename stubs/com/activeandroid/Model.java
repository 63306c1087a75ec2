/*
 * Stand-in for ActiveAndroid (com.activeandroid, not served): a row of a model's table. save()
 * inserts it (or updates the row with its id) and returns the id; delete() removes it.
 */
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;

public abstract class Model {
    private Long mId = null;

    public final Long getId() {
        return mId;
    }

    public final Long save() {
        SQLiteDatabase db = Cache.openFor(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field f : Cache.getColumnFields(getClass())) {
                Object v = f.get(this);
                String column = Cache.getColumnName(f);
                if (v == null) {
                    values.putNull(column);
                } else if (v instanceof Boolean) {
                    values.put(column, (Boolean) v ? 1 : 0);
                } else if (v instanceof Number) {
                    if (v instanceof Float || v instanceof Double) {
                        values.put(column, ((Number) v).doubleValue());
                    } else {
                        values.put(column, ((Number) v).longValue());
                    }
                } else {
                    // Fields of other types are stored as their toString text, and loadFromCursor
                    // leaves them unset. ActiveAndroid instead converts them through its type
                    // serializers and stores a related model as its id.
                    values.put(column, v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        String table = Cache.getTableName(getClass());
        String idName = Cache.getIdName(getClass());
        // No change notice is sent after the write, unlike ActiveAndroid, which notifies the
        // content resolver for the model's URI.
        if (mId == null) {
            mId = db.insert(table, null, values);
        } else {
            db.update(table, values, idName + "=?", new String[]{String.valueOf(mId)});
        }
        return mId;
    }

    public final void delete() {
        if (mId == null) {
            return;
        }
        Cache.openFor(getClass()).delete(Cache.getTableName(getClass()), Cache.getIdName(getClass()) + "=?",
                new String[]{String.valueOf(mId)});
        mId = null;
    }

    /** Fills the fields from the current row of the cursor. */
    public final void loadFromCursor(Cursor cursor) throws IllegalAccessException {
        int idIndex = cursor.getColumnIndex(Cache.getIdName(getClass()));
        if (idIndex >= 0) {
            mId = cursor.getLong(idIndex);
        }
        for (Field f : Cache.getColumnFields(getClass())) {
            int i = cursor.getColumnIndex(Cache.getColumnName(f));
            if (i < 0 || cursor.isNull(i)) {
                continue;
            }
            Class<?> t = f.getType();
            if (t == String.class) {
                f.set(this, cursor.getString(i));
            } else if (t == int.class || t == Integer.class) {
                f.set(this, cursor.getInt(i));
            } else if (t == long.class || t == Long.class) {
                f.set(this, cursor.getLong(i));
            } else if (t == boolean.class || t == Boolean.class) {
                f.set(this, cursor.getInt(i) != 0);
            } else if (t == float.class || t == Float.class) {
                f.set(this, cursor.getFloat(i));
            } else if (t == double.class || t == Double.class) {
                f.set(this, cursor.getDouble(i));
            }
        }
    }
}
