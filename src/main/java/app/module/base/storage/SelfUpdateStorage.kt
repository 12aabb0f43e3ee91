package app.module.base.storage

import android.os.Environment
import java.io.File

/**
 * Where the other version keeps the market's own update package: a selfupdate folder in the
 * public download folder, made on first use.
 */
object SelfUpdateStorage {
    @JvmStatic
    fun rootDir(): File {
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "selfupdate")
        if (!dir.exists()) dir.mkdirs()
        return dir
    }
}
