package crypto;

import javax.crypto.SecretKey;

/**
 * A report session key: the AES key and its wrapped form sent ahead of the cipher text.
 */
public class SessionKey {
    public final SecretKey secretKey;
    public final byte[] keyData;

    public SessionKey(SecretKey secretKey, byte[] keyData) {
        this.secretKey = secretKey;
        this.keyData = keyData;
    }
}
