/*
 * Callback that receives a single string message.
 */
package cmgame.sdk;

public interface MessageCallback {

  void onMessage(String ts);

}
