/*
 * initialize constructs a VePhoneProvider and keeps no reference to it, so any effect comes from
 * that constructor.
 */
package renranex.game.lib.pass.ve2;

import android.content.Context;

import renranex.game.kit.initer.annotation.Inite;

import app.telribex.play.VePhoneProvider;

@Inite
public class VeSdkInitializer {
    public static void initialize(Context context, Boolean aBoolean) {
        new VePhoneProvider();
    }
}
