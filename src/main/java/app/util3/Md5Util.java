/*
 * Computes the MD5 of a string as lowercase hex. It reuses one shared MessageDigest and one shared
 * StringBuilder, and each call resets both first.
 */
package app.util3;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    public static MessageDigest digest;

    static {
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException ignored) {
        }
    }

    public static StringBuilder hexBuilder = new StringBuilder();

    public static String md5Hex(String data) {
        digest.reset();
        // getBytes() encodes the string with the platform default charset.
        digest.update(data.getBytes());
        byte[] array = digest.digest();
        hexBuilder.setLength(0);
        for (int index = 0; index < array.length; ++index) {
            int b = array[index] & 0xFF;
            // Masking gives 0..255, and values below 16 get a leading zero so every byte takes two
            // characters. For example, 0x0A becomes "0a", giving 32 characters for the 16-byte
            // digest.
            if (b < 0x10) {
                hexBuilder.append('0');
            }
            hexBuilder.append(Integer.toHexString(b));
        }

        return hexBuilder.toString();
    }
}
