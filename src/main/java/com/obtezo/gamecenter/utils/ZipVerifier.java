/*
 * Checks that a zip file is complete by opening it and reading every entry's data to the end. It
 * returns false on the first exception from opening, listing or reading, and true only when every
 * entry reads through.
 */
package com.obtezo.gamecenter.utils;

import java.io.File;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipVerifier {
    public static boolean isZipValid(File zipFile) {
        ZipFile zip = null;
        InputStream in = null;
        // One 16 KiB buffer is reused for all entries; the bytes are discarded, because only the
        // act of reading matters.
        byte[] buffer = new byte[16384];
        try {
            zip = new ZipFile(zipFile);
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                try {
                    in = zip.getInputStream(entry);
                    while (in.read(buffer, 0, buffer.length) != -1) {
                        // 读齐整个entry即可判断zip是否完整
                    }
                } catch (Throwable t) {
                    // 发生异常，视为zip不完整
                    return false;
                } finally {
                    if (in != null) try {
                        in.close();
                    } catch (Throwable ignored) {
                    }
                }
            }
            // An archive with no entries counts as valid.
            return true;
        } catch (Throwable t) {
            return false;
        } finally {
            if (in != null) try {
                in.close();
            } catch (Throwable ignored) {
            }
            if (zip != null) try {
                zip.close();
            } catch (Throwable ignored) {
            }
        }
    }
}
