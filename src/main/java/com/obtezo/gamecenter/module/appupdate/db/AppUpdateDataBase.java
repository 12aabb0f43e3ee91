package com.obtezo.gamecenter.module.appupdate.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import appupdate.AppUpdateInfo;
import appupdate.AppUpdateDao;

/**
 * Database for app update.
 */
@Database(entities = {AppUpdateInfo.class, }, version = 1, exportSchema = false)
public abstract class AppUpdateDataBase extends RoomDatabase {

    /**
     * Get app update dao.
     *
     * @return app update dao
     */
    public abstract AppUpdateDao getAppUpdateDao();
}
