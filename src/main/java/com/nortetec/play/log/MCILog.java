/*
 * Keeps a fixed table from numeric debug-log categories to their display names, plus a runtime set
 * of enabled categories parsed from a comma-separated string. addLogSwitchTypes fills that set and
 * raises sSetLogTypes, and d() checks both before it looks up a category name, so configuration
 * must come first.
 */
package com.nortetec.play.log;

import android.text.TextUtils;

import java.util.HashMap;

public class MCILog {

    public static final int LOG_NEW_PHONE_PARAMS = 7;
    public static final int LOG_JOYSTICK_RAW = 8;
    public static final int LOG_REMOTE_CONTROL = 9;
    public static final int LOG_FORCE_PORTRAIT = 10;
    public static final int LOG_SEND_SENSOR = 11;
    public static final int LOG_SEND_AV = 12;
    public static final int LOG_CUT_YUV = 13;
    public static final int LOG_NO_OPS_TIMEOUT = 14;
    public static final int LOG_LOAD_SO = 15;
    public static final int LOG_MOUSE_ROLLER = 16;
    public static final int LOG_TOUCH_HANDLER = 17;
    public static final int LOG_NETWORK = 18;
    public static final int LOG_GLSURFACE_DIRECTION = 19;
    public static final int LOG_SCREEN_DIRECTION = 20;
    public static final int LOG_SOFT_DECODE = 21;

    /**
     * Holds categories 7 to 21 only, so a lookup of any other tag returns null.
     */
    private static HashMap<Integer, String> sLogTypes = new HashMap<>(10);

    static {
        sLogTypes.put(LOG_NEW_PHONE_PARAMS, "NewPhoneParams");
        sLogTypes.put(LOG_JOYSTICK_RAW, "JoyStickRaw");
        sLogTypes.put(LOG_REMOTE_CONTROL, "RemoteControl");
        sLogTypes.put(LOG_FORCE_PORTRAIT, "ForcePortrait");
        sLogTypes.put(LOG_SEND_SENSOR, "SendSensor");
        sLogTypes.put(LOG_SEND_AV, "SendAV");
        sLogTypes.put(LOG_CUT_YUV, "CutYuv");
        sLogTypes.put(LOG_NO_OPS_TIMEOUT, "NoOpsTimeOut");
        sLogTypes.put(LOG_LOAD_SO, "LoadSo");
        sLogTypes.put(LOG_MOUSE_ROLLER, "MouseRoller");
        sLogTypes.put(LOG_TOUCH_HANDLER, "TouchHandler");
        sLogTypes.put(LOG_NETWORK, "Network");
        sLogTypes.put(LOG_GLSURFACE_DIRECTION,"GLSurfaceDirection");
        sLogTypes.put(LOG_SCREEN_DIRECTION, "ScreenDirection");
        sLogTypes.put(LOG_SOFT_DECODE, "SoftDecode");
    }

    /**
     * Holds only true values, so the code tests whether a tag is enabled by checking for a
     * non-null entry.
     */
    private static HashMap<Integer, Boolean> sLogSwitchTypes = new HashMap<>(10);

    public static boolean sSetLogTypes = false;


    /**
     * Replaces the enabled set rather than adding to it. For example, "8,abc,18" enables 8 and 18
     * and prints a stack trace for "abc". Entries with spaces, such as " 9", also fail to parse
     * and are skipped.
     */
    public static void addLogSwitchTypes(String types){
        sLogSwitchTypes.clear();
        // A null or empty string leaves the set empty and does not change sSetLogTypes.
        if(!TextUtils.isEmpty(types)){
            sSetLogTypes = true;
            String[] typeArray = types.split(",");
            for (int i = 0; i < typeArray.length; i++) {
                try {
                    int type = Integer.valueOf(typeArray[i]);
                    sLogSwitchTypes.put(type, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Log output is compiled out; only the type lookups remain.
    public static void d(int tag, String message) {
        // Requires the global flag, an enabled tag and a known name in that order, so an enabled
        // tag outside the name table still produces nothing.
        if (sSetLogTypes && sLogSwitchTypes.get(tag) != null) {
            String logString = sLogTypes.get(tag);
            if (!TextUtils.isEmpty(logString)) {

            }
        }
    }

    public static void e(int tag, String message) {
        // An unknown tag gives "errornull", because Java concatenation turns the null lookup into
        // text.
        String logString = "error" + sLogTypes.get(tag);

    }

    public static void i(int tag, String message) {
        String logString = sLogTypes.get(tag);

    }
}
