/*
 * Checks debounceClick with a 300 ms window: three back-to-back performClick calls run the action
 * once, and a tap after a 350 ms sleep runs it again.
 */
package com.obtezo.gamecenter.base.extension

import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A button answers the first of quick repeated taps only. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ViewExtKtTest {

    @Test
    fun tapsWithinTheWindowCountOnce() {
        val view = View(RuntimeEnvironment.getApplication())
        var clicks = 0
        view.debounceClick(300) { clicks++ }
        shadowOf(Looper.getMainLooper()).idle()

        view.performClick()
        view.performClick()
        view.performClick()
        // Idling runs anything the taps posted to the main looper before the count is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, clicks)

        // Thread.sleep moves real time past the 300 ms window; Robolectric's looper clock is not
        // advanced here.
        Thread.sleep(350)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, clicks)
    }
}
