/*
 * Attaches a suppressed exception natively when the Android SDK level is 19 or higher, or when no
 * level can be read, and otherwise falls back to the base class.
 */
package app.throwable

import app.platform.ThrowableExtender

open class ThrowableSuppressor : ThrowableExtender() {

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    fun isSdkAtLeast(minSdk: Int): Boolean {
        val sdkInt = SdkIntHolder.sdkInt
        // A null level counts as new enough, while a level of 18 returns false for a minimum of
        // 19.
        return sdkInt == null || sdkInt >= minSdk
    }

    object SdkIntHolder {
        @JvmField
        val sdkInt: Int? = runCatching {
            // Read by reflection, and a missing class, a missing field, a non-Int value or a value
            // of zero or less all leave sdkInt null.
            val versionClass = Class.forName("android.os.Build\$VERSION")
            val sdkIntField = versionClass.getField("SDK_INT")
            sdkIntField.get(null) as? Int
        }.getOrNull().takeIf { it != null && it > 0 }
    }
}
