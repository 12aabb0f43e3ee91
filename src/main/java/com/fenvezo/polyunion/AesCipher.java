package com.fenvezo.polyunion;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The wrapping of the ad server protocol: AES/CBC/PKCS5Padding, Base64 text without line breaks.
 * The key is a placeholder shared with the stand-in ad server (stubs/ad-server); the real one
 * comes with the real server.
 */
public class AesCipher {
    private static final byte[] KEY = "YOUR_AD_AES_KEY_".getBytes();
    private static final byte[] IV = "YOUR_AD_AES_IV__".getBytes();

    public static byte[] encrypt(byte[] plain) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return Base64.encode(cipher.doFinal(plain), Base64.NO_WRAP);
    }

    public static byte[] decrypt(byte[] text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher.doFinal(Base64.decode(text, Base64.NO_WRAP));
    }
}
