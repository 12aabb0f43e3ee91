/*
 * Encrypts a UTF-8 string to bytes and decrypts bytes back to a string with secretKey, building a
 * fresh CipherParams and CipherEngine on every call so no engine state is shared between calls.
 * Both directions derive the key bytes the same way, so encrypting and decrypting must use the
 * same secretKey and keyEncoded values. Any exception is printed and returned as null.
 */
package com.ixvirex.unionvipfusionclientlib.util

import java.nio.charset.StandardCharsets

class CipherConfig {
    var secretKey = ""
    var keyEncoded = false

    fun encrypt(plainText: String): ByteArray? {
        return try {
            val params = CipherParams().apply {
                enabled = true
                // Mode 1 is set on this encrypt path and mode 0 on the decrypt path; the two must
                // stay paired with initEncrypt and initDecrypt.
                mode = 1
            }
            // With keyEncoded true the key bytes come from KeyEncoder.encode; otherwise the raw
            // UTF-8 bytes of secretKey are used directly.
            val keyInBytes = if (keyEncoded) {
                KeyEncoder.encode(secretKey)
            } else {
                secretKey.toByteArray(Charsets.UTF_8)
            }

            val cipherEngine = CipherEngine()
            cipherEngine.initEncrypt(params, keyInBytes)
            cipherEngine.doFinal(params, plainText.toByteArray(StandardCharsets.UTF_8))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun decrypt(cipherBytes: ByteArray?): String? {
        return try {
            val params = CipherParams().apply {
                enabled = true
                mode = 0
            }
            val keyInBytes = if (keyEncoded) {
                KeyEncoder.encode(secretKey)
            } else {
                secretKey.toByteArray(Charsets.UTF_8)
            }
            val cipherEngine = CipherEngine()
            cipherEngine.initDecrypt(params, keyInBytes)
            cipherEngine.doFinal(params, cipherBytes).toString(StandardCharsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // 不参与加解密
    var iv = ""
}
