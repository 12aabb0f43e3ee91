package appupdate

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.update2.UpdateAppInfo

/**
 * Keyed by pkgName, so each package has one row. With every parameter defaulted, Kotlin also
 * generates a no-arg constructor.
 */
@Entity(tableName = "appUpdate")
open class AppUpdateInfo(
    @PrimaryKey
    var pkgName: String = "",
    var name: String? = "",
    var size: Long? = 0.toLong(),
    var url: String? = "",
    var md5: String? = "",
    var appLogo: String? = "",
    var versionCode: Long? = 0.toLong(),
    var updateLog: String? = "",
    var filePath: String? = "",
    var updateFlag: Int? = 0,
    var minSdkVer: Int? = 18,
    var versionName: String? = "",
    var installPath: String? = "",
    var remark: String? = "",
    var downloadStatus: Int = 0,
    var installStatus: Int = 0,
    var extra: String? = "",
) {
    companion object {
        /**
         * Arguments are matched by position, so reordering the constructor parameters changes
         * which field each source value fills.
         */
        fun fromEventInfo(updateEventInfo: UpdateAppInfo): AppUpdateInfo {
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
