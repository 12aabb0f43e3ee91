/*
 * Round-trips a JSON body through AESUtil with a fixed 32-byte key and a 12-character IV string.
 * It then checks that decrypting with a different IV gives null. The second assertion relies on
 * decryptWithAES returning null, rather than throwing, when decryption fails.
 */
package com.obtezo.gamecenter.network.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The market protocol's body wrapping: AES/GCM with the 12-character prefix as IV, Base64 on the wire. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AESUtilTest {
    /**
     * These are 32 UTF-8 bytes, which is the key length AES-256 takes.
     */
    private static final byte[] KEY = "0123456789abcdef0123456789abcdef".getBytes(StandardCharsets.UTF_8);

    @Test
    public void encryptedBodyDecryptsOnlyWithTheSameIv() {
        byte[] body = "{\"head\":{\"mcd\":101151},\"body\":{}}".getBytes(StandardCharsets.UTF_8);
        byte[] wire = AESUtil.encryptWithAES("123456789012", KEY, body);
        assertArrayEquals(body, AESUtil.decryptWithAES("123456789012", KEY, wire));
        assertNull(AESUtil.decryptWithAES("210987654321", KEY, wire));
    }
}
