package com.evnotix.gamecenter.ext

// No-op action that simply returns null
object ToastLongAction : () -> Nothing? {
    /**
     * Nothing? has no value but null.
     */
    override fun invoke(): Nothing? {
        return null
    }
}
