/*
 * Drives SettingActivity: its main fragment in R.id.fragment, a row that puts AboutFragment there
 * on the back stack, and a clear-cache ConfirmDialog. The cache test writes a 1 KiB file into
 * cacheDir. It checks the file survives a title tap and Cancel, and is gone after Confirm.
 */
package com.evnotix.gamecenter.ui.setting

import android.os.Looper
import androidx.databinding.DataBindingUtil
import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.databinding.DialogConfirmCommomBinding
import com.evnotix.gamecenter.widget.ConfirmDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The other version's settings screen: its main page sits in the fragment container, a row opens its page above it
 * with the page's title as tag, and Back returns to the main page before it leaves.
 */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    @Test
    fun rowOpensItsPageAndBackReturns() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager
        assertTrue(fm.findFragmentById(R.id.fragment) is SettingMainFragment)

        (fm.findFragmentById(R.id.fragment) as SettingMainFragment).binding.firstRow.performClick()
        // The fragment transaction is posted; idling applies it before the lookup.
        shadowOf(Looper.getMainLooper()).idle()
        val about = fm.findFragmentById(R.id.fragment) as AboutFragment
        assertEquals(activity.getString(R.string.about_us), about.tag)
        assertEquals("1.1.2_2", about.binding.appVersionName.text.toString())

        // The first Back pops the about page from the back stack.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, fm.backStackEntryCount)
        assertTrue(!activity.isFinishing)
        // The second Back, with the stack empty, finishes the activity.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun clearCacheDialogClearsOnlyOnConfirm() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager
        val cached = File(activity.cacheDir, "cached.bin").apply { writeBytes(ByteArray(1024)) }
        val main = fm.findFragmentById(R.id.fragment) as SettingMainFragment
        // Reopened before each tap, since a button may dismiss the dialog; the binding comes from
        // the dialog's current view.
        fun openDialog(): DialogConfirmCommomBinding {
            main.binding.headerLayout.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = fm.findFragmentByTag("ClearCacheDialogFragment") as ConfirmDialog
            return DataBindingUtil.getBinding(dialog.requireView())!!
        }

        // Tapping the title must leave the dialog open.
        openDialog().titleView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fm.findFragmentByTag("ClearCacheDialogFragment") != null)
        openDialog().cancelButton.performClick()
        // Ten rounds of idle plus 30 ms sleep give a delete on another thread time to run, so the
        // file surviving Cancel shows that nothing ran.
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(30)
        }
        assertTrue(cached.exists())

        openDialog().confirmButton.performClick()
        // Polls up to 100 × 30 ms (about 3 s) for the delete, and stops idling once the file is
        // gone.
        repeat(100) {
            if (cached.exists()) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(30)
            }
        }
        assertFalse(cached.exists())
    }
}
