/*
 * Callbacks for idle timeout, ping and play-info updates from a game.
 */
package renranex.game.kit;

public interface PlayDataListener {

    boolean onNoOpsTimeout(int timeout, long lastEventTime);

    void onPingUpdate(int pingValue);

    void onPlayInfo(String jsonString);

}
