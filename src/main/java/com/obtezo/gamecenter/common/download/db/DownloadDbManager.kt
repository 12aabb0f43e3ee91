/*
 * Keeps one lazily opened Room database for download records. The insert, delete, update and query
 * helpers each reach the DAO through getDatabase(). Two migrations rebuild the Download table by
 * copying rows into Download_temp, dropping the old table and renaming the new one, which moves
 * the schema from version 3 to version 5. toEntity and toTask convert between DownloadTask and
 * DownloadRecord, and a null input gives a null result. All state is held in the companion object.
 */
package com.obtezo.gamecenter.common.download.db

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.download2.DownloadRecord
import app.download3.DownloadTask
import com.obtezo.gamecenter.app.MarketApplication

class DownloadDbManager {
    companion object {
        /**
         * The cached database, which stays null until the first getDatabase() call.
         */
        private var instance: DownloadDatabase? = null
        /**
         * The first call builds the database file "Download" with the application root context.
         * With both migrations registered, a version 3 file runs 3→4 and then 4→5.
         * allowMainThreadQueries lets Room accept the DAO calls below on the main thread.
         */
        fun getDatabase(): DownloadDatabase {
            if (instance == null) {
                instance = Room.databaseBuilder(
                    MarketApplication.getRootContext(),
                    DownloadDatabase::class.java,
                    "Download"
                ).addMigrations(MIGRATION_3_4).addMigrations(MIGRATION_4_5)
                    .allowMainThreadQueries().build()
            }
            // Not null here, because the branch above assigns it whenever it was null.
            return instance!!
        }

        /**
         * These helpers run synchronously on the caller's thread, and each goes through the same
         * cached database.
         */
        fun insert(data: DownloadRecord) {
            getDatabase().downloadDao().insert(data)
        }

        fun delete(data: DownloadRecord) {
            getDatabase().downloadDao().delete(data)
        }

        fun update(data: DownloadRecord) {
            getDatabase().downloadDao().update(data)
        }

        fun queryAll(): List<DownloadRecord> {
            return getDatabase().downloadDao().loadAll()
        }

        /**
         * The value should use the key format built in toEntity, the package name followed
         * directly by the versionCode.
         */
        fun findByPkgVerCode(value: String): DownloadRecord? {
            return getDatabase().downloadDao().findByPkgVerCode(value)
        }

        /**
         * Creates the 25-column table but copies only the 20 columns that version 3 had. Migrated
         * rows therefore have NULL in ageLimit, scene, orderState, selfUpdateType and
         * selfUpdateWay.
         */
        val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Room checks the table against the entity after migrating, so these column types
                // and the primary key must match what it expects.
                database.execSQL("CREATE TABLE Download_temp (pkgVerCode TEXT PRIMARY KEY NOT NULL, state INTEGER,pkgName TEXT,downloadUrl TEXT,appName TEXT,md5 TEXT,totalSize INTEGER,downloadArray INTEGER,fileName TEXT,onlyDownInWifi INTEGER,flag TEXT,versionCode INTEGER,appId INTEGER,topicId TEXT,sortTime INTEGER,downloadPath TEXT,imgUrl TEXT,curSize INTEGER,adType INTEGER,trackData TEXT,ageLimit INTEGER,scene TEXT,orderState INTEGER,selfUpdateType TEXT,selfUpdateWay TEXT)")
                database.execSQL("INSERT INTO Download_temp (pkgVerCode,state,pkgName,downloadUrl,appName,md5,totalSize,downloadArray,fileName,onlyDownInWifi,flag,versionCode,appId,topicId,sortTime,downloadPath,imgUrl,curSize,adType,trackData)" + "SELECT pkgVerCode,state,pkgName,downloadUrl,appName,md5,totalSize,downloadArray,fileName,onlyDownInWifi,flag,versionCode,appId,topicId,sortTime,downloadPath,imgUrl,curSize,adType,trackData FROM Download")
                // The old table is dropped first so that the rename has the name Download free.
                database.execSQL("DROP TABLE Download")
                database.execSQL("ALTER TABLE Download_temp RENAME to Download")
            }
        }
        /**
         * Same steps as 3→4, but all 25 columns are copied, so values already in the five newer
         * columns are kept.
         */
        private val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // This assumes the version 4 table already has all 25 columns. If any is missing,
                // the SELECT below fails and the migration throws.
                database.execSQL("CREATE TABLE Download_temp (pkgVerCode TEXT PRIMARY KEY NOT NULL, state INTEGER,pkgName TEXT,downloadUrl TEXT,appName TEXT,md5 TEXT,totalSize INTEGER,downloadArray INTEGER,fileName TEXT,onlyDownInWifi INTEGER,flag TEXT,versionCode INTEGER,appId INTEGER,topicId TEXT,sortTime INTEGER,downloadPath TEXT,imgUrl TEXT,curSize INTEGER,adType INTEGER,trackData TEXT,ageLimit INTEGER,scene TEXT,orderState INTEGER,selfUpdateType TEXT,selfUpdateWay TEXT)")
                database.execSQL("INSERT INTO Download_temp (pkgVerCode,state,pkgName,downloadUrl,appName,md5,totalSize,downloadArray,fileName,onlyDownInWifi,flag,versionCode,appId,topicId,sortTime,downloadPath,imgUrl,curSize,adType,trackData,ageLimit,scene,orderState,selfUpdateType,selfUpdateWay)" + "SELECT pkgVerCode,state,pkgName,downloadUrl,appName,md5,totalSize,downloadArray,fileName,onlyDownInWifi,flag,versionCode,appId,topicId,sortTime,downloadPath,imgUrl,curSize,adType,trackData,ageLimit,scene,orderState,selfUpdateType,selfUpdateWay FROM Download")
                database.execSQL("DROP TABLE Download")
                database.execSQL("ALTER TABLE Download_temp RENAME to Download")
            }
        }

        /**
         * A null task gives null. Otherwise each field is copied from the task into a new record,
         * and nothing is written to the database here. For example, name "com.x.game" with
         * versionCode 12 gives the key "com.x.game12".
         */
        fun toEntity(task: DownloadTask?): DownloadRecord? {
            if (task == null) {
                return null
            }
            val entity = DownloadRecord()
            // The primary key is the package name and versionCode joined with no separator, as
            // DownloadRepository.buildKey gives it. Each column is read back by the task's record
            // constructors.
            entity.pkgVerCode = (task.name + task.versionCode)
            entity.status = (task.state)
            entity.url =(task.name)
            entity.filePath =(task.url)
            entity.appName =(task.appName)
            entity.title =(task.md5)
            entity.fileSize =(task.offset)
            entity.progress =(task.downloadState)
            entity.savePath = (task.fileName)
            entity.paused = (task.onlyWifi)
            entity.totalBytes = (task.versionCode)
            entity.errorCode =(task.appId)
            entity.startTime = (task.timestamp)
            entity.iconPath = (task.extra)
            entity.channel = (task.hash)
            entity.createTime = (task.length)
            entity.extra = (task.checksum)
            entity.retryCount =(task.resultCode)
            entity.versionCode = (task.ageLimit)
            entity.sourceUrl = (task.word)
            entity.priority = (task.retries)
            entity.extraInfo = (task.selfUpdateType)
            entity.tag = (task.selfUpdateWay)
            return entity
        }

        /**
         * Works the other way to toEntity. A null record gives null; otherwise DownloadTask's
         * record constructor rebuilds the task.
         */
        fun toTask(record: DownloadRecord?): DownloadTask? {
            return if(record == null) null else DownloadTask(record)
        }
    }
}
