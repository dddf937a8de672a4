/*
 * Keeps the cart in a SQLite table named cart inside cart.db. openDataBase must run before any
 * other query method, since they all use the db field it sets. Rows come back as lists of strings
 * in column order. Callers index them, for example index 3 for the total, and parse numbers
 * themselves.
 */
package com.pridetor.utilities;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The cart on SQLite. A row holds id, name, quantity, total, unit price and image, in that order.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String TABLE = "cart";
    private SQLiteDatabase db;

    public DBHelper(Context context) {
        super(context, "cart.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when cart.db is first created. The table has no key, so the same id can appear
        // in several rows.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER, name TEXT, quantity INTEGER, total REAL, unit_price REAL, image TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void openDataBase() throws SQLException {
        db = getWritableDatabase();
    }

    public boolean isOpen() {
        return db != null && db.isOpen();
    }

    /**
     * True when at least one row has this id. A caller can pair it with updateData to raise a
     * quantity instead of adding a second row.
     */
    public boolean isDataExist(long id) {
        return DatabaseUtils.queryNumEntries(db, TABLE, "id = ?", new String[]{String.valueOf(id)}) > 0;
    }

    public ArrayList<ArrayList<Object>> getAllData() {
        return rows(db.query(TABLE, null, null, null, null, null, null));
    }

    /**
     * The values of the row with this name, or an empty list.
     */
    public ArrayList<Object> getDataByName(String name) {
        ArrayList<ArrayList<Object>> rows = rows(db.query(TABLE, null, "name = ?", new String[]{name}, null, null, null));
        return rows.isEmpty() ? new ArrayList<Object>() : rows.get(0);
    }

    public void updateData(long id, int quantity, double total) {
        ContentValues values = new ContentValues();
        values.put("quantity", quantity);
        values.put("total", total);
        db.update(TABLE, values, "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Inserts a new row on every call, even for an id that is already present.
     */
    public void addData(long id, String name, int quantity, double total, double unitPrice, String image) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("name", name);
        values.put("quantity", quantity);
        values.put("total", total);
        values.put("unit_price", unitPrice);
        values.put("image", image);
        db.insert(TABLE, null, values);
    }

    /**
     * Reads every column with getString, so a REAL total of 9.99 comes back as "9.99". The cursor
     * is closed once all rows are copied.
     */
    private ArrayList<ArrayList<Object>> rows(Cursor cursor) {
        ArrayList<ArrayList<Object>> rows = new ArrayList<>();
        while (cursor.moveToNext()) {
            ArrayList<Object> row = new ArrayList<>();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                row.add(cursor.getString(i));
            }
            rows.add(row);
        }
        cursor.close();
        return rows;
    }
}
