package callback

/**
 * The device-time warning: shown, and confirmed by the user.
 */
interface TimeMismatchCallback {
    fun show()

    fun onConfirm()
}
