/*
 * Receives orientation and video-size changes forwarded from the game player.
 */
package renranex.game.kit;

public interface PlayScreenListener {

    void onOrientationChange(int profile);

    void onVideoSizeChange(int width, int height);
}
