/*
 * Stores and reads per-thread download progress in the SQLite table download_partial, where each
 * row holds one thread's start, end, finished and length values for a download identified by tag.
 * Every method opens the database through the shared DownloadDbHelper, whose onCreate builds the
 * table via createTable. Writes come from insert and updateFinished, reads from exists,
 * queryByTag, sumFinished and getLengthOfTag, and deleteByTag clears a whole tag. Tag and id are
 * matched as decimal strings in the select and delete statements and bound as longs in the update.
 */
package app.download7;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public class DownloadDao {
    public final DownloadDbHelper helper;

    public DownloadDao(Context context) {
        helper = new DownloadDbHelper(context);
    }

    /**
     * Static so DownloadDbHelper can build the schema from onCreate without a DAO instance, and
     * "if not exists" makes repeat calls harmless. _id is the row key, while the id column holds
     * the thread id that insert binds.
     */
    public static void createTable(SQLiteDatabase database) {
        database.execSQL("create table if not exists download_partial(_id integer primary key autoincrement, "
                + "id integer, tag integer, uri text, start long, end long, finished long, length long)");
    }

    /**
     * Used by the helper's onUpgrade, after which every stored row is gone.
     */
    public static void dropTable(SQLiteDatabase database) {
        database.execSQL("drop table if exists download_partial");
    }

    /**
     * Removes every row of the given tag in one statement; a tag with no rows changes nothing. The
     * tag is bound as its decimal text, e.g. 42 as "42".
     */
    public void deleteByTag(int tagId) {
        SQLiteDatabase database = getWritableDb();

        String sql = "delete from download_partial where tag = ?";
        String tagArg = tagId + "";
        String[] arg = {tagArg};
        SQLiteStatement statement = database.compileStatement(sql);
        statement.bindString(1, arg[0]);
        statement.execute();
    }

    /**
     * True when at least one row has both this tag and thread id: only the first moveToNext
     * decides, so duplicate rows still give true and an empty result gives false. The cursor is
     * closed in finally even if the query throws.
     */
    public boolean exists(int tagId, int id) {
        boolean result = false;
        Cursor cursor = null;
        try {
            SQLiteDatabase database = getReadableDb();
            String sql = "select * from download_partial where tag = ? and id = ?";
            String tagArg = tagId + "";
            String idArg = id + "";
            String[] arg = {tagArg, idArg};
            SQLiteStatement statement = database.compileStatement(sql);
            statement.bindString(1, arg[0]);
            cursor = database.rawQuery(sql, arg);
            result = cursor.moveToNext();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    public SQLiteDatabase getReadableDb() {
        return helper.getReadableDatabase();
    }

    /**
     * Builds one DownloadTask per matching row, copying the id column into threadId; filePath,
     * taskName and paused are not stored in the table, so they keep their defaults. An exception
     * during the read is caught and the tasks gathered so far are returned, possibly none.
     */
    public List<DownloadTask> queryByTag(int tagId) {
        List<DownloadTask> downloadTasks = new ArrayList<>();
        SQLiteDatabase database = getReadableDb();
        Cursor cursor = null;
        try {
            database.beginTransaction();

            String sql = "select * from download_partial where tag = ?";
            String tagArg = tagId + "";
            String[] arg = {tagArg};
            SQLiteStatement statement = database.compileStatement(sql);
            statement.bindString(1, arg[0]);

            cursor = database.rawQuery(sql, arg);
            while (cursor.moveToNext()) {
                DownloadTask downloadTask = new DownloadTask();
                downloadTask.setThreadId(cursor.getInt(cursor.getColumnIndex("id")));
                downloadTask.setTag(cursor.getInt(cursor.getColumnIndex("tag")));
                downloadTask.setUri(cursor.getString(cursor.getColumnIndex("uri")));
                downloadTask.setEnd(cursor.getLong(cursor.getColumnIndex("end")));
                downloadTask.setStart(cursor.getLong(cursor.getColumnIndex("start")));
                downloadTask.setFinished(cursor.getLong(cursor.getColumnIndex("finished")));
                downloadTask.setLength(cursor.getLong(cursor.getColumnIndex("length")));
                downloadTasks.add(downloadTask);
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            // endTransaction must pair with beginTransaction even when the read fails, or the
            // connection stays inside the open transaction.
            database.endTransaction();

            if (cursor != null) {
                cursor.close();
            }
        }

        return downloadTasks;
    }

    public SQLiteDatabase getWritableDb() {
        return helper.getWritableDatabase();
    }

    /**
     * Always adds a new row and never replaces one, so inserting the same tag and thread id twice
     * yields two rows that sumFinished counts twice.
     */
    public void insert(DownloadTask downloadTask) {
        SQLiteDatabase database = getWritableDb();
        String sql = "insert into download_partial(id, tag, uri, start, end, finished, length) values(?, ?, ?, ?, ?, ?, ?)";
        SQLiteStatement statement = database.compileStatement(sql);
        statement.bindLong(1, downloadTask.getThreadId());
        statement.bindLong(2, downloadTask.getTag());
        statement.bindString(3, downloadTask.getUri());
        statement.bindLong(4, downloadTask.getStart());
        statement.bindLong(5, downloadTask.getEnd());
        statement.bindLong(6, downloadTask.getFinished());
        statement.bindLong(7, downloadTask.getLength());
        statement.executeInsert();
    }

    /**
     * Adds up finished over all rows of a tag, e.g. rows with 300, 200 and 0 give 500. No rows
     * gives 0, and an exception mid-loop resets the result to 0 instead of returning a partial
     * sum.
     */
    public long sumFinished(int tagId) {
        long total = 0;
        Cursor cursor = null;
        SQLiteDatabase database = getReadableDb();
        try {
            String sql = "select * from download_partial where tag = ? ";
            String tagArg = tagId + "";
            String[] arg = {tagArg};
            SQLiteStatement statement = database.compileStatement(sql);
            statement.bindString(1, arg[0]);

            cursor = database.rawQuery(sql, arg);
            while (cursor.moveToNext()) {
                total += cursor.getLong(cursor.getColumnIndex("finished"));
            }
        } catch (Exception e) {
            total = 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return total;
    }

    /**
     * Returns 0 when the tag has no rows or the query throws. For rows (length 1000, end 499) then
     * (length 1000, end 999), the first row already ends the loop and 1000 is returned.
     */
    public long getLengthOfTag(int tagId) {
        long length = 0;
        Cursor cursor = null;
        SQLiteDatabase database = getReadableDb();
        database.beginTransaction();

        try {
            String sql = "select * from download_partial where tag = ? ";
            String tagArg = tagId + "";
            String[] arg = {tagArg};
            SQLiteStatement statement = database.compileStatement(sql);
            statement.bindString(1, arg[0]);

            cursor = database.rawQuery(sql, arg);
            // stops at the first row whose length exceeds its end, else keeps the last row's length
            while (cursor.moveToNext()) {
                long tempLength = cursor.getLong(cursor.getColumnIndex("length"));
                length = tempLength;
                if (tempLength > cursor.getLong(cursor.getColumnIndex("end"))) {
                    break;
                }
            }
        } catch (Exception e) {
            length = 0;
        } finally {
            database.endTransaction();

            if (cursor != null) {
                cursor.close();
            }
        }

        return length;
    }

    /**
     * Sets finished only on rows matching both tag and thread id; if none match, nothing changes.
     * A SQLException skips setTransactionSuccessful, so endTransaction rolls the update back.
     */
    public void updateFinished(int tagId, int threadId, long finished) {
        SQLiteDatabase database = getWritableDb();
        database.beginTransaction();
        try {
            String sql = "update download_partial set finished = ? where tag = ? and id = ? ";
            SQLiteStatement statement = database.compileStatement(sql);
            statement.bindLong(1, finished);
            statement.bindLong(2, tagId);
            statement.bindLong(3, threadId);
            statement.execute();
            database.setTransactionSuccessful();
        } catch (SQLException e) {
        } finally {
            database.endTransaction();
        }
    }
}
