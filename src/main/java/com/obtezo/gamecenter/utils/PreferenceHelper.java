package com.obtezo.gamecenter.utils;

/**
 * The name some callers use for AppPreferences: the same preference files, getters and members.
 */
public class PreferenceHelper extends AppPreferences {

    private PreferenceHelper(String prefsName) {
        super(prefsName);
    }
}
