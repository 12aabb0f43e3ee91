/*
 * Implements the Room database for the single appUpdate table. createOpenHelper wraps a
 * RoomOpenHelper delegate that creates, drops, opens and validates the schema, and passes the
 * result to the configured SQLite open-helper factory. createInvalidationTracker registers
 * appUpdate so that observers hear of changes. The DAO is built lazily once per instance, and
 * clearAllTables empties the table and then compacts the file.
 */
package com.obtezo.gamecenter.module.appupdate.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import appupdate.AppUpdateDao;
import appupdate.AppUpdateDaoImpl;

public final class AppUpdateDataBase_Impl extends AppUpdateDataBase {
  /**
   * volatile so that the double-checked locking in getAppUpdateDao publishes a fully constructed
   * DAO to other threads.
   */
  public volatile AppUpdateDao _appUpdateDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 matches the version on AppUpdateDataBase. On open, RoomOpenHelper
    // compares the identity hash passed below with the one stored in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // pkgName is the primary key, so the table holds at most one row per package; ignored and
        // orderState must not be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `appUpdate` (`pkgName` TEXT NOT NULL, `appName` TEXT, `verCode` INTEGER, `verName` TEXT, `verUpDesc` TEXT, `verUpTime` TEXT, `fileSize` INTEGER, `fileMd5` TEXT, `fileUrl` TEXT, `appId` INTEGER, `ageLimit` INTEGER, `iconUrl` TEXT, `appLabels` TEXT, `trackData` TEXT, `ignored` INTEGER NOT NULL, `orderState` INTEGER NOT NULL, `scene` TEXT, PRIMARY KEY(`pkgName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single master row holding the identity hash that later opens
        // check against.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6bd39278815b2d4cb3c0f874a06eed12')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration; registered callbacks are notified after the table is
        // dropped.
        _db.execSQL("DROP TABLE IF EXISTS `appUpdate`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker is set up before user callbacks run,
        // so those callbacks see a database that is ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before any migration step runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of all 17 columns. The arguments are name, type, not-null,
        // primary-key position and default; pkgName alone has position 1, and only it, ignored and
        // orderState are not-null.
        final HashMap<String, TableInfo.Column> _columnsAppUpdate = new HashMap<String, TableInfo.Column>(17);
        _columnsAppUpdate.put("pkgName", new TableInfo.Column("pkgName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUpdate.put("appName", new TableInfo.Column("appName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUpdate.put("verCode", new TableInfo.Column("verCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUpdate.put("verName", new TableInfo.Column("verName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUpdate.put("verUpDesc", new TableInfo.Column("verUpDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUpdate.put("verUpTime", new TableInfo.Column("verUpTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUpdate.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUpdate.put("fileMd5", new TableInfo.Column("fileMd5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUpdate.put("fileUrl", new TableInfo.Column("fileUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUpdate.put("appId", new TableInfo.Column("appId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUpdate.put("ageLimit", new TableInfo.Column("ageLimit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUpdate.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUpdate.put("appLabels", new TableInfo.Column("appLabels", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUpdate.put("trackData", new TableInfo.Column("trackData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUpdate.put("ignored", new TableInfo.Column("ignored", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUpdate.put("orderState", new TableInfo.Column("orderState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUpdate.put("scene", new TableInfo.Column("scene", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppUpdate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppUpdate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppUpdate = new TableInfo("appUpdate", _columnsAppUpdate, _foreignKeysAppUpdate, _indicesAppUpdate);
        final TableInfo _existingAppUpdate = TableInfo.read(_db, "appUpdate");
        // Any difference in columns, keys or indices fails validation, and the message carries
        // both the expected and the found description.
        if (! _infoAppUpdate.equals(_existingAppUpdate)) {
          return new RoomOpenHelper.ValidationResult(false, "appUpdate(com.obtezo.gamecenter.module.appupdate.db.AppUpdateBean).\n"
                  + " Expected:\n" + _infoAppUpdate + "\n"
                  + " Found:\n" + _existingAppUpdate);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6bd39278815b2d4cb3c0f874a06eed12", "425ae4a956a79203c0e0f65e676ef0f6");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The actual open helper comes from the factory in the configuration, using the name from that
    // configuration and the callback built above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so only appUpdate is tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "appUpdate");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `appUpdate`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpointing runs after the transaction ends. VACUUM runs only when no transaction is
      // open, because SQLite rejects VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AppUpdateDao getAppUpdateDao() {
    // Fast path without locking; the check is repeated inside the lock so that two threads racing
    // here create only one DAO.
    if (_appUpdateDao != null) {
      return _appUpdateDao;
    } else {
      synchronized(this) {
        if(_appUpdateDao == null) {
          _appUpdateDao = new AppUpdateDaoImpl(this);
        }
        return _appUpdateDao;
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps the DAO class to the converters it requires, which Room checks against the converters
    // supplied at build time.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AppUpdateDao.class, AppUpdateDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
