/*
 * Stores favorite images in the "favorites" SQLite table, one row per image keyed by its image id,
 * and reads them back as ImageData objects. A FavoritesDbHelper supplies the database. open() must
 * run before add, remove, count or getAll, because each of them uses the database field that only
 * open() assigns; close() closes it through the helper. add and remove first call exists, so
 * adding a stored id or removing an unknown one returns false without touching the table. Every
 * public operation catches its own exceptions and reports failure through its return value.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.ImageData;

import java.util.ArrayList;

public class FavoritesDao {

    /**
     * The column list used by getAll and exists; getAll reads each column by name, so the order
     * here does not matter.
     */
    private static final String[] COLUMNS = {
            "imgID",
            "imgLang",
            "imgExtension",
            "imgCategory",
            "imgNumber",
            "imgURL"
    };

    private SQLiteOpenHelper helper;
    private SQLiteDatabase database;


    public FavoritesDao(Context context) {
        helper = new FavoritesDbHelper(context);
    }

    public void close() {
        helper.close();
    }

    /**
     * Returns true only when a row with the image's id existed and the delete ran without an
     * exception; a missing id or any exception, such as calling before open(), gives false.
     */
    public boolean remove(ImageData imageData) {
        try {
            if (!exists(imageData.getImageId())) {
                return false;
            }
            // delete image where imgID = image's imageId
            String whereClause = "imgID=?";
            String[] whereArgs = new String[]{imageData.getImageId()};
            long deleted = database.delete("favorites", whereClause, whereArgs);
            if (deleted == -1) {
               // error while deleting
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Returns the number of stored favorites, or -1 when the count query throws, for example when
     * open() has not been called.
     */
    public long count() {

        try {
            return DatabaseUtils.queryNumEntries(database, "favorites");
        } catch (Exception e) {
        }
        return -1;
    }

    public void open(){
        try {
            database = helper.getWritableDatabase();
        } catch (SQLiteException e) {
            // Prints only when no earlier open() left a database; after a prior success the old
            // reference is kept and the error is silent.
            if (database == null)
                e.printStackTrace();
        }
    }

    /**
     * Returns false when the id is already stored, when insert reports -1 or on any exception;
     * true means a new row was written.
     */
    public boolean add(ImageData imageData) {
        try {
            if (exists(imageData.getImageId())) {
                // already in db
                return false;
            }

            // add to db
            ContentValues contentValues = new ContentValues();
            contentValues.put("imgID", imageData.getImageId());
            contentValues.put("imgLang", imageData.getLang());
            contentValues.put("imgExtension", imageData.getExtension());
            contentValues.put("imgCategory", imageData.getCategory());
            contentValues.put("imgNumber", imageData.getNumber());
            contentValues.put("imgURL", imageData.getUrl());

            long success = database.insert("favorites", null, contentValues);
            if (success == -1) {
                // error
                return false;
            }

        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Returns an empty list for an empty table and null when the query or reading a row throws, so
     * callers must check for null.
     */
    public ArrayList<ImageData> getAll() {
        try {

            Cursor cursor = database.query("favorites",
                    COLUMNS,
                    null,
                    null,
                    null,
                    null,
                    null);

            ArrayList<ImageData> favorites = new ArrayList<>();
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    ImageData imageData = new ImageData();
                    imageData.setImageId(cursor.getString(cursor.getColumnIndex("imgID")));
                    imageData.setLang(cursor.getInt(cursor.getColumnIndex("imgLang")));
                    imageData.setExtension(cursor.getInt(cursor.getColumnIndex("imgExtension")));
                    imageData.setCategory(cursor.getInt(cursor.getColumnIndex("imgCategory")));
                    imageData.setNumber(cursor.getInt(cursor.getColumnIndex("imgNumber")));
                    imageData.setUrl(cursor.getString(cursor.getColumnIndex("imgURL")));
                    favorites.add(imageData);
                }
            }
            cursor.close();
            return favorites;

        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Because imgID is the primary key, at most one row can match; a query error is treated as not
     * found.
     */
    private boolean exists(String imageId) {
        try {
            Cursor cursor = database.query("favorites",
                    COLUMNS,
                    "imgID=?",
                    new String[]{imageId},
                    null,
                    null,
                    null,
                    null);

            if (cursor.getCount() > 0) {
                // matching item was found, this means this image is in fav
                cursor.close();
                return true;
            }

            cursor.close();

        } catch (Exception e) {
        }
        return false;
    }
}
