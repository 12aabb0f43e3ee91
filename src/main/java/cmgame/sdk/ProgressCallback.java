/*
 * Callback that receives a game id with an integer progress value.
 */
package cmgame.sdk;

public interface ProgressCallback {

  void onProgress(String gameId, int progress);

}
