/*
 * Opens the local weather.db SQLite database and creates its one table, CITY_RECORD, with text
 * columns for id, city name and town name. The table is created on first open. A higher
 * DATABASE_VERSION drops and recreates it, losing all rows.
 */
package com.jalvelix.douyuba.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBOpenHelper extends SQLiteOpenHelper {
    private String TAG = getClass().getSimpleName();
    public static final String DATABASE_NAME = "weather.db";
    public static final int DATABASE_VERSION = 1;

    public static final String TABLE_CITY_RECORD = "CITY_RECORD";

    public DBOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.beginTransaction();
        try {
            db.execSQL("CREATE TABLE " + TABLE_CITY_RECORD + " (_id VARCHAR ,city_name VARCHAR,town_name VARCHAR);");
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            // A failed CREATE is only logged; because the transaction was never marked successful,
            // it rolls back and leaves the database without the table.
            Log.e(TAG, ":insert fail" + e.getMessage());

        } finally {
            db.endTransaction();
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists " + TABLE_CITY_RECORD);
        onCreate(db);

    }

    public void closeDatabase() {
        try {
            close();
        } catch (Exception e) {
            Log.e(TAG, "closeDatabase close fail-->>" + e.getMessage());
        }
    }

    /**
     * Closes the given database only if it is open; any error is logged rather than thrown.
     */
    public void close(SQLiteDatabase db) {
        try {
            if (db.isOpen()) {
                db.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "close fail--->>" + e.getMessage());
        }
    }

}
