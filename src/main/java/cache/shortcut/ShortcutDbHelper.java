/*
 * Keeps, per game ID, a timestamp and a count in the SQLite table prompt_info, managed through
 * SQLiteOpenHelper. queryByGameId reads one row into a StatusRecord, and save writes one with
 * replace. Each opens the database and closes it before returning, so no connection is shared
 * between calls.
 */
package cache.shortcut;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log3.Log2;
import app.model2.StatusRecord;

/**
 * 游戏快捷方式引导记录的数据库，表prompt_info，主键为gameId
 */
public class ShortcutDbHelper extends SQLiteOpenHelper {

    public ShortcutDbHelper(@Nullable Context context) {
        // 将 db 版本设置为1
        super(context, "cmgame_shortcut_guide.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //建表 建立二维表
        final String pTableSql = "CREATE TABLE IF NOT EXISTS prompt_info(gameId VARCHAR(64) PRIMARY KEY, lastTime TIMESTAMP, count INTEGER)";

        db.execSQL(pTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

    public StatusRecord queryByGameId(final String gameId) {
        final String tag = "GameShortcutSQLite";
        SQLiteDatabase db = null;
        Cursor cursor = null;
        // Stays null both when no row matches and when any step throws.
        StatusRecord pRecord = null;

        try {
            // 初始化数据库
            db = getReadableDatabase();

            // 设定需要查询的列
            final String[] columns = {
                    "gameId", "lastTime",
                    "count"
            };

            // 设定根据gameId查询
            final String selection = "gameId=?";
            final String[] selectionArgs = new String[] { gameId };

            // 进行数据库查询
            cursor = db.query("prompt_info", columns, selection, selectionArgs, null, null, null);
            // At most one row can match, since gameId is the primary key.
            if (cursor.moveToFirst()) {
                pRecord = new StatusRecord();

                int pIndex;

                pIndex = cursor.getColumnIndex("gameId");
                // Columns map onto StatusRecord as gameId to name, lastTime to timestamp and count
                // to status; save writes the same mapping back.
                pRecord.setName(cursor.getString(pIndex));

                pIndex = cursor.getColumnIndex("lastTime");
                pRecord.setTimestamp(cursor.getLong(pIndex));

                pIndex = cursor.getColumnIndex("count");
                pRecord.setStatus(cursor.getInt(pIndex));
            }
        } catch (Exception pE) {
            Log2.warn(tag, "queryWithGameId 异常", pE);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }

        return pRecord;
    }

    /**
     * 新增或更新一条记录，主键为gameId
     *
     * @param pData 要保存的记录
     */
    public void save(@NonNull final StatusRecord pData) {
        final String tag = "GameShortcutSQLite";
        // 初始化数据库
        SQLiteDatabase db = getReadableDatabase();

        try {
            final ContentValues pValues = new ContentValues();
            pValues.put("gameId", pData.getName());
            pValues.put("lastTime", pData.getTimestamp());
            pValues.put("count", pData.getStatus());

            // replace removes any row with the same gameId and inserts this one, so the stored
            // count is whatever pData holds, not an increment.
            db.replace("prompt_info", null, pValues);
        } catch (Exception pE) {
            Log2.verbose(tag, "insert异常：" + pE);
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }
}
