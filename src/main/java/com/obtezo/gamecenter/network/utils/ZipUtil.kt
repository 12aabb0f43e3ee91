/*
 * Compresses and restores byte arrays in memory with the GZIP format, so uncompress(compress(x))
 * gives back x; neither method keeps state between calls, and both report failure as IOException.
 */
package com.obtezo.gamecenter.network.utils

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

object ZipUtil {

    /**
     * GZip压缩：对字节数组进行压缩，返回压缩后的byte[]
     * @param data 需要压缩的字节数组
     * @return 压缩之后的字节数组
     * @throws IOException 如果压缩失败，抛出异常
     */
    @JvmStatic
    @Throws(IOException::class)
    fun compress(data: ByteArray): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val gzipOutputStream = GZIPOutputStream(byteArrayOutputStream)
        gzipOutputStream.write(data)
        // Closing the GZIP stream finishes the deflate data and writes the GZIP trailer; reading
        // the bytes before this would give an incomplete stream.
        gzipOutputStream.close()
        val result = byteArrayOutputStream.toByteArray()
        byteArrayOutputStream.close()
        return result
    }

    /**
     * GZip解压缩：将压缩后的byte[]数据解压缩，返回解压缩后的byte[]
     * @param data 待解压缩的数据
     * @return 解压后的字节数组
     * @throws IOException 如果解压失败，抛出异常
     */
    @Throws(IOException::class, OutOfMemoryError::class)
    fun uncompress(data: ByteArray): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val byteArrayInputStream = ByteArrayInputStream(data)
        // The constructor already reads the GZIP header, so input that is empty or not GZIP fails
        // here with an IOException.
        val gzipInputStream = GZIPInputStream(byteArrayInputStream)
        val buffer = ByteArray(256)
        var n: Int
        // read returns -1 at end of stream; each pass copies only the n bytes actually filled,
        // which may be fewer than 256.
        while ((gzipInputStream.read(buffer).also { n = it }) >= 0) {
            byteArrayOutputStream.write(buffer, 0, n)
        }
        val result = byteArrayOutputStream.toByteArray()
        gzipInputStream.close()
        byteArrayOutputStream.close()
        return result
    }
}
