/*
 * Stand-in for the VIP library's cipher engine, which is not rebuilt: there is no cipher. doFinal hands the
 * bytes back as they are, both ways, so the library and the security-app stand-in (stubs/secureguard) read
 * each other's records; a record the real security app encrypted stays undecoded.
 */
package com.ixvirex.unionvipfusionclientlib.util

class CipherEngine {
    fun initEncrypt(params: CipherParams, key: ByteArray) {
    }

    fun initDecrypt(params: CipherParams, key: ByteArray) {
    }

    fun doFinal(params: CipherParams, input: ByteArray?): ByteArray {
        return input ?: ByteArray(0)
    }
}
