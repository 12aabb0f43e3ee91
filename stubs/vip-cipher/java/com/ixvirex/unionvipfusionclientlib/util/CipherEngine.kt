/*
 * Stand-in for the VIP library's cipher engine, which is not rebuilt: the library's encrypted strings
 * stay undecoded. Every doFinal fails, so CipherConfig.encrypt/decrypt give null, as on any cipher
 * failure.
 */
package com.ixvirex.unionvipfusionclientlib.util

class CipherEngine {
    fun initEncrypt(params: CipherParams, key: ByteArray) {
    }

    fun initDecrypt(params: CipherParams, key: ByteArray) {
    }

    fun doFinal(params: CipherParams, input: ByteArray?): ByteArray {
        throw UnsupportedOperationException("no cipher in this build")
    }
}
