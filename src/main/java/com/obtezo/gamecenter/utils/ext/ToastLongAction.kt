/*
 * A no-argument function object that does nothing and returns null.
 */
package com.obtezo.gamecenter.utils.ext

    // showToastLong 的默认回调，不做任何事
    internal object ToastLongAction : () -> Nothing? {
        override fun invoke(): Nothing? {
            return null
        }
    }
