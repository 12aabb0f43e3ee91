/*
 * Stores and reads DownloadRecord objects in a SQLite table named Download through Room's
 * RoomDatabase. The constructor builds three reusable statement adapters on the shared __db: an
 * insert, a delete keyed by pkgVerCode, and a full-row update also keyed by pkgVerCode. The
 * insert, update and delete methods each run one adapter call inside a transaction. The two read
 * methods run a pooled RoomSQLiteQuery and copy each column into a new DownloadRecord through its
 * setters. Four places must stay in step: the INSERT column order, the bind positions, the UPDATE
 * SET list and the column names looked up when reading; for example, getUrl is written to pkgName
 * and pkgName is read back into setUrl.
 */
package app.download2;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All state is final and set once in the constructor, so every call on one instance shares the
 * same database handle and the same three adapters.
 */
public final class DownloadDao_Impl implements DownloadDao {
  /**
   * Every method goes through this handle: the write methods begin and end transactions on it, and
   * the read methods pass it to DBUtil.query.
   */
  public final RoomDatabase __db;

  /**
   * Writes a record with INSERT OR ABORT, so if a row breaks a table constraint, the statement is
   * aborted and the insert call throws instead of replacing the existing row.
   */
  public final EntityInsertionAdapter<DownloadRecord> __insertionAdapterOfDownloadRecord;

  /**
   * Binds only the pkgVerCode value, so a delete removes rows by that key whatever the record's
   * other fields hold.
   */
  public final EntityDeletionOrUpdateAdapter<DownloadRecord> __deletionAdapterOfDownloadRecord;

  /**
   * Binds 26 values: the 25 SET columns in INSERT order, then pkgVerCode again for the WHERE
   * clause.
   */
  public final EntityDeletionOrUpdateAdapter<DownloadRecord> __updateAdapterOfDownloadRecord;

  public DownloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Room compiles createQuery once per adapter and reuses the statement, calling bind for each
    // record before it executes.
    this.__insertionAdapterOfDownloadRecord = new EntityInsertionAdapter<DownloadRecord>(__db) {
      @Override
      public String createQuery() {
        // The 25 placeholders are numbered 1 to 25 in the order of this column list, so
        // placeholder n receives the value bound at index n in bind below.
        return "INSERT OR ABORT INTO `Download` (`pkgVerCode`,`state`,`pkgName`,`downloadUrl`,`appName`,`md5`,`totalSize`,`downloadArray`,`fileName`,`onlyDownInWifi`,`flag`,`versionCode`,`appId`,`topicId`,`sortTime`,`downloadPath`,`imgUrl`,`curSize`,`adType`,`trackData`,`ageLimit`,`scene`,`orderState`,`selfUpdateType`,`selfUpdateWay`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadRecord value) {
        // Every field follows the same pattern: a null wrapper binds SQL NULL; otherwise a String
        // goes through bindString and an Integer or Long is unboxed into bindLong. For example, a
        // status of 3 binds the long 3 at position 2.
        if (value.getPkgVerCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPkgVerCode());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getStatus());
        }
        // Position 3 is the pkgName column, so the value of getUrl is stored there, and loadAll
        // and findByPkgVerCode read pkgName back into setUrl.
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        // Position 4 is downloadUrl and receives getFilePath; position 6 below is md5 and receives
        // getTitle, while getMd5 goes to position 11, the flag column.
        if (value.getFilePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFilePath());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAppName());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getFileSize() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getFileSize());
        }
        if (value.getProgress() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getProgress());
        }
        if (value.getSavePath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSavePath());
        }
        // Converts the Boolean to an Integer first because SQLite has no boolean type: true binds
        // 1, false binds 0 and null binds NULL into onlyDownInWifi, which the read methods turn
        // back into a Boolean.
        final Integer _tmp;
        if (value.getPaused() == null) {
          _tmp = null;
        } else {
          _tmp = value.getPaused() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp);
        }
        if (value.getMd5() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMd5());
        }
        // Position 12 is the versionCode column and holds getTotalBytes; the getVersionCode value
        // goes to position 21, the ageLimit column.
        if (value.getTotalBytes() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getTotalBytes());
        }
        if (value.getErrorCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getErrorCode());
        }
        if (value.getErrorMessage() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getErrorMessage());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getStartTime());
        }
        if (value.getIconPath() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getIconPath());
        }
        if (value.getChannel() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getChannel());
        }
        // Position 18 is curSize and takes getCreateTime as a long; the read methods also use
        // getLong for it, so the full 64-bit value round-trips.
        if (value.getCreateTime() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getCreateTime());
        }
        if (value.getRetryCount() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getRetryCount());
        }
        if (value.getExtra() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getExtra());
        }
        if (value.getVersionCode() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getVersionCode());
        }
        if (value.getSourceUrl() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSourceUrl());
        }
        if (value.getPriority() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getPriority());
        }
        if (value.getExtraInfo() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getExtraInfo());
        }
        // Position 25, selfUpdateWay, is the last placeholder; a new column needs a new
        // placeholder, bind index and read mapping in every adapter and query.
        if (value.getTag() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getTag());
        }
      }
    };
    // Handles deletion for the delete method; the adapter binds each record and executes the
    // statement once per record.
    this.__deletionAdapterOfDownloadRecord = new EntityDeletionOrUpdateAdapter<DownloadRecord>(__db) {
      @Override
      public String createQuery() {
        // Matches rows only on pkgVerCode; in SQL, a comparison with NULL is never true, so a
        // record whose key is null deletes nothing.
        return "DELETE FROM `Download` WHERE `pkgVerCode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadRecord value) {
        if (value.getPkgVerCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPkgVerCode());
        }
      }
    };
    // Handles updates for the update method; every column is rewritten, so any field left null on
    // the record becomes NULL in the row.
    this.__updateAdapterOfDownloadRecord = new EntityDeletionOrUpdateAdapter<DownloadRecord>(__db) {
      @Override
      public String createQuery() {
        // The same key value is used in SET and in WHERE, so an update rewrites a row in place but
        // cannot change its pkgVerCode; it is OR ABORT, so a constraint failure makes the call
        // throw.
        return "UPDATE OR ABORT `Download` SET `pkgVerCode` = ?,`state` = ?,`pkgName` = ?,`downloadUrl` = ?,`appName` = ?,`md5` = ?,`totalSize` = ?,`downloadArray` = ?,`fileName` = ?,`onlyDownInWifi` = ?,`flag` = ?,`versionCode` = ?,`appId` = ?,`topicId` = ?,`sortTime` = ?,`downloadPath` = ?,`imgUrl` = ?,`curSize` = ?,`adType` = ?,`trackData` = ?,`ageLimit` = ?,`scene` = ?,`orderState` = ?,`selfUpdateType` = ?,`selfUpdateWay` = ? WHERE `pkgVerCode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadRecord value) {
        // Positions 1 to 25 repeat the insertion binding exactly; a change to one column's
        // position or conversion must be made in both adapters and in both read methods.
        if (value.getPkgVerCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPkgVerCode());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getStatus());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFilePath());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAppName());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getFileSize() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getFileSize());
        }
        if (value.getProgress() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getProgress());
        }
        if (value.getSavePath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSavePath());
        }
        // Uses the same Boolean-to-1/0 conversion as the insert, so a record that is updated keeps
        // the encoding the read methods expect.
        final Integer _tmp;
        if (value.getPaused() == null) {
          _tmp = null;
        } else {
          _tmp = value.getPaused() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp);
        }
        if (value.getMd5() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMd5());
        }
        if (value.getTotalBytes() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getTotalBytes());
        }
        if (value.getErrorCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getErrorCode());
        }
        if (value.getErrorMessage() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getErrorMessage());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getStartTime());
        }
        if (value.getIconPath() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getIconPath());
        }
        if (value.getChannel() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getChannel());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getCreateTime());
        }
        if (value.getRetryCount() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getRetryCount());
        }
        if (value.getExtra() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getExtra());
        }
        if (value.getVersionCode() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getVersionCode());
        }
        if (value.getSourceUrl() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSourceUrl());
        }
        if (value.getPriority() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getPriority());
        }
        if (value.getExtraInfo() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getExtraInfo());
        }
        if (value.getTag() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getTag());
        }
        // Position 26 fills the WHERE clause with the record's current key; a null key matches no
        // row, so the update changes nothing.
        if (value.getPkgVerCode() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getPkgVerCode());
        }
      }
    };
  }

  @Override
  public void insert(final DownloadRecord record) {
    // Room checks here that the call is not made from inside a coroutine-based transaction on this
    // thread, and throws if it is, before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    // Opens a transaction so the insert is committed only if setTransactionSuccessful is reached;
    // if the insert throws, endTransaction in finally rolls it back.
    __db.beginTransaction();
    try {
      // Binds the record through the insertion adapter's bind and executes INSERT OR ABORT; a
      // constraint failure throws here and skips the success mark below.
      __insertionAdapterOfDownloadRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row of the table as a new DownloadRecord in the order the cursor yields them;
   * there is no ORDER BY, and an empty table gives an empty list, never null.
   */
  @Override
  public List<DownloadRecord> loadAll() {
    // SQLite treats table names case-insensitively, so download here names the same table as
    // Download in the write statements.
    final String _sql = "SELECT * FROM download";
    // Takes a statement with zero bind arguments from Room's pool; the finally block releases it
    // back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument asks for no cursor copy, and null means no cancellation signal, so the
    // cursor reads straight from the query result.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once before the loop; getColumnIndexOrThrow throws if a column
      // is missing, so a renamed column fails here rather than leaving a field null.
      final int _cursorIndexOfPkgVerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgVerCode");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      // The pkgName column is read into setUrl, the inverse of the bind at position 3; the other
      // index names follow the setter they feed, not their column.
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgName");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadArray");
      final int _cursorIndexOfSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfPaused = CursorUtil.getColumnIndexOrThrow(_cursor, "onlyDownInWifi");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sortTime");
      final int _cursorIndexOfIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadPath");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "curSize");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "adType");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "trackData");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ageLimit");
      final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "scene");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "orderState");
      final int _cursorIndexOfExtraInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "selfUpdateType");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "selfUpdateWay");
      // Sizes the list from the row count to avoid regrowth while rows are added.
      final List<DownloadRecord> _result = new ArrayList<DownloadRecord>(_cursor.getCount());
      // moveToNext starts before the first row, so each row, including the first, is visited once,
      // and an empty result skips the loop.
      while(_cursor.moveToNext()) {
        final DownloadRecord _item;
        // A fresh record is made per row, so no state is carried from one row to the next.
        _item = new DownloadRecord();
        final String _tmpPkgVerCode;
        // Each column is checked with isNull first, because getInt and getLong would return 0 for
        // SQL NULL; checking first keeps the difference between NULL and 0 in the wrapper types.
        if (_cursor.isNull(_cursorIndexOfPkgVerCode)) {
          _tmpPkgVerCode = null;
        } else {
          _tmpPkgVerCode = _cursor.getString(_cursorIndexOfPkgVerCode);
        }
        _item.setPkgVerCode(_tmpPkgVerCode);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.setFilePath(_tmpFilePath);
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        _item.setAppName(_tmpAppName);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final Long _tmpFileSize;
        if (_cursor.isNull(_cursorIndexOfFileSize)) {
          _tmpFileSize = null;
        } else {
          _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        }
        _item.setFileSize(_tmpFileSize);
        // downloadArray is written with bindLong but read here with getInt into an Integer,
        // matching the type of setProgress.
        final Integer _tmpProgress;
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _tmpProgress = null;
        } else {
          _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        }
        _item.setProgress(_tmpProgress);
        final String _tmpSavePath;
        if (_cursor.isNull(_cursorIndexOfSavePath)) {
          _tmpSavePath = null;
        } else {
          _tmpSavePath = _cursor.getString(_cursorIndexOfSavePath);
        }
        _item.setSavePath(_tmpSavePath);
        // Decodes onlyDownInWifi: NULL gives null, 0 gives false, and any other number gives true;
        // for example, a stored 1 reads back as true.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfPaused)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfPaused);
        }
        final Boolean _tmpPaused;
        if (_tmp == null) {
          _tmpPaused = null;
        } else {
          _tmpPaused = _tmp != 0;
        }
        _item.setPaused(_tmpPaused);
        final String _tmpMd5;
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        }
        _item.setMd5(_tmpMd5);
        final Long _tmpTotalBytes;
        if (_cursor.isNull(_cursorIndexOfTotalBytes)) {
          _tmpTotalBytes = null;
        } else {
          _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
        }
        _item.setTotalBytes(_tmpTotalBytes);
        final Integer _tmpErrorCode;
        if (_cursor.isNull(_cursorIndexOfErrorCode)) {
          _tmpErrorCode = null;
        } else {
          _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
        }
        _item.setErrorCode(_tmpErrorCode);
        final String _tmpErrorMessage;
        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
          _tmpErrorMessage = null;
        } else {
          _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        }
        _item.setErrorMessage(_tmpErrorMessage);
        final Long _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        }
        _item.setStartTime(_tmpStartTime);
        final String _tmpIconPath;
        if (_cursor.isNull(_cursorIndexOfIconPath)) {
          _tmpIconPath = null;
        } else {
          _tmpIconPath = _cursor.getString(_cursorIndexOfIconPath);
        }
        _item.setIconPath(_tmpIconPath);
        final String _tmpChannel;
        if (_cursor.isNull(_cursorIndexOfChannel)) {
          _tmpChannel = null;
        } else {
          _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
        }
        _item.setChannel(_tmpChannel);
        final Long _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        final Integer _tmpRetryCount;
        if (_cursor.isNull(_cursorIndexOfRetryCount)) {
          _tmpRetryCount = null;
        } else {
          _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        }
        _item.setRetryCount(_tmpRetryCount);
        final String _tmpExtra;
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _tmpExtra = null;
        } else {
          _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        }
        _item.setExtra(_tmpExtra);
        final Integer _tmpVersionCode;
        if (_cursor.isNull(_cursorIndexOfVersionCode)) {
          _tmpVersionCode = null;
        } else {
          _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
        }
        _item.setVersionCode(_tmpVersionCode);
        final String _tmpSourceUrl;
        if (_cursor.isNull(_cursorIndexOfSourceUrl)) {
          _tmpSourceUrl = null;
        } else {
          _tmpSourceUrl = _cursor.getString(_cursorIndexOfSourceUrl);
        }
        _item.setSourceUrl(_tmpSourceUrl);
        final Integer _tmpPriority;
        if (_cursor.isNull(_cursorIndexOfPriority)) {
          _tmpPriority = null;
        } else {
          _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        }
        _item.setPriority(_tmpPriority);
        final String _tmpExtraInfo;
        if (_cursor.isNull(_cursorIndexOfExtraInfo)) {
          _tmpExtraInfo = null;
        } else {
          _tmpExtraInfo = _cursor.getString(_cursorIndexOfExtraInfo);
        }
        _item.setExtraInfo(_tmpExtraInfo);
        final String _tmpTag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfTag);
        }
        _item.setTag(_tmpTag);
        // The record is added only after all 25 setters have run, so each list element is fully
        // filled.
        _result.add(_item);
      }
      // The returned list belongs to the caller; the cursor rows were copied into new records, so
      // it stays valid after the cursor is closed.
      return _result;
    } finally {
      // Closes the cursor and then releases the statement even if mapping throws, so the pooled
      // query is always returned.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one record by pkgVerCode and returns it, or null when no row matches.
   */
  @Override
  public DownloadRecord findByPkgVerCode(final String id) {
    final String _sql = "SELECT * FROM download WHERE pkgVerCode=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and pkgVerCode=NULL is never true, so a null id always returns
    // null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Uses the same coroutine-transaction check as the write methods before running the query.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Uses the same column-to-setter pairing as loadAll, so changes to either read method must
      // be mirrored in the other.
      final int _cursorIndexOfPkgVerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgVerCode");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgName");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadArray");
      final int _cursorIndexOfSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfPaused = CursorUtil.getColumnIndexOrThrow(_cursor, "onlyDownInWifi");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sortTime");
      final int _cursorIndexOfIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadPath");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "curSize");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "adType");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "trackData");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ageLimit");
      final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "scene");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "orderState");
      final int _cursorIndexOfExtraInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "selfUpdateType");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "selfUpdateWay");
      final DownloadRecord _result;
      // Only the first row is mapped; if more than one row has this key, the rest are ignored, and
      // with no rows the result stays null.
      if(_cursor.moveToFirst()) {
        _result = new DownloadRecord();
        final String _tmpPkgVerCode;
        if (_cursor.isNull(_cursorIndexOfPkgVerCode)) {
          _tmpPkgVerCode = null;
        } else {
          _tmpPkgVerCode = _cursor.getString(_cursorIndexOfPkgVerCode);
        }
        _result.setPkgVerCode(_tmpPkgVerCode);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _result.setUrl(_tmpUrl);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _result.setFilePath(_tmpFilePath);
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        _result.setAppName(_tmpAppName);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final Long _tmpFileSize;
        if (_cursor.isNull(_cursorIndexOfFileSize)) {
          _tmpFileSize = null;
        } else {
          _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        }
        _result.setFileSize(_tmpFileSize);
        final Integer _tmpProgress;
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _tmpProgress = null;
        } else {
          _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        }
        _result.setProgress(_tmpProgress);
        final String _tmpSavePath;
        if (_cursor.isNull(_cursorIndexOfSavePath)) {
          _tmpSavePath = null;
        } else {
          _tmpSavePath = _cursor.getString(_cursorIndexOfSavePath);
        }
        _result.setSavePath(_tmpSavePath);
        // Decodes onlyDownInWifi in the same way as loadAll: NULL gives null, 0 gives false, and
        // any other value gives true.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfPaused)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfPaused);
        }
        final Boolean _tmpPaused;
        if (_tmp == null) {
          _tmpPaused = null;
        } else {
          _tmpPaused = _tmp != 0;
        }
        _result.setPaused(_tmpPaused);
        final String _tmpMd5;
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        }
        _result.setMd5(_tmpMd5);
        final Long _tmpTotalBytes;
        if (_cursor.isNull(_cursorIndexOfTotalBytes)) {
          _tmpTotalBytes = null;
        } else {
          _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
        }
        _result.setTotalBytes(_tmpTotalBytes);
        final Integer _tmpErrorCode;
        if (_cursor.isNull(_cursorIndexOfErrorCode)) {
          _tmpErrorCode = null;
        } else {
          _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
        }
        _result.setErrorCode(_tmpErrorCode);
        final String _tmpErrorMessage;
        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
          _tmpErrorMessage = null;
        } else {
          _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        }
        _result.setErrorMessage(_tmpErrorMessage);
        final Long _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        }
        _result.setStartTime(_tmpStartTime);
        final String _tmpIconPath;
        if (_cursor.isNull(_cursorIndexOfIconPath)) {
          _tmpIconPath = null;
        } else {
          _tmpIconPath = _cursor.getString(_cursorIndexOfIconPath);
        }
        _result.setIconPath(_tmpIconPath);
        final String _tmpChannel;
        if (_cursor.isNull(_cursorIndexOfChannel)) {
          _tmpChannel = null;
        } else {
          _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
        }
        _result.setChannel(_tmpChannel);
        final Long _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _result.setCreateTime(_tmpCreateTime);
        final Integer _tmpRetryCount;
        if (_cursor.isNull(_cursorIndexOfRetryCount)) {
          _tmpRetryCount = null;
        } else {
          _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        }
        _result.setRetryCount(_tmpRetryCount);
        final String _tmpExtra;
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _tmpExtra = null;
        } else {
          _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        }
        _result.setExtra(_tmpExtra);
        final Integer _tmpVersionCode;
        if (_cursor.isNull(_cursorIndexOfVersionCode)) {
          _tmpVersionCode = null;
        } else {
          _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
        }
        _result.setVersionCode(_tmpVersionCode);
        final String _tmpSourceUrl;
        if (_cursor.isNull(_cursorIndexOfSourceUrl)) {
          _tmpSourceUrl = null;
        } else {
          _tmpSourceUrl = _cursor.getString(_cursorIndexOfSourceUrl);
        }
        _result.setSourceUrl(_tmpSourceUrl);
        final Integer _tmpPriority;
        if (_cursor.isNull(_cursorIndexOfPriority)) {
          _tmpPriority = null;
        } else {
          _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        }
        _result.setPriority(_tmpPriority);
        final String _tmpExtraInfo;
        if (_cursor.isNull(_cursorIndexOfExtraInfo)) {
          _tmpExtraInfo = null;
        } else {
          _tmpExtraInfo = _cursor.getString(_cursorIndexOfExtraInfo);
        }
        _result.setExtraInfo(_tmpExtraInfo);
        final String _tmpTag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfTag);
        }
        _result.setTag(_tmpTag);
      } else {
        // The null return is how callers learn the key is absent; no exception is thrown for a
        // missing row.
        _result = null;
      }
      // The finally block still runs after this return, so the cursor is closed and the statement
      // released on both the found and not-found paths.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Rewrites the row whose pkgVerCode equals the record's key; handle returns the affected row
   * count, which is ignored here, so updating a missing row is a silent no-op.
   */
  @Override
  public void update(final DownloadRecord record) {
    __db.assertNotSuspendingTransaction();
    // As in insert, the change is committed only when handle returns normally; an OR ABORT failure
    // skips setTransactionSuccessful and rolls back.
    __db.beginTransaction();
    try {
      __updateAdapterOfDownloadRecord.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose pkgVerCode equals the record's key; the count returned by handle is
   * ignored, so deleting an absent row does nothing and raises no error.
   */
  @Override
  public void delete(final DownloadRecord record) {
    __db.assertNotSuspendingTransaction();
    // Wraps the delete in its own transaction, so if handle throws, endTransaction in finally
    // rolls it back.
    __db.beginTransaction();
    try {
      __deletionAdapterOfDownloadRecord.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns an empty list because every field maps straight to a String, Integer, Long or Boolean
   * column, so no type converter classes are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
