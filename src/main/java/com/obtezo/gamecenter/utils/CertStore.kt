/*
 * Reads and writes a PEM certificate text file named com.evnotix.gamecenter.cert.pem, either
 * cached under the app's files directory in CERT_DIR or bundled in the assets. Every method gets
 * its Context from MarketApplication.getRootContext(), so the application must be set up before
 * any call. The two readers return the file text line by line, each line ending in '\n', and
 * return "" on any failure. The writer replaces the cached file and reports success as a Boolean,
 * so callers can tell an empty or missing cache from real certificate text.
 */
package com.obtezo.gamecenter.utils

import android.content.Context
import com.obtezo.gamecenter.app.MarketApplication
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter

object CertStore {
    //CA证书缓存目录
    val CERT_DIR: String =
        "ZY_GameCenter" + File.separator + "/cert"

    /**
     * read cached ca cert
     *
     * @return cert
     */
    fun readCachedCert(): String {
        // The cache path is rebuilt on each call from filesDir plus CERT_DIR, and it must match
        // the path that writeCachedCert uses.
        val context: Context = MarketApplication.getRootContext()
        val caFile = File(
            context.getFilesDir(),
            CERT_DIR
        )
        val certFile = File(caFile, "com.evnotix.gamecenter.cert.pem")
        // A missing file, or a directory at that path, skips the read and returns "".
        if (certFile.exists() && certFile.isFile()) {
            var fis: FileInputStream? = null
            var br: BufferedReader? = null
            try {
                fis = FileInputStream(certFile)
                br = BufferedReader(InputStreamReader(fis))
                val sb = StringBuilder()
                var line: String? = null
                // Each line is appended with '\n', so lines "A" and "B" give "A\nB\n", and CRLF
                // endings come back as LF.
                while ((br.readLine().also { line = it }) != null) {
                    sb.append(line).append('\n')
                }
                // The finally block still runs after this return, so both streams are closed on
                // success too.
                return sb.toString()
            } catch (error: Throwable) {
            } finally {
                // Each close has its own try, so a failure closing the reader still lets the code
                // try to close the file stream.
                try {
                    br?.close()
                } catch (error: Throwable) {
                }
                try {
                    fis?.close()
                } catch (error: Throwable) {
                }
            }
        }

        // Reached when the file is missing or when any Throwable was swallowed above.
        return ""
    }

    /**
     * read default asset ca cert
     *
     * @return cert
     */
    fun readAssetCert(): String {
        val context: Context = MarketApplication.getRootContext()
        var assetStream: InputStream? = null
        var br: BufferedReader? = null
        try {
            // Opens the same file name from the APK assets; a missing asset throws and ends in "".
            assetStream = context.getAssets().open("com.evnotix.gamecenter.cert.pem")
            br = BufferedReader(InputStreamReader(assetStream))
            val sb = StringBuilder()
            var line: String? = null
            while ((br.readLine().also { line = it }) != null) {
                sb.append(line).append('\n')
            }
            return sb.toString()
        } catch (error: Throwable) {
        } finally {
            try {
                br?.close()
            } catch (error: Throwable) {
            }
            try {
                assetStream?.close()
            } catch (error: Throwable) {
            }
        }
        return ""
    }

    /**
     * write cache cert
     *
     * @param cert cert to write
     * @return true if success
     */
    fun writeCachedCert(cert: String): Boolean {
        val context: Context = MarketApplication.getRootContext()
        val caFile = File(
            context.getFilesDir(),
            CERT_DIR
        )
        if (!caFile.exists()) {
            caFile.mkdirs()
        }

        val certFile = File(caFile, "com.evnotix.gamecenter.cert.pem")

        // If createNewFile throws, the method returns false before any write is tried.
        if (!certFile.exists()) {
            try {
                certFile.createNewFile()
            } catch (e: Throwable) {
                return false
            }
        }

        var fos: FileOutputStream? = null
        var osw: OutputStreamWriter? = null
        try {
            // append is false, so the old cached certificate is truncated and fully replaced, not
            // extended.
            fos = FileOutputStream(certFile, false)
            osw = OutputStreamWriter(fos, "UTF-8")
            osw.write(cert)
            // flush pushes the writer's buffered characters into the file before success is
            // reported.
            osw.flush()
            return true
        } catch (error: Throwable) {
        } finally {
            try {
                fos?.close()
            } catch (error: Throwable) {
            }
            try {
                osw?.close()
            } catch (error: Throwable) {
            }
        }

        // Reached only when opening or writing the stream threw.
        return false
    }
}
