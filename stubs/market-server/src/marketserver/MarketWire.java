/*
 * Part of the stand-in for the market backend (stubs/market-server): the wire format as the client writes it in
 * network/EncryptInterceptor.kt and network/utils/AESUtil.java. A request body is a 12-digit key, "_" and the
 * Base64 of the AES/GCM ciphertext of {"head":..,"body":..} (the key is the IV); a reply is a 12-digit key followed
 * by the Base64 of the ciphertext, gzipped first and flagged with the header isPress when it is large.
 */
package marketserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class MarketWire {

    /** The key the client's EncryptInterceptor uses, as written there. */
    static final byte[] KEY = "REPLACE_WITH_32_BYTE_AES_KEY____".getBytes(StandardCharsets.UTF_8);

    /** Replies longer than this are gzipped before encryption. */
    static final int PRESS_THRESHOLD = 2048;

    private static final SecureRandom RANDOM = new SecureRandom();

    private MarketWire() {
    }

    /** Decrypts a request body to the JSON text {"head":"..","body":".."}; throws if it is not in the protocol. */
    static String openRequest(byte[] raw) throws GeneralSecurityException {
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        if (text.length() < 14 || text.charAt(12) != '_' || !text.substring(0, 12).chars().allMatch(Character::isDigit)) {
            throw new GeneralSecurityException("not an encrypted market request");
        }
        byte[] cipherText = Base64.getMimeDecoder().decode(text.substring(13));
        return new String(cipher(Cipher.DECRYPT_MODE, text.substring(0, 12), cipherText), StandardCharsets.UTF_8);
    }

    /** Encrypts a reply; press tells whether it was gzipped first (the isPress header). */
    static byte[] sealReply(String json, boolean press) throws GeneralSecurityException, IOException {
        byte[] plain = json.getBytes(StandardCharsets.UTF_8);
        if (press) {
            plain = gzip(plain);
        }
        String key = randomDigits(12);
        String body = key + Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key, plain));
        return body.getBytes(StandardCharsets.ISO_8859_1);
    }

    private static byte[] cipher(int mode, String iv, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new GCMParameterSpec(128, iv.getBytes(StandardCharsets.ISO_8859_1)));
        return cipher.doFinal(data);
    }

    private static String randomDigits(int count) {
        StringBuilder digits = new StringBuilder(count);
        for (int i = 0; i < count; i++) {
            digits.append((char) ('0' + RANDOM.nextInt(10)));
        }
        return digits.toString();
    }

    private static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream zip = new GZIPOutputStream(out)) {
            zip.write(data);
        }
        return out.toByteArray();
    }
}
