package callback

/**
 * The user agreed to the changed user agreement / privacy policy.
 */
interface AgreementCallback {
    fun onAgree()
}
