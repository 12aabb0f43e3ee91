/*
 * Declares the Room entity kept in the Download table, with one row per pkgVerCode primary key.
 * Every other column is nullable and has a default, so a record can be built with no arguments.
 */
package app.download2

import androidx.room.Entity
import androidx.room.PrimaryKey
import config.AppConfig

/**
 * Defaults differ by column: title starts as the text "null", createTime and retryCount as -1,
 * versionCode as 18, and iconPath as AppConfig.DEFAULT_EXTRA.
 */
@Entity(tableName = "Download")
open class DownloadRecord(
    
    @PrimaryKey
    var pkgVerCode : String = "",
    var status : Int ? = 0,
    var url : String ? = "",
    var filePath : String ? = "",
    var appName : String ? = "",
    var title : String ? = "null",
    var fileSize : Long ? = 0L,
    var progress : Int ? = 0,
    var savePath : String ? = "",
    var paused : Boolean ? = false,
    var md5 : String ? = "",
    var totalBytes : Long ? = 0L,
    var errorCode : Int ? = 0,
    var errorMessage : String ? = "",
    var startTime : Long ? = 0L,
    var iconPath : String ? = AppConfig.DEFAULT_EXTRA,
    var channel : String ? = "",
    var createTime : Long ? = -1L,
    var retryCount : Int ? = -1,
    var extra : String ? = "",
    var versionCode : Int ? = 18,
    var sourceUrl : String ? = "",
    var priority : Int ? = 0,
    var extraInfo : String ? = "",
    var tag : String ? = "",
)
