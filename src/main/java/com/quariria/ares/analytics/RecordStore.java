package com.quariria.ares.analytics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Records waiting to be posted, kept in the private database "ares_records.db" so that they survive
 * a restart until the server has taken them.
 */
final class RecordStore extends SQLiteOpenHelper {

    private static final String TABLE = "ares_record";

    /**
     * One stored record: its row id and its JSON text.
     */
    static final class Row {
        final long id;
        final String content;

        Row(long id, String content) {
            this.id = id;
            this.content = content;
        }
    }

    RecordStore(Context context) {
        super(context, "ares_records.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT NOT NULL, created INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    synchronized void add(String content) {
        ContentValues values = new ContentValues();
        values.put("content", content);
        values.put("created", System.currentTimeMillis());
        getWritableDatabase().insert(TABLE, null, values);
    }

    synchronized long count() {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TABLE, null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * The oldest records, at most {@code limit}.
     */
    synchronized List<Row> oldest(int limit) {
        List<Row> rows = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT _id, content FROM " + TABLE + " ORDER BY _id LIMIT ?",
                new String[]{String.valueOf(limit)});
        try {
            while (cursor.moveToNext()) {
                rows.add(new Row(cursor.getLong(0), cursor.getString(1)));
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    /**
     * Removes the records up to and including {@code lastId}.
     */
    synchronized void removeUpTo(long lastId) {
        getWritableDatabase().delete(TABLE, "_id <= ?", new String[]{String.valueOf(lastId)});
    }
}
