/*
 * Declares the Room data access operations on the `appUpdate` table: insert, update or delete one
 * AppUpdateInfo, and read or delete every row.
 */
package appupdate;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface AppUpdateDao {
    /**
     * 新增
     */
    @Insert
    void insert(AppUpdateInfo appUpdateInfo);

    @Query("DELETE FROM appUpdate")
    void deleteAll();

    @Query("SELECT * FROM appUpdate")
    List<AppUpdateInfo> getAll();

    @Delete
    void delete(AppUpdateInfo appUpdateInfo);

    @Update
    void update(AppUpdateInfo appUpdateInfo);
}
