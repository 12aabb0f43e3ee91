package app.platform

/**
 * Attaches a suppressed exception to its cause; where the platform can't, it does nothing.
 */
open class ThrowableExtender {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
    }
}
