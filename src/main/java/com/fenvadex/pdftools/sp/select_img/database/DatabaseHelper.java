/*
 * Creates the history table the first time the database is opened, and appends rows through
 * insertRecord, which stamps each row with the current time as text. The schema version is fixed
 * at 1, so onUpgrade is not called for an existing database until that number changes.
 */
package com.fenvadex.pdftools.sp.select_img.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * History of the PDFs made: one row per file path, operation and date, in PDFHistory.db.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "PDFHistory.db";
    public static final String TABLE_NAME = "history";

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, file_path TEXT, operation TEXT, date TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertRecord(String filePath, String operation) {
        ContentValues values = new ContentValues();
        values.put("file_path", filePath);
        values.put("operation", operation);
        // Locale.US keeps the digits ASCII, and the fixed-width year-first pattern makes the date
        // column sort as text in time order.
        values.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        // Each call opens and closes the writable database itself, so callers need no setup or
        // teardown.
        SQLiteDatabase db = getWritableDatabase();
        db.insert(TABLE_NAME, null, values);
        db.close();
    }
}
