/*
 * Defines the Room row for one app update record, keyed by package name, plus a factory that
 * builds one from an UpdateAppInfo.
 */
package appupdate

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.update2.UpdateAppInfo

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * With pkgName as primary key, the table holds one row per package.
 */
@Entity(tableName = "appUpdate")
open class AppUpdateInfo(
    @PrimaryKey
    var pkgName: String = "",
    var appName: String? = "",
    var fileSize: Long? = 0.toLong(),
    var downloadUrl: String? = "",
    var md5: String? = "",
    var iconUrl: String? = "",
    var versionCode: Long? = 0.toLong(),
    var changeLog: String? = "",
    var filePath: String? = "",
    var updateFlag: Int? = 0,
    var minSdkVersion: Int? = 18,
    var versionName: String? = "",
    var installPath: String? = "",
    var remark: String? = "",
    var downloadStatus: Int = 0,
    var installStatus: Int = 0,
    var extra: String? = "",
) {
    companion object {
        fun fromEventInfo(updateEventInfo: UpdateAppInfo): AppUpdateInfo {
            // The arguments are positional, so each value fills the constructor parameter at the
            // same position. Adding or reordering parameters changes which field receives which
            // value.
            return AppUpdateInfo(
                updateEventInfo.pkgName,
                updateEventInfo.appName,
                updateEventInfo.versionCode,
                updateEventInfo.versionName,
                updateEventInfo.verUptDes,
                updateEventInfo.verUptTime,
                updateEventInfo.fileSize,
                updateEventInfo.md5,
                updateEventInfo.downUrl,
                updateEventInfo.refId,
                updateEventInfo.age,
                updateEventInfo.imgUrl,
                updateEventInfo.newLabel,
                updateEventInfo.trackData,
                updateEventInfo.checked,
                updateEventInfo.installedStatus,
                updateEventInfo.channel
            )
        }


    }
}
