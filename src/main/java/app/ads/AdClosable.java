package app.ads;

/**
 * Same destroy shape as AdDisposable, so one class can implement both.
 */
public interface AdClosable {
    void destroy();
}
