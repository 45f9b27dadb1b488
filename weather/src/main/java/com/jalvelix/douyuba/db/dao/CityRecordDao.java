/*
 * Stores and reads city records (id, city name, town name) in the CITY_RECORD SQLite table. Each
 * public method opens the database, runs one insert, delete or query, and closes it again while
 * holding one static lock, so calls from any instance and any thread run one at a time. Both
 * queries turn cursor rows into beans through cursorToBean.
 */
package com.jalvelix.douyuba.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalvelix.douyuba.db.DBOpenHelper;
import com.jalvelix.douyuba.db.bean.CityRecordBean;

import java.util.ArrayList;

/**
 * DAO for the CITY_RECORD table. Every method takes its own database handle and closes it before
 * returning, both under a lock shared by all instances.
 */
public class CityRecordDao {

    private DBOpenHelper dbHelper;
    /**
     * The lock is static so that separate DAO objects, each with its own helper, still never open
     * or close the database at the same time.
     */
    private static Object dbLock = new Object();

    public CityRecordDao(Context context) {
        dbHelper = new DBOpenHelper(context);
    }

    public long insert(CityRecordBean r) {
        synchronized (dbLock) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("_id", r.get_id());
            values.put("city_name", r.getCity_name());
            values.put("town_name", r.getTown_name());
            // SQLiteDatabase.insert returns the new row id, or -1 if the insert failed.
            long ret = db.insert("CITY_RECORD", null, values);
            db.close();
            return ret;
        }
    }

    public int deleteById(String id) {
        synchronized (dbLock) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Returns the number of rows removed, which is 0 when no row has this _id.
            int ret = db.delete("CITY_RECORD", "_id=?", new String[]{id});
            db.close();
            return ret;
        }
    }

    public int deleteAll() {
        synchronized (dbLock) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // A null where clause deletes every row, and the return value is how many rows there
            // were.
            int ret = db.delete("CITY_RECORD", null, null);
            db.close();
            return ret;
        }
    }

    public ArrayList<CityRecordBean> queryAllRecord() {
        synchronized (dbLock) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            ArrayList<CityRecordBean> ret = new ArrayList<CityRecordBean>();
            // Rows come back in ascending _id order; an empty table gives an empty list.
            Cursor cursor = db.query("CITY_RECORD", null, null, null, null, null, "_id ASC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ret.add(cursorToBean(cursor));
                }
            }
            cursor.close();
            db.close();
            return ret;
        }
    }

    public ArrayList<CityRecordBean> queryRecord(String id) {
        synchronized (dbLock) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            ArrayList<CityRecordBean> ret = new ArrayList<CityRecordBean>();
            // Returns a list rather than a single bean, so callers must handle the empty case when
            // no row matches.
            Cursor cursor = db.query("CITY_RECORD", null, "_id=?", new String[]{id}, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ret.add(cursorToBean(cursor));
                }
            }
            cursor.close();
            db.close();
            return ret;
        }
    }

    /**
     * Columns are looked up by name, so their order in the table does not matter, but each of the
     * three names must exist in the table.
     */
    private CityRecordBean cursorToBean(Cursor cursor) {
        CityRecordBean r = new CityRecordBean();
        r.set_id(cursor.getString(cursor.getColumnIndex("_id")));
        r.setCity_name(cursor.getString(cursor.getColumnIndex("city_name")));
        r.setTown_name(cursor.getString(cursor.getColumnIndex("town_name")));
        return r;
    }
}
