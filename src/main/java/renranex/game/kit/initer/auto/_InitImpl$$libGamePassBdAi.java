/*
 * Implements the library-init hook by handing the context and the qa flag unchanged to
 * SdkInitializer.init, with no other work.
 */
package renranex.game.kit.initer.auto;

import android.content.Context;

import game.sdk.SdkInitializer;

import renranex.game.kit.initer.ILibIniter;

public class _InitImpl$$libGamePassBdAi implements ILibIniter {
    @Override
    public void init(Context context, Boolean qa) {
        SdkInitializer.init(context, qa);
    }
}
