/*
 * Reads and writes one "guid" string in the private "fenvezo_poly_config" shared preferences.
 * getGuid returns "" until a value has been saved.
 */
package com.fenvezo.polyunion;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 设备Guid存储工具。
 */
public class GuidStore {
    public static String getGuid(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("fenvezo_poly_config", Context.MODE_PRIVATE);
        String guid = sp.getString("guid", "");

        return guid;
    }


    @SuppressLint("ApplySharedPref")
    public static boolean saveGuid(Context context, String guid) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("fenvezo_poly_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("guid", guid);

        // commit writes synchronously and returns whether the write succeeded, so this call blocks
        // the calling thread on disk I/O.
        return editor.commit();
    }



}
