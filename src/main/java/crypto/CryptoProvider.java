package crypto;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

/**
 * Keys for encrypted reports. A session key must be wrapped with the report server's public key,
 * and the app ships none: initError says so, and encrypted reports are not produced.
 */
public class CryptoProvider {

    public final SecureRandom random = new SecureRandom();
    public final GeneralSecurityException initError;
    public final KeyProvider keyProvider;

    private CryptoProvider() {
        initError = new GeneralSecurityException("no report server key");
        keyProvider = null;
    }

    public interface KeyProvider {
        SessionKey getSessionKey();
    }

    public static class Holder {
        private static final CryptoProvider INSTANCE = new CryptoProvider();

        public static CryptoProvider getInstance() {
            return INSTANCE;
        }
    }
}
