/*
 * Stand-in for the cloud-play player SDK's software decoder (com.nortetec.play, not served to this
 * build): decodes nothing; start() keeps the base class's -1 (not started).
 */
package com.nortetec.play;

import android.content.Context;

public class SWPlayerSoftImpl extends SWPlayer {

    public SWPlayerSoftImpl(Context context) {
        mActivity = context;
    }
}
