/*
 * Receives play-state codes with message text, posted on the main thread.
 */
package renranex.game.kit;

public interface PlayStateListener {

    void onPlayState(int code, String msg);

}
