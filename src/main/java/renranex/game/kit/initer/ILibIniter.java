package renranex.game.kit.initer;

import android.content.Context;

/**
 * A game lib's start-up hook; InitCenter runs each generated _InitImpl once per process.
 */
public interface ILibIniter {
    void init(Context context, Boolean debuggable);
}
