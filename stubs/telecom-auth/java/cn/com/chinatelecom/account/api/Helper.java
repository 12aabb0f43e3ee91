/*
 * Stand-in for China Telecom's auth SDK cipher helper, which is not rebuilt: it encrypts and decodes
 * nothing, every call fails, so the SDK's log queue is neither cached nor uploaded.
 */
package cn.com.chinatelecom.account.api;

import android.content.Context;

public class Helper {
    public static String eneulret(String text) {
        throw new UnsupportedOperationException("no cipher in this build");
    }

    public static byte[] dneulret(byte[] data) {
        throw new UnsupportedOperationException("no cipher in this build");
    }

    public static String guulam(Context context, String text) {
        throw new UnsupportedOperationException("no cipher in this build");
    }
}
