/*
 * Computes hex fingerprints of a package's signing certificates. getMd5 asks getSignInfo2 for the
 * MD5 of every signer that getApkSigners returns and keeps the first one. Any exception, such as
 * an unknown package or an empty signer list, is logged and turned into an empty string.
 */
package com.ixvirex.unionvipfusionclientlib.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import java.security.MessageDigest
import java.util.Locale

object SignatureUtil {
    /**
     * 获取签名的MD5
     */
    fun getMd5(context: Context, packageName: String): String = try {
        getSignInfo2(
            context, packageName, "MD5"
        )[0]
    } catch (e: Exception) {
        UnionVipHelper.logError("getMD5 err->$e")
        ""
    }
    /**
     * @param packageName 包名
     * @param type "MD5"、"SHA1"、"SHA256"
     * @return 字符集合
     */
    private fun getSignInfo2(context: Context, packageName: String, type: String): ArrayList<String> {
        val stringArrayList = ArrayList<String>()
        val signers = getApkSigners(context, packageName)
        signers.forEach {
            // A type other than MD5, SHA1 or SHA256 adds the literal "error!" instead of throwing,
            // so there is still one entry per signer.
            val result = if ("MD5" == type) {
                hashSignature(it, "MD5")
            } else if ("SHA1" == type) {
                hashSignature(it, "SHA1")
            } else if ("SHA256" == type) {
                hashSignature(it, "SHA256")
            } else "error!"
            stringArrayList.add(result)
        }
        return stringArrayList
    }

    private fun hashSignature(signature: Signature, hash: String): String {
        val signatureBytes = signature.toByteArray()
        try {
            // If the digest algorithm is unavailable, the error is logged and the method falls
            // through to return "error!".
            val messageDigest = MessageDigest.getInstance(hash)

            val digest = messageDigest.digest(signatureBytes)
            val hexString = StringBuilder()
            for (h in digest) {
                // OR-ing with 0x100 forces three hex digits, so substring(1, 3) keeps a
                // zero-padded byte; for example, byte 0x0A gives 10a, then 0a, appended as 0A.
                var hexStringPart = Integer.toHexString(0xFF and h.toInt() or 0x100)
                hexStringPart = hexStringPart.substring(1, 3)
                hexString.append(hexStringPart.uppercase(Locale.getDefault()))
            }
            return hexString.toString()
        } catch (e: Exception) {
            UnionVipHelper.logError(e.toString())
        }
        return "error!"
    }

    @SuppressLint("PackageManagerGetSignatures")
    private fun getApkSigners(context: Context, packageName: String): Array<Signature> =
        context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
            .run {
                // On API 28 and later, the signers come from signingInfo.apkContentsSigners; on
                // earlier releases, the deprecated signatures field is read.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    signingInfo.apkContentsSigners
                } else {
                    @Suppress("DEPRECATION")
                    signatures
                }
            }
}
