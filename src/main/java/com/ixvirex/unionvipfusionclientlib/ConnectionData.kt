/*
 * Pairs a ServiceConnection with its optional ServiceWrapper, which may be null.
 */
package com.ixvirex.unionvipfusionclientlib

import android.content.ServiceConnection

data class ConnectionData(
    val connection: ServiceConnection,
    var service: ServiceWrapper?,
)
