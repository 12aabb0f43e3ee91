/*
 * One test opens the contact page and taps each row in turn. After each tap it reads the intent
 * the activity started from Robolectric's shadow.
 */
package com.obtezo.gamecenter.module.mine.setting

import android.content.Intent
import com.evnotix.gamecenter.Screens
import com.evnotix.gamecenter.Screens.open
import com.evnotix.gamecenter.Screens.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Contact us: the QQ row opens a QQ chat with the service number, the service-phone row dials it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ContactUsActivityTest {

    @Test
    fun rowsDoWhatTheySay() {
        Screens.fullModeInstall()
        val contact = open(ContactUsActivity::class.java)
        tap(contact.binding.zyQQ)
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=2851137759", shadowOf(contact).nextStartedActivity.dataString)
        tap(contact.binding.zyServiceTel)
        // nextStartedActivity hands out intents in order and removes each one it returns. The chat
        // intent was consumed above, so this call yields the dial intent.
        val dial = shadowOf(contact).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:4000000000", dial.dataString)
    }
}
