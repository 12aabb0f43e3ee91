/*
 * Holds one compile-time constant: the client library's version number, 1.
 */
package com.ixvirex.unionvipfusionclientlib

/**
 * 客户端库版本，注册监听时告知安全模块
 */
object BuildInfo {
    const val ClientVersion = 1
}
