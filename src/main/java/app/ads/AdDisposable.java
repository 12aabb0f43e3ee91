package app.ads;

/**
 * Single release method, with the same signature as AdClosable and AdController.destroy.
 */
public interface AdDisposable {
    void destroy();
}
