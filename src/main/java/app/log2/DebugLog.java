/*
 * Static debug-log gate: both helpers return at once unless the public enabled flag, false by
 * default, has been set.
 */
package app.log2;

public final class DebugLog
{
    public static boolean enabled;

    public static void setEnabled(final boolean enabled) {
        DebugLog.enabled = enabled;
    }

    public static void logValue(final Object obj) {
        if (!DebugLog.enabled) {
            return;
        }
        // The text is built but not written anywhere.
        final String s = ((obj != null) ? obj : "<null>").toString();
    }

    public static void logOnlyIdInfo(final String serializationOnlyId, final String additionOnlyIdInfo) {
        if (!DebugLog.enabled) {
            return;
        }
        final StringBuilder append = new StringBuilder().append("TanxSDK-OnlyId - ").append(serializationOnlyId);
    }
}
