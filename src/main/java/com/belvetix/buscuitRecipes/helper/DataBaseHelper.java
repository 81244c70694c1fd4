/*
 * Gives access to a prebuilt SQLite recipe database that is copied from the app assets into the
 * app's database folder and then opened directly by path. createDatabase must run first so that
 * the file exists. Most query methods close the static shared handle and reopen the file
 * read-write before they run, so all instances share whichever connection was opened last. Table
 * rows become ItemDetails objects, with the favourite column held as the text "1" or "0". The next
 * and previous id lookups walk ids around a given one, either over all rows or over favourites
 * only.
 */
package com.belvetix.buscuitRecipes.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.belvetix.buscuitRecipes.models.ItemDetails;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DataBaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "recipe.db";
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_PATH = "/data/data/com.belvetix.buscuitRecipes/databases/";
    public static final String TABLE_NAME = "valentine";
    private Context mContext;
    public static final String _ID = "valentineid";
    public static final String TITLE = "valentinetitle";
    public static final String DESCRIPTION = "valentinedesc";
    public static final String ISFAVOURITE = "isfavourite";
    /**
     * Static, so every helper instance shares one connection; getNextItemId uses it as is, so an
     * opening method such as openDatabase or getAllRecords must have run before it.
     */
    private static SQLiteDatabase db;

    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.mContext = context;
    }

    // The database is shipped prebuilt in the assets, so nothing is created here.
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Copies only when the file is missing. getReadableDatabase lets SQLiteOpenHelper create the
     * databases folder and an empty file, which is closed before the asset bytes overwrite it. A
     * copy failure is turned into an Error rather than a checked exception.
     */
    public void createDatabase() {
        if (!checkDataBase()) {
            this.getReadableDatabase();
            try {
                this.close();
                copyDataBase();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * The only test is whether a file exists at the fixed path; its contents and version are not
     * checked.
     */
    private boolean checkDataBase() {
        try {
            String myPath = DATABASE_PATH + DATABASE_NAME;
            File file = new File(myPath);
            if (file.exists()) {
                return true;
            } else {
                return false;
            }
        } catch (SQLiteException e) {
        }
        return false;
    }

    /**
     * Copies your database from your local assets-folder to the just created
     * empty database in the system folder, from where it can be accessed and
     * handled. This is done by transferring bytestream.
     */
    public void copyDataBase() throws IOException {
        String outFileName = DATABASE_PATH + DATABASE_NAME;
        OutputStream myOutput = new FileOutputStream(outFileName);
        // Open your local db as the input stream
        InputStream myInput = mContext.getAssets().open(DATABASE_NAME);
        byte[] buffer = new byte[1024];
        int length;
        // Writes exactly the number of bytes read, so the last partial chunk is not padded; the
        // loop ends once read returns no more bytes.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        myInput.close();
        myOutput.flush();
        myOutput.close();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + "beer_recipes");
        onCreate(db);
    }

    /**
     * Counts rows by running a full select and reading the cursor's count. Any failure is printed
     * and reported as 0, so 0 means either an empty table or an error.
     */
    public int getCount() {
        int c = 0;
        try {
            if (db != null)
                db.close();
            db = SQLiteDatabase.openDatabase(DATABASE_PATH + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
            Cursor cur = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);

            c = cur.getCount();
            cur.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return c;
    }

    /**
     * Removes the copied file, so the next createDatabase call copies the asset again.
     */
    public void db_delete() {
        File file = new File(DATABASE_PATH + DATABASE_NAME);
        if (file.exists()) {
            file.delete();
            System.out.println("delete database file.");
        }
    }

    public void openDatabase() throws SQLException {

        String myPath = DATABASE_PATH + DATABASE_NAME;

        if (db != null)
            db.close();
        db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

    }

    /**
     * Closes both the shared handle and the SQLiteOpenHelper's own connection.
     */
    public synchronized void closeDataBase() throws SQLException {
        if (db != null)
            db.close();
        super.close();
    }

    /**
     * Reads every row in table order; an empty table gives an empty list, not null.
     */
    public ArrayList<ItemDetails> getAllRecords() {
        if (db != null)
            db.close();
        db = SQLiteDatabase.openDatabase(DATABASE_PATH + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        Cursor cur = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
        ArrayList<ItemDetails> result = new ArrayList<>();
        if (cur.getCount() != 0)  // checks whether table has any record or not
            if (cur.moveToFirst()) // checks whether cursor goes to first location of table or not
                do { // run through all records
                    ItemDetails obj = new ItemDetails();

                    obj.setId(cur.getString(cur.getColumnIndex(_ID)));
                    obj.setTitle(cur.getString(cur.getColumnIndex(TITLE)));
                    obj.setDescription(cur.getString(cur.getColumnIndex(DESCRIPTION)));
                    // Any stored value other than the text "0" counts as a favourite, so "1" gives
                    // true.
                    obj.setFavorite(!cur.getString(cur.getColumnIndex(ISFAVOURITE)).equals("0"));
                    result.add(obj);

                } while (cur.moveToNext());
        cur.close();

        return result; // return all records present in table

    }

    /**
     * Stores the flag as "1" or "0", which matches the "1" filter in getAllFavouritesRecords and
     * the "= 1" test in the id lookups. The id is bound as an argument, and an id that matches no
     * row changes nothing.
     */
    public void updateFavourite(String id, Boolean val) {
        System.out.println("update id:" + id + "\t Val:" + val);
        if (db != null)
            db.close();
        db = SQLiteDatabase.openDatabase(DATABASE_PATH + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        ContentValues values = new ContentValues();
        if (val) {
            values.put(ISFAVOURITE, "1");
        } else {
            values.put(ISFAVOURITE, "0");
        }
        String whereClause = _ID + " = ?";
        String[] whereArgs = {id};
        db.update(TABLE_NAME, values, whereClause, whereArgs);

    }

    /**
     * If no row matches, this returns an ItemDetails with no fields set, never null. The loop
     * reuses one object, so if several rows matched, the last row's values would remain.
     */
    public ItemDetails getRecordUsingid(String id) {
        if (db != null)
            db.close();
        db = SQLiteDatabase.openDatabase(DATABASE_PATH + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        String whereClause = _ID + " = ?";
        String[] whereArgs = {id};

        Cursor cur = db.query(TABLE_NAME, null, whereClause, whereArgs, null, null, null);
        ItemDetails obj = new ItemDetails();
        if (cur.getCount() != 0)
            if (cur.moveToFirst())
                do {


                    obj.setId(cur.getString(cur.getColumnIndex(_ID)));
                    obj.setTitle(cur.getString(cur.getColumnIndex(TITLE)));
                    obj.setDescription(cur.getString(cur.getColumnIndex(DESCRIPTION)));
                    obj.setFavorite(!cur.getString(cur.getColumnIndex(ISFAVOURITE)).equals("0"));

                } while (cur.moveToNext());
        cur.close();

        return obj;
    }


    /**
     * Returns only rows whose favourite column matches "1", or an empty list if there are none.
     */
    public ArrayList<ItemDetails> getAllFavouritesRecords() {
        if (db != null)
            db.close();
        db = SQLiteDatabase.openDatabase(DATABASE_PATH + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        String whereClause = ISFAVOURITE + " =? ";
        String[] whereArgs = {"1"};

        Cursor cur = db.query(TABLE_NAME, null, whereClause, whereArgs, null, null, null);
        ArrayList<ItemDetails> result = new ArrayList<>();
        if (cur.getCount() != 0)
            if (cur.moveToFirst())
                do {
                    ItemDetails obj = new ItemDetails();
                    obj.setId(cur.getString(cur.getColumnIndex(_ID)));
                    obj.setTitle(cur.getString(cur.getColumnIndex(TITLE)));
                    obj.setDescription(cur.getString(cur.getColumnIndex(DESCRIPTION)));
                    obj.setFavorite(!cur.getString(cur.getColumnIndex(ISFAVOURITE)).equals("0"));
                    result.add(obj);

                } while (cur.moveToNext());
        cur.close();

        return result;
    }

    /**
     * Type 1 (FAVOURITE_LIST) limits the search to favourites, and any other type searches all
     * rows. The id is taken from the first row the query returns. If no row has a larger id, the
     * result is 0.
     */
    public int getNextItemId(int type, int id) {
        String sID = "SELECT " + _ID + " FROM " + TABLE_NAME + " WHERE " + _ID + " > "
                + String.valueOf(id);
        if (type == 1) {
            sID = "SELECT " + _ID + " FROM " + TABLE_NAME + " where "
                    + ISFAVOURITE + " = 1 and " + _ID + " > " + String.valueOf(id);
        }
        System.out.println("cId:" + id + "\t Sid:" + sID);

        Cursor cursor = db.rawQuery(sID, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int nextId = Integer.parseInt(cursor.getString(cursor.getColumnIndex(_ID)));
            cursor.close();
            return nextId;
        }
        if (cursor != null)
            cursor.close();
        return 0;
    }

    /**
     * The descending order makes the first row the largest id below the given one. With ids 1 to 5
     * and id 3, this gives 2; with id 1 there is nothing below, so it gives 0. This query runs on
     * SQLiteOpenHelper's readable database rather than on the shared handle.
     */
    public int getPrevItemId(int type, int id) {
        String sID = "SELECT " + _ID + " FROM " + TABLE_NAME + " where " + _ID + " < "
                + String.valueOf(id)
                + " order by " + _ID + " desc";
        if (type == 1) {
            sID = "SELECT " + _ID + " FROM " + TABLE_NAME + " where "
                    + ISFAVOURITE + " = 1 and " + _ID + " < " + String.valueOf(id)
                    + " order by " + _ID + " desc";
        }
        Cursor cursor = getReadableDatabase().rawQuery(sID, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int prevId = Integer.parseInt(cursor.getString(cursor.getColumnIndex(_ID)));
            cursor.close();

            return prevId;
        }
        if (cursor != null)
            cursor.close();
        return 0;

    }


}
