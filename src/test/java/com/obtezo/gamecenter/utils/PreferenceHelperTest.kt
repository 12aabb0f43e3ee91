package com.obtezo.gamecenter.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The self-update settings: the start screens write them through AppPreferences, the update checks read them
 * through PreferenceHelper; each key is read from the file it was written to.
 */
@RunWith(RobolectricTestRunner::class)
class PreferenceHelperTest {

    @Test
    fun keysWrittenUnderOneNameAreReadUnderTheOther() {
        AppPreferences.getSelfUpdatingPrefs().putBoolean("selfUpdateWifiAuto", false)
        assertFalse(PreferenceHelper.getSelfUpdatingPrefs().getBoolean("selfUpdateWifiAuto", true))

        // UpdateChecker's daily sign, stored in the background and read back on the next start
        PreferenceHelper.getLocalSettingPrefs().putString3("checked_update", "20261215_000000000000000000000001")
        assertEquals("20261215_000000000000000000000001", AppPreferences.getInstance().getString("checked_update"))

        // the self-update file is another file than the switch's
        assertEquals(true, PreferenceHelper.getSelfUpdatePrefs().getBoolean("selfUpdateWifiAuto", true))
    }
}
