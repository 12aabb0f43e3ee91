/*
 * Stand-in for China Telecom's auth SDK Base64 helper: decodes the stored log text to bytes.
 */
package cn.com.chinatelecom.account.api.a;

import android.util.Base64;

public class c_2 {
    public static byte[] a(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
