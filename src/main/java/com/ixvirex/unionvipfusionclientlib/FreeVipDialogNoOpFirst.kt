/*
 * A shared callable object whose invocation does nothing at all.
 */
package com.ixvirex.unionvipfusionclientlib

object FreeVipDialogNoOpFirst : () -> Unit {
    override fun invoke() {
    }
}
