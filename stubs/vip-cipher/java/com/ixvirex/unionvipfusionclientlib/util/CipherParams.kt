/*
 * Stand-in for the VIP library's cipher parameters (see CipherEngine): only the fields CipherConfig sets.
 */
package com.ixvirex.unionvipfusionclientlib.util

class CipherParams {
    var enabled = false
    var mode = 0
}
