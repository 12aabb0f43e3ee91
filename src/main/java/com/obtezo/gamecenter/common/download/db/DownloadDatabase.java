/*
 * Room database holding a single table of DownloadRecord rows at schema version 5, with
 * DownloadDao for access and no exported schema.
 */
package com.obtezo.gamecenter.common.download.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.download2.DownloadDao;
import app.download2.DownloadRecord;

@Database(entities = {DownloadRecord.class}, version = 5, exportSchema = false)
public abstract class DownloadDatabase extends RoomDatabase {
    public abstract DownloadDao downloadDao();
}
