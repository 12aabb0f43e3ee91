/*
 * Encrypts and decrypts with AES in GCM mode without padding, using Base64 text on the encrypted
 * side. Both methods return null instead of throwing when anything fails.
 */
package com.obtezo.gamecenter.network.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {

    /**
     * Expects Base64 input; it is decoded before doFinal, which also checks the GCM authentication
     * tag. A wrong key, IV or altered data throws, which is caught and turns into null.
     */
    public static byte[] decryptWithAES(String IV, byte[] keyBytes, byte[] text) {
        try {
            SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
            // The IV is the string's bytes in the platform default charset. Its byte length sets
            // the GCM nonce length, so both sides must pass the same string.
            byte[] ivBytes = IV.getBytes();
            IvParameterSpec ivParameterSpec = new IvParameterSpec(ivBytes);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key, ivParameterSpec);
            byte[] decode = Base64.decode(text, Base64.DEFAULT);
            return cipher.doFinal(decode, 0, decode.length);
        } catch (Exception e) {
        } catch (OutOfMemoryError error) {
            System.gc();
        }
        return null;
    }

    /**
     * Returns Base64 of the ciphertext with the GCM tag appended, or null if any step throws.
     */
    public static byte[] encryptWithAES(String IV, byte[] keyBytes, byte[] text) {
        try {
            SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
            byte[] ivBytes = IV.getBytes();
            IvParameterSpec ivParameterSpec = new IvParameterSpec(ivBytes);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key, ivParameterSpec);
            byte[] encrypt = cipher.doFinal(text, 0, text.length);
            // With Base64.DEFAULT, Android wraps the output in lines and adds a trailing newline.
            // Base64.decode in decryptWithAES accepts such line breaks.
            return Base64.encode(encrypt, Base64.DEFAULT);
        } catch (Exception e) {

        }
        return null;
    }
}
