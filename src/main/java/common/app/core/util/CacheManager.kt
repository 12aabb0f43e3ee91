package common.app.core.util

import com.evnotix.gamecenter.ZYApp
import java.io.File

/** The app's cache folders (internal and external) as the settings screen sizes and clears them. */
class CacheManager {
    companion object {
        private fun dirs(): List<File> =
            listOfNotNull(ZYApp.appContext.cacheDir, ZYApp.appContext.externalCacheDir)

        private fun sizeOf(file: File): Long =
            if (file.isDirectory) (file.listFiles() ?: emptyArray()).sumOf { sizeOf(it) } else file.length()

        fun getCacheSize(): Long = dirs().sumOf { sizeOf(it) }

        /** Deletes what the cache folders hold and returns the bytes freed. */
        fun clearCache(): Long {
            val before = getCacheSize()
            dirs().forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
            return before - getCacheSize()
        }
    }
}
