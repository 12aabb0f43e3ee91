/*
 * Listener with a plain message form and an event-plus-message form.
 */
package renranex.game.kit;

public interface CloudMessageListener {
    public void onMessage(String msg);
    public void onMessage(String event, String msg);
}
