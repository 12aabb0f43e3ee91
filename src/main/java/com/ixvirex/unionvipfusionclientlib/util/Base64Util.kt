/*
 * Wraps Android Base64 with the NO_WRAP flag, so encoded output has no line breaks, and holds the
 * one shared CipherConfig that the String encrypt and decrypt extensions use.
 */
package com.ixvirex.unionvipfusionclientlib.util

import android.util.Base64

internal object Base64Util {
    fun encode2(bytes: ByteArray): String {
        return Base64.encode(bytes, Base64.NO_WRAP).toString(Charsets.UTF_8)
    }

    fun decode(bytes: ByteArray): ByteArray {
        return Base64.decode(bytes, Base64.NO_WRAP)
    }

     val cipherConfig = CipherConfig().apply {
         secretKey = "YOUR_SECRET_KEY"
         iv = ""
         keyEncoded = false
     }
}
