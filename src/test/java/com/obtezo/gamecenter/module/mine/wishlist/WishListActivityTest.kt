package com.obtezo.gamecenter.module.mine.wishlist

import android.app.Activity
import com.evnotix.gamecenter.Screens
import com.evnotix.gamecenter.Screens.open
import com.evnotix.gamecenter.Screens.settle
import com.evnotix.gamecenter.Screens.tap
import com.obtezo.gamecenter.common.dialog.CommonPromptDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The wish list once signed in: add a wish and find it in the list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class WishListActivityTest {

    @Before
    fun install() {
        Screens.fullModeInstall()
        Screens.signIn()
    }

    @Test
    fun addedWishIsListed() {
        val wishes = open(WishListActivity::class.java)
        tap(wishes.binding.btnAddWish)
        val asked = shadowOf(wishes).nextStartedActivityForResult
        val add = open(AddWishListActivity::class.java, asked.intent)
        add.binding.wishInput.setText("星际远航")
        tap(add.binding.commitButton)
        val done = add.supportFragmentManager.fragments.filterIsInstance<CommonPromptDialog>().single()
        tap(done.binding.dialogSingleBtn)
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)

        shadowOf(wishes).receiveResult(asked.intent, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        settle()
        assertEquals(listOf("星际远航"), (wishes.binding.wishListRecyclerView.adapter as WishListAdapter).wishList.map { it.wishApkName })
        assertNotNull(Screens.findText(wishes.binding.wishListRecyclerView, "星际远航"))
    }
}
