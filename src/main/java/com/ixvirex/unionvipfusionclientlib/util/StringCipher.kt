/*
 * Extensions that pair Base64 with the shared cipherConfig: decrypt Base64-decodes and then
 * decrypts, encrypt works in the reverse order, and empty strings pass through unchanged.
 */
package com.ixvirex.unionvipfusionclientlib.util

import java.nio.charset.StandardCharsets

fun String.decrypt(): String? = if (isNotEmpty()) {
    try {
        Base64Util.cipherConfig.decrypt(Base64Util.decode(this.toByteArray(StandardCharsets.UTF_8)))
    } catch (e: Exception) {
        ""
    }
} else {
    this
}

fun String.encrypt(): String = if (isNotEmpty()) {
    Base64Util.encode2(Base64Util.cipherConfig.encrypt(this)!!)
} else {
    this
}
