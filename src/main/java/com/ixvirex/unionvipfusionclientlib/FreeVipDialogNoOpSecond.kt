/*
 * Another singleton no-argument function object; invoking it has no effect.
 */
package com.ixvirex.unionvipfusionclientlib

object FreeVipDialogNoOpSecond : () -> Unit {
    override fun invoke() {
    }
}
