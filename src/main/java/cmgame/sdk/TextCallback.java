/*
 * Callback that delivers one text string result.
 */
package cmgame.sdk;

public interface TextCallback {

  void onResult(String text);

}
