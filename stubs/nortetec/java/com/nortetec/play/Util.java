/*
 * Stand-in for the cloud-play player SDK's settings helper (com.nortetec.play, not served to this
 * build): no audio to pause or resume, no mouse mode.
 */
package com.nortetec.play;

public class Util {

    public static void setAudioResume(boolean resume) {
    }

    public static boolean isUseMouse() {
        return false;
    }
}
