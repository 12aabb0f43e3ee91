/*
 * Listener called with a game's id on a game click.
 */
package cmgame.sdk;

public interface LogCallback {

  void onGameClick(String gameId);

}
