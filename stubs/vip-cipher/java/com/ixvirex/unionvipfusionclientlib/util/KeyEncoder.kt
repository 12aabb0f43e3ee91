/*
 * Stand-in for the VIP library's key encoder (see CipherEngine): it turns no key into key bytes.
 */
package com.ixvirex.unionvipfusionclientlib.util

object KeyEncoder {
    fun encode(key: String): ByteArray {
        throw UnsupportedOperationException("no cipher in this build")
    }
}
