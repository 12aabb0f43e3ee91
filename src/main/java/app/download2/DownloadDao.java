/*
 * Room data-access interface for the download table: insert, update or delete one DownloadRecord,
 * find one by pkgVerCode, or load every row.
 */
package app.download2;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface DownloadDao {
    @Insert
    void insert(DownloadRecord download);

    @Update
    void update(DownloadRecord download);

    @Delete
    void delete(DownloadRecord download);

    /**
     * Room returns null when no row has this pkgVerCode.
     */
    @Query("SELECT * FROM download WHERE pkgVerCode=:value")
    DownloadRecord findByPkgVerCode(String value);

    @Query("SELECT * FROM download")
    List<DownloadRecord> loadAll();
}
