/*
 * Installs one package at versionCode 10 and stores an update record for it at versionCode 12 with
 * a 5 MiB size. It then opens GameUpdateActivity and checks the list count, the one-key button,
 * and where a row tap leads.
 */
package com.evnotix.gamecenter.ui.manage.update

import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evnotix.gamecenter.PhoneEnvironment
import com.evnotix.gamecenter.base.resp.App
import com.evnotix.gamecenter.databinding.ActivityGameUpdateBinding
import com.evnotix.gamecenter.ui.appdetail.GameDetailActivity
import com.evnotix.gamecenter.util.FileSizeUtil
import lib.app.core.module.manage.data.UpdateManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The other version's update screen lists the stored updates, offers a one-key update of their total size while
 * one of them is older on the phone, and a row opens that app's detail page.
 */
@RunWith(RobolectricTestRunner::class)
class GameUpdateActivityTest {

    @Test
    fun listsUpdatesAndOpensTheDetailOfARow() {
        PhoneEnvironment.prepare(RuntimeEnvironment.getApplication())
        val installed = PackageInfo().apply {
            packageName = "com.example.gc.updatable"
            @Suppress("DEPRECATION")
            versionCode = 10
        }
        // The shadow package manager now reports the older version as installed, which is what
        // makes the update pending.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(installed)
        // 5 × 1024 × 1024 = 5 242 880 bytes; the expected label uses the same formatSize call, so
        // the check does not depend on the format.
        val size = 5L * 1024 * 1024
        UpdateManager.saveAppList(mutableListOf(App(apkName = "方块", packageName = "com.example.gc.updatable",
            versionCode = 12, fileSize = size, resType = 1)))

        val activity = Robolectric.buildActivity(GameUpdateActivity::class.java).setup().get()
        // Runs posted work, so the list's data is in place before the count is read.
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(com.evnotix.gamecenter.R.id.update_list)
        assertEquals(1, list.adapter!!.itemCount)
        // findBinding searches the list and its parents, so it finds the activity's root binding;
        // titleText is the one-key button.
        val oneKey = DataBindingUtil.findBinding<ActivityGameUpdateBinding>(list)!!.titleText
        assertEquals(View.VISIBLE, oneKey.visibility)
        assertTrue(oneKey.isEnabled)
        assertEquals("一键更新(${FileSizeUtil.formatSize(size, false)})", oneKey.text.toString())

        // measure(0, 0) is UNSPECIFIED in both directions; the 1080×1920 layout then creates the
        // holder for position 0.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(GameDetailActivity::class.java.name, started.component!!.className)
        // The detail page is chosen by the packageName extra.
        assertEquals("com.example.gc.updatable", started.getStringExtra("packageName"))
    }
}
