/*
 * Keeps a list of favourite entries in the SQLite table dbPdf, with an id, a name (fav_name) and a
 * fav text value. SQLiteOpenHelper creates the table the first time the database opens and drops
 * and recreates it when DB_VERSION changes. The other methods insert rows, change fav by id, read
 * all rows or those matching a fav value, and delete by id, by name or everything.
 */
package com.fenvadex.pdftools.sp;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class dbHelper extends SQLiteOpenHelper {

    /**
     * Raising this runs onUpgrade, which drops the table, so every saved favourite is lost.
     */
    private static final int DB_VERSION = 1 ;
    public static final String TABLE_NAME = "dbPdf" ;
    public static final String ID = "id" ;
    public static final String FAV = "fav" ;
    public static final String FAV_NAME = "fav_name" ;
    public static final String DB_PATH = "PDFFAV.db";

    public dbHelper(Context context) {
        super( context, DB_PATH, null, DB_VERSION );
    }

    public void onCreate(SQLiteDatabase db) {
        try {
            // INTEGER PRIMARY KEY aliases the rowid, so SQLite assigns the id when addFav leaves
            // it out; the first row gets 1.
            db.execSQL( "CREATE TABLE " + this.TABLE_NAME + "(" + this.ID + " INTEGER PRIMARY KEY," + this.FAV_NAME + " TEXT," + this.FAV + " TEXT )" );
        } catch (Exception exception) {
        }
    }

    /**
     * Only fav and fav_name are stored; any id on customFav is ignored.
     */
    public void addFav(PDFModel customFav) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put( FAV, customFav.fav);
        values.put( FAV_NAME, customFav.fav_name);
        db.insert( TABLE_NAME, null, values );
        db.close();
    }

    public int updateFav(int id, String fav) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put( FAV, fav );
        // Returns the number of rows changed: 1 when the id exists and 0 when it does not. The int
        // id is joined into the clause without quoting.
        return db.update( TABLE_NAME, contentValues, ID + " = " + id, null );
    }

    @SuppressLint("Range")
    public ArrayList<PDFModel> getAllPDFData() {
        ArrayList<PDFModel> arrayList = new ArrayList<>();
        Cursor rawQuery = getWritableDatabase().rawQuery( "SELECT  * FROM " + TABLE_NAME, null );
        // On an empty table moveToFirst returns false, and the method returns an empty list.
        if (rawQuery.moveToFirst()) {
            do {
                PDFModel model = new PDFModel();

                model.setId( rawQuery.getInt( rawQuery.getColumnIndex( ID ) ) );
                model.setFav( rawQuery.getString( rawQuery.getColumnIndex( FAV ) ) );
                model.setFav_name( rawQuery.getString( rawQuery.getColumnIndex( FAV_NAME ) ) );

                arrayList.add( model );
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return arrayList;
    }

    @SuppressLint("Range")
    public ArrayList<PDFModel> getFav(String fav) {
        // The value is bound as a parameter; String.valueOf(null) gives "null", so a null argument
        // matches rows whose fav is the text "null".
        Cursor rawQuery = getWritableDatabase().rawQuery( "SELECT * FROM " + TABLE_NAME + " where fav=?", new String[]{String.valueOf(fav)} );
        ArrayList<PDFModel> arrayList = new ArrayList<>();
        PDFModel model;
        if (rawQuery.moveToFirst()) {
            do {
                model = new PDFModel();
                model.setId(rawQuery.getInt(rawQuery.getColumnIndex(ID)));
                model.setFav(rawQuery.getString(rawQuery.getColumnIndex(FAV)));
                model.setFav_name(rawQuery.getString(rawQuery.getColumnIndex(FAV_NAME)));
                arrayList.add(model);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return arrayList;
    }

    public void deleteHistory(long id) {
        // Removes the row with this id, and does nothing if there is no such id.
        getWritableDatabase().delete( this.TABLE_NAME, this.ID + "=" + id, null );
    }

    public void deleteTitle(String favName) {
        SQLiteDatabase db = getWritableDatabase();
        StringBuilder sb = new StringBuilder();
        sb.append( "DELETE FROM " );
        sb.append( this.TABLE_NAME );
        sb.append( " WHERE " );
        sb.append( this.FAV_NAME );
        sb.append( "=?" );
        // Deletes every row with this name, not only the first one.
        db.execSQL( sb.toString(), new Object[]{String.valueOf(favName)} );
        db.close();
    }

    public void deleteTable() {
        SQLiteDatabase db = getWritableDatabase();
        StringBuilder sb = new StringBuilder();
        sb.append( "DELETE FROM " );
        sb.append( this.TABLE_NAME );
        // Removes all rows but keeps the table; with no rows left, the next insert's id starts
        // again at 1.
        db.execSQL( sb.toString() );
        db.close();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The table is dropped before onCreate so that the create statement does not meet an
        // existing table.
        db.execSQL( "DROP TABLE IF EXISTS " + this.TABLE_NAME );
        onCreate( db );
    }
}
