package renranex.game.kit.cp.proxy;

import android.content.Context;

import renranex.game.kit.GameBoxManager;
import renranex.game.kit.GameController;

/**
 * A game's own handler of cloud messages, named in the app's meta-data CP_MESSAGE_SERVER_ENTRY.
 */
public interface ICpMessageService {
    void init(Context context, GameController controller, GameBoxManager manager);

    /**
     * True when the message was handled and goes no further.
     */
    boolean handleMessage(String action, String msg);

    void destroy();
}
