/*
 * Creates and versions the SQLite file "myapp.db" that holds the favorites table used by
 * FavoritesDao.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FavoritesDbHelper extends SQLiteOpenHelper {

    FavoritesDbHelper(Context context) {
        // This is version 1; raising it makes onUpgrade run on existing installs.
        super(context, "myapp.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // create favorites table
        String CREATE_FAV_TABLE = "CREATE TABLE favorites (" +
                "imgID TEXT PRIMARY KEY, " +
                "imgLang INTEGER, " +
                "imgExtension INTEGER, " +
                "imgCategory INTEGER, " +
                "imgNumber INTEGER, " +
                "imgURL TEXT " +
                ")";
        // imgID is a TEXT PRIMARY KEY, so SQLite rejects a second row with the same id.
        db.execSQL(CREATE_FAV_TABLE);

    }

    /**
     * Upgrading drops the table and recreates it empty, so every stored favorite is lost on a
     * version change.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS favorites");

        // create fresh favorites table
        String CREATE_FAV_TABLE = "CREATE TABLE favorites (" +
                "imgID TEXT PRIMARY KEY, " +
                "imgLang INTEGER, " +
                "imgExtension INTEGER, " +
                "imgCategory INTEGER, " +
                "imgNumber INTEGER, " +
                "imgURL TEXT " +
                ")";
        db.execSQL(CREATE_FAV_TABLE);
    }


}
