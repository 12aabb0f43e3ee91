/*
 * Opens market_downloader.db at schema version 13 and hands table creation and removal to
 * DownloadDao's static methods.
 */
package app.download7;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DownloadDbHelper extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 13;
    private static final String DATABASE_NAME = "market_downloader.db";

    public DownloadDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public void createTables(SQLiteDatabase database) {
        DownloadDao.createTable(database);
    }

    public void dropTables(SQLiteDatabase database) {
        DownloadDao.dropTable(database);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    /**
     * A version change that reaches here drops download_partial and recreates it empty, so stored
     * progress is not carried over.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dropTables(db);
        createTables(db);
    }
}
