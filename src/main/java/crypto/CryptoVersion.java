package crypto;

/**
 * Version of the encrypted report packet layout.
 */
public class CryptoVersion {

    public static int current() {
        return 1;
    }
}
