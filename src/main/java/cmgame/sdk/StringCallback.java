/*
 * Callback that delivers one string result.
 */
package cmgame.sdk;

public interface StringCallback {

  void onResult(String res);

}
