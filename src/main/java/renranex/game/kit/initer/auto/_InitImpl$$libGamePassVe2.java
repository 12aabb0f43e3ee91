/*
 * Implements the library-init hook by forwarding the context and the qa flag unchanged to
 * VeSdkInitializer.initialize.
 */
package renranex.game.kit.initer.auto;

import android.content.Context;

import renranex.game.kit.initer.ILibIniter;
import renranex.game.lib.pass.ve2.VeSdkInitializer;

public class _InitImpl$$libGamePassVe2 implements ILibIniter {
    @Override
    public void init(Context context, Boolean qa) {
        VeSdkInitializer.initialize(context, qa);
    }
}
