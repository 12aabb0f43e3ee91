/*
 * Reads a whole asset file as UTF-8 text and returns null instead of throwing when the context is
 * null or any read fails.
 */
package com.cmcm.cmgame.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AssetUtils {

    /** The text of an asset file, or null when it is missing. */
    public static String readText(Context context, String fileName) {
        if (context == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // The loop ends when read returns -1 at the end of the stream. The bytes are decoded
            // only once at the end, so a multi-byte character split across two buffers stays
            // intact.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
