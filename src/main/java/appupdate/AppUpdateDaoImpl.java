/*
 * Implements AppUpdateDao over a RoomDatabase with one prepared SQL form per operation: an
 * insertion adapter, a deletion adapter, an update adapter and a shared delete-all statement, all
 * built once in the constructor against the same database. Each write method first checks that it
 * is not inside a suspending transaction, opens a transaction, runs its statement and marks
 * success before endTransaction, so a thrown exception rolls the write back. getAll runs a SELECT,
 * resolves column indexes by name and copies each row into a new AppUpdateInfo. The seventeen
 * columns are paired with accessors by position, and the insert binder, the update binder and
 * getAll share one pairing.
 */
package appupdate;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppUpdateDaoImpl implements AppUpdateDao {
    /**
     * Database shared by every adapter and statement below; all transactions and queries in this
     * class go through it.
     */
    public final RoomDatabase __db;

    /**
     * Its insert call compiles the SQL from createQuery, fills the placeholders through bind and
     * executes the statement.
     */
    public final EntityInsertionAdapter<AppUpdateInfo> __insertionAdapterOfAppUpdateInfo;

    /**
     * Deletes by `pkgName` only; handle binds one entity and runs the statement.
     */
    public final EntityDeletionOrUpdateAdapter<AppUpdateInfo> __deletionAdapterOfAppUpdateInfo;

    /**
     * Rewrites every column of the row found by `pkgName`.
     */
    public final EntityDeletionOrUpdateAdapter<AppUpdateInfo> __updateAdapterOfAppUpdateInfo;

    /**
     * Reusable compiled delete of every row; acquire hands out the statement and release must
     * return it so later calls can reuse it.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public AppUpdateDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAppUpdateInfo = new EntityInsertionAdapter<AppUpdateInfo>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation, such as a clash on a unique column, throw
                // out of the insert; insert then ends its transaction without success and nothing
                // is kept. Placeholder order follows this column list, and bind must fill the
                // placeholders in the same order.
                return "INSERT OR ABORT INTO `appUpdate` (`pkgName`,`appName`,`verCode`,`verName`,`verUpDesc`,`verUpTime`,`fileSize`,`fileMd5`,`fileUrl`,`appId`,`ageLimit`,`iconUrl`,`appLabels`,`trackData`,`ignored`,`orderState`,`scene`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AppUpdateInfo value) {
                // bindString and bindLong take no null, so each nullable accessor is checked first
                // and SQL NULL is bound instead.
                if (value.getPkgName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPkgName());
                }
                if (value.getAppName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAppName());
                }
                if (value.getFileSize() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getFileSize().longValue());
                }
                if (value.getDownloadUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDownloadUrl());
                }
                if (value.getMd5() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getMd5());
                }
                if (value.getIconUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getIconUrl());
                }
                if (value.getVersionCode() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getVersionCode().longValue());
                }
                if (value.getChangeLog() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getChangeLog());
                }
                if (value.getFilePath() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getFilePath());
                }
                if (value.getUpdateFlag() == null) {
                    stmt.bindNull(10);
                } else {
                    // The Integer is widened to long because statement binding has no int variant;
                    // 5 is stored as the integer 5.
                    stmt.bindLong(10, value.getUpdateFlag().intValue());
                }
                if (value.getMinSdkVersion() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getMinSdkVersion().intValue());
                }
                if (value.getVersionName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getVersionName());
                }
                if (value.getInstallPath() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getInstallPath());
                }
                if (value.getRemark() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getRemark());
                }
                // Download and install status are bound directly with no NULL branch, so these two
                // columns get a number on every successful insert.
                stmt.bindLong(15, value.getDownloadStatus());
                stmt.bindLong(16, value.getInstallStatus());
                if (value.getExtra() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getExtra());
                }
            }
        };
        this.__deletionAdapterOfAppUpdateInfo = new EntityDeletionOrUpdateAdapter<AppUpdateInfo>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched on `pkgName` alone. A null package name binds NULL, and
                // `pkgName = NULL` is never true in SQL, so such an entity deletes nothing.
                return "DELETE FROM `appUpdate` WHERE `pkgName` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AppUpdateInfo value) {
                if (value.getPkgName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPkgName());
                }
            }
        };
        this.__updateAdapterOfAppUpdateInfo = new EntityDeletionOrUpdateAdapter<AppUpdateInfo>(__db) {
            @Override
            public String createQuery() {
                // The 18th placeholder is the WHERE key. Positions 1 and 18 both take getPkgName,
                // so the key column is rewritten with the same value it was found by. If no row
                // matches, nothing changes and no error is raised.
                return "UPDATE OR ABORT `appUpdate` SET `pkgName` = ?,`appName` = ?,`verCode` = ?,`verName` = ?,`verUpDesc` = ?,`verUpTime` = ?,`fileSize` = ?,`fileMd5` = ?,`fileUrl` = ?,`appId` = ?,`ageLimit` = ?,`iconUrl` = ?,`appLabels` = ?,`trackData` = ?,`ignored` = ?,`orderState` = ?,`scene` = ? WHERE `pkgName` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AppUpdateInfo value) {
                if (value.getPkgName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPkgName());
                }
                if (value.getAppName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAppName());
                }
                if (value.getFileSize() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getFileSize().longValue());
                }
                if (value.getDownloadUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDownloadUrl());
                }
                if (value.getMd5() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getMd5());
                }
                if (value.getIconUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getIconUrl());
                }
                if (value.getVersionCode() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getVersionCode().longValue());
                }
                if (value.getChangeLog() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getChangeLog());
                }
                if (value.getFilePath() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getFilePath());
                }
                if (value.getUpdateFlag() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getUpdateFlag().intValue());
                }
                if (value.getMinSdkVersion() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getMinSdkVersion().intValue());
                }
                if (value.getVersionName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getVersionName());
                }
                if (value.getInstallPath() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getInstallPath());
                }
                if (value.getRemark() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getRemark());
                }
                stmt.bindLong(15, value.getDownloadStatus());
                stmt.bindLong(16, value.getInstallStatus());
                if (value.getExtra() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getExtra());
                }
                // Placeholder 18 repeats the package name for the WHERE clause; without it the key
                // would stay unbound, which SQLite treats as NULL, and no row would match.
                if (value.getPkgName() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getPkgName());
                }
            }
        };
        // Only the SQL text is given here; the compiled statement is created on first acquire and
        // shared across deleteAll calls.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM appUpdate";
            }
        };
    }

    /**
     * No type converters are needed because every column maps to a string, long or int.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(AppUpdateInfo appUpdateInfo) {
        // Throws if called from inside a Room suspending transaction, before any database work
        // begins.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfAppUpdateInfo.insert(appUpdateInfo);
            // Reached only if the insert did not throw; endTransaction commits when this flag is
            // set and rolls back otherwise.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally after it ends,
        // so it goes back to the shared slot even when the delete throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            // Deletes every row; on an empty table it removes nothing and still commits.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<AppUpdateInfo> getAll() {
        // No bound arguments; the pooled query object is released in finally once the cursor is
        // closed.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM appUpdate", 0);
        this.__db.assertNotSuspendingTransaction();
        // The false flag reads the cursor straight from the database without copying it, and no
        // cancellation signal is passed.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Indexes are looked up by name once, before the loop, so the row loop does not depend
            // on the column order of the table; a missing column throws here.
            int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgName");
            int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            int _cursorIndexOfVerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "verCode");
            int _cursorIndexOfVerName = CursorUtil.getColumnIndexOrThrow(_cursor, "verName");
            int _cursorIndexOfVerUpDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "verUpDesc");
            int _cursorIndexOfVerUpTime = CursorUtil.getColumnIndexOrThrow(_cursor, "verUpTime");
            int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
            int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMd5");
            int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
            int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
            int _cursorIndexOfAgeLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "ageLimit");
            int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
            int _cursorIndexOfAppLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "appLabels");
            int _cursorIndexOfTrackData = CursorUtil.getColumnIndexOrThrow(_cursor, "trackData");
            int _cursorIndexOfIgnored = CursorUtil.getColumnIndexOrThrow(_cursor, "ignored");
            int _cursorIndexOfOrderState = CursorUtil.getColumnIndexOrThrow(_cursor, "orderState");
            int _cursorIndexOfScene = CursorUtil.getColumnIndexOrThrow(_cursor, "scene");
            // Sized to the row count; an empty table yields an empty list, never null.
            List<AppUpdateInfo> _result = new ArrayList<AppUpdateInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                AppUpdateInfo _item = new AppUpdateInfo();
                String tmpPkgName;
                if (_cursor.isNull(_cursorIndexOfPkgName)) {
                    tmpPkgName = null;
                } else {
                    tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
                }
                _item.setPkgName(tmpPkgName);
                String tmpAppName;
                if (_cursor.isNull(_cursorIndexOfAppName)) {
                    tmpAppName = null;
                } else {
                    tmpAppName = _cursor.getString(_cursorIndexOfAppName);
                }
                _item.setAppName(tmpAppName);
                Long tmpFileSize;
                // Same pairing as the binder: `verCode` is read into setFileSize, matching
                // position 3 of the insert.
                if (_cursor.isNull(_cursorIndexOfVerCode)) {
                    tmpFileSize = null;
                } else {
                    tmpFileSize = _cursor.getLong(_cursorIndexOfVerCode);
                }
                _item.setFileSize(tmpFileSize);
                String tmpDownloadUrl;
                if (_cursor.isNull(_cursorIndexOfVerName)) {
                    tmpDownloadUrl = null;
                } else {
                    tmpDownloadUrl = _cursor.getString(_cursorIndexOfVerName);
                }
                _item.setDownloadUrl(tmpDownloadUrl);
                String tmpMd5;
                if (_cursor.isNull(_cursorIndexOfVerUpDesc)) {
                    tmpMd5 = null;
                } else {
                    tmpMd5 = _cursor.getString(_cursorIndexOfVerUpDesc);
                }
                _item.setMd5(tmpMd5);
                String tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfVerUpTime)) {
                    tmpIconUrl = null;
                } else {
                    tmpIconUrl = _cursor.getString(_cursorIndexOfVerUpTime);
                }
                _item.setIconUrl(tmpIconUrl);
                Long tmpVersionCode;
                if (_cursor.isNull(_cursorIndexOfFileSize)) {
                    tmpVersionCode = null;
                } else {
                    tmpVersionCode = _cursor.getLong(_cursorIndexOfFileSize);
                }
                _item.setVersionCode(tmpVersionCode);
                String tmpChangeLog;
                if (_cursor.isNull(_cursorIndexOfFileMd5)) {
                    tmpChangeLog = null;
                } else {
                    tmpChangeLog = _cursor.getString(_cursorIndexOfFileMd5);
                }
                _item.setChangeLog(tmpChangeLog);
                String tmpFilePath;
                if (_cursor.isNull(_cursorIndexOfFileUrl)) {
                    tmpFilePath = null;
                } else {
                    tmpFilePath = _cursor.getString(_cursorIndexOfFileUrl);
                }
                _item.setFilePath(tmpFilePath);
                Integer tmpUpdateFlag;
                if (_cursor.isNull(_cursorIndexOfAppId)) {
                    tmpUpdateFlag = null;
                } else {
                    // Integer columns are read with getInt and boxed; a NULL column stays null
                    // instead of becoming 0.
                    tmpUpdateFlag = _cursor.getInt(_cursorIndexOfAppId);
                }
                _item.setUpdateFlag(tmpUpdateFlag);
                Integer tmpMinSdkVersion;
                if (_cursor.isNull(_cursorIndexOfAgeLimit)) {
                    tmpMinSdkVersion = null;
                } else {
                    tmpMinSdkVersion = _cursor.getInt(_cursorIndexOfAgeLimit);
                }
                _item.setMinSdkVersion(tmpMinSdkVersion);
                String tmpVersionName;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    tmpVersionName = null;
                } else {
                    tmpVersionName = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _item.setVersionName(tmpVersionName);
                String tmpInstallPath;
                if (_cursor.isNull(_cursorIndexOfAppLabels)) {
                    tmpInstallPath = null;
                } else {
                    tmpInstallPath = _cursor.getString(_cursorIndexOfAppLabels);
                }
                _item.setInstallPath(tmpInstallPath);
                String tmpRemark;
                if (_cursor.isNull(_cursorIndexOfTrackData)) {
                    tmpRemark = null;
                } else {
                    tmpRemark = _cursor.getString(_cursorIndexOfTrackData);
                }
                _item.setRemark(tmpRemark);
                // These two columns are read with no null check, straight into the download and
                // install status setters.
                _item.setDownloadStatus(_cursor.getInt(_cursorIndexOfIgnored));
                _item.setInstallStatus(_cursor.getInt(_cursorIndexOfOrderState));
                String tmpExtra;
                if (_cursor.isNull(_cursorIndexOfScene)) {
                    tmpExtra = null;
                } else {
                    tmpExtra = _cursor.getString(_cursorIndexOfScene);
                }
                _item.setExtra(tmpExtra);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query object goes back to Room's pool, on success or
            // on any exception while reading.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void delete(AppUpdateInfo appUpdateInfo) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle binds the entity into the delete and returns the number of affected rows,
            // which is dropped here; deleting a row that is not stored is not an error.
            this.__deletionAdapterOfAppUpdateInfo.handle(appUpdateInfo);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(AppUpdateInfo appUpdateInfo) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The count of updated rows is dropped as well, so updating an entity whose package is
            // not stored changes nothing and does not insert it.
            this.__updateAdapterOfAppUpdateInfo.handle(appUpdateInfo);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
