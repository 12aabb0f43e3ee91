/*
 * Gives the app one Room database, opened lazily, and thin wrappers over its update-record DAO.
 * getDatabase is synchronized, so concurrent first calls build it only once. Main-thread queries
 * are allowed, so callers may read and write on any thread.
 */
package appupdate

import androidx.room.Room
import com.obtezo.gamecenter.app.MarketApplication
import com.obtezo.gamecenter.module.appupdate.db.AppUpdateDataBase

object AppUpdateManager {
    private var dataBase: AppUpdateDataBase? = null

    /**
     * Reads all stored records on the calling thread.
     */
    val all: List<AppUpdateInfo>
        get() = getDatabase().getAppUpdateDao().all

    @Synchronized
    fun getDatabase(): AppUpdateDataBase {
        if(dataBase == null){
            dataBase =Room
                    .databaseBuilder(MarketApplication.getRootContext(), AppUpdateDataBase::class.java, "zmGameCenter.db")
                    .allowMainThreadQueries()
                    .build()
        }
        return dataBase!!
    }

    /**
     * Each write helper catches every Throwable and only prints it, so a failed write stays silent
     * to the caller.
     */
    fun delete(data: AppUpdateInfo) {
        try {
            getDatabase().getAppUpdateDao().delete(data)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    fun replace(data: AppUpdateInfo) {
        try {
            getDatabase().getAppUpdateDao().update(data)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    fun insert(data: AppUpdateInfo) {
        try {
            getDatabase().getAppUpdateDao().insert(data)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    fun clear() {
        try {
            getDatabase().getAppUpdateDao().deleteAll()
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

}
