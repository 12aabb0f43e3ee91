/*
 * LinearLayout that passes each configuration change's orientation value to its engine, once one
 * has been assigned to the public field.
 */
package renranex.game.lib.pass.ve2;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.LinearLayout;

import com.volcengine.phone.VePhoneEngine;

public class VeVideoView extends LinearLayout {

    public VePhoneEngine engine;
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(engine != null)
            engine.rotate(newConfig.orientation);
    }

    protected VeVideoView(Context context) {
        super(context);
    }
}
