/*
 * Exposes a client's id and server URI, and is closable.
 */
package app.mqtt;

public interface Client extends AutoCloseable {
    public String getClientId();

    public String getServerURI();

}
