/*
 * Four tests cover the wish list with an account signed in by the @Before hook. One adds a wish
 * through the add page and finds it in the list, and one posts a wish straight through the
 * repository for a game the catalog has. One follows a signed-out submit through the sign-in
 * dialog, and one submits a wish with a picked image. Robolectric records activities started for a
 * result without running them, so the tests build the target from the recorded intent and return
 * its result with receiveResult.
 */
package com.obtezo.gamecenter.module.mine.wishlist

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.Screens
import com.evnotix.gamecenter.Screens.open
import com.evnotix.gamecenter.Screens.settle
import com.evnotix.gamecenter.Screens.tap
import com.obtezo.gamecenter.account.LoginDialog
import com.obtezo.gamecenter.account.ZMGameAccount
import com.obtezo.gamecenter.common.dialog.CommonPromptDialog
import com.obtezo.gamecenter.network.request.AddWishListReq
import com.obtezo.gamecenter.network.source.Injection
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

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
        // The recorded request keeps the intent that receiveResult must be given back to match it.
        val asked = shadowOf(wishes).nextStartedActivityForResult
        val add = open(AddWishListActivity::class.java, asked.intent)
        add.binding.wishInput.setText("星际远航")
        tap(add.binding.commitButton)
        // The prompt dialog shows that the wish was submitted; its single button closes the page
        // with RESULT_OK.
        val done = add.supportFragmentManager.fragments.filterIsInstance<CommonPromptDialog>().single()
        tap(done.binding.dialogSingleBtn)
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)

        // The add page's result is passed to the list page by hand, which should then reload;
        // settle lets that reload finish.
        shadowOf(wishes).receiveResult(asked.intent, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        settle()
        // Reading the adapter's data checks the list holds exactly this one wish, and the text
        // search checks a row shows it.
        assertEquals(listOf("星际远航"), (wishes.binding.wishListRecyclerView.adapter as WishListAdapter).wishList.map { it.wishApkName })
        assertNotNull(Screens.findText(wishes.binding.wishListRecyclerView, "星际远航"))
    }

    /** A wish for a game the market has: its row shows it is online and how many wished for it, with the game's card. */
    @Test
    fun wishForAnAppTheMarketHasShowsTheApp() {
        // A different account from the one @Before signs in, so the list holds only the wish added
        // next.
        Screens.signIn("13800007777")
        // The wish is posted straight through the repository, not through the add page, so this
        // test checks only how the list shows it.
        runBlocking { Injection.provideRepository().addWishListRequest(AddWishListReq().apply { setWishApkName("田园小镇") }) }
        val wishes = open(WishListActivity::class.java)
        assertNotNull(Screens.findText(wishes.binding.wishListRecyclerView, "已上架"))
        assertNotNull(Screens.findText(wishes.binding.wishListRecyclerView, "1人许愿"))
        assertNotNull(Screens.findText(wishes.binding.wishListRecyclerView, "种田养殖，经营小镇"))
    }

    /** Signed out, the submit asks to sign in; closing that dialog and submitting again asks again, and signing in adds the wish. */
    @Test
    fun submitAfterClosingTheLoginDialogAsksAgain() {
        ZMGameAccount.logout()
        val add = open(AddWishListActivity::class.java)
        add.binding.wishInput.setText("星际远航")
        tap(add.binding.commitButton)
        // Cancelling the dialog closes it the way a user dismissing it would; the second submit
        // must then raise a fresh dialog.
        add.supportFragmentManager.fragments.filterIsInstance<LoginDialog>().single().requireDialog().cancel()
        settle()

        // single() here proves the cancelled dialog was removed and exactly one new one was shown.
        tap(add.binding.commitButton)
        val login = add.supportFragmentManager.fragments.filterIsInstance<LoginDialog>().single()
        login.binding.etMobile.setText("13800007002")
        tap(login.binding.btnSendCode)
        login.binding.etVerCode.setText("246810")
        // The agreement box is ticked before signing in, and the sign-in then submits the pending
        // wish, shown by the prompt dialog.
        tap(login.binding.vRegisterCheck)
        tap(login.binding.btnLogin)
        assertNotNull(add.supportFragmentManager.fragments.filterIsInstance<CommonPromptDialog>().singleOrNull())
    }

    @Test
    fun wishWithAPickedImage() {
        val app = RuntimeEnvironment.getApplication()
        // The storage permissions are granted up front so the image tap goes straight to the
        // picker instead of asking for them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val picture = File(app.cacheDir, "picked.png")
        // A real 8 by 8 PNG is written to the cache, so the page has a readable file when it loads
        // the picked URI.
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val add = open(AddWishListActivity::class.java)
        // At first the list holds only the add slot, so the first child is the tile that opens the
        // picker.
        tap(add.binding.addImageList.getChildAt(0).findViewById(R.id.iv_image))
        val pick = shadowOf(add).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // The picker's answer is faked as RESULT_OK with a file URI pointing at the image written
        // above.
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        settle()

        // The picked image's tile, with its delete button, then the add slot, the only one with the word 添加.
        assertEquals(2, add.binding.addImageList.adapter!!.itemCount)
        // Only the picked image's tile shows a delete button, so its isShown confirms the first
        // child is the image.
        assertTrue(add.binding.addImageList.getChildAt(0).findViewById<View>(R.id.iv_del).isShown)
        assertEquals(listOf(false, true), (0..1).map { Screens.findText(add.binding.addImageList.getChildAt(it), "添加") != null })
        add.binding.wishInput.setText("星际远航")
        tap(add.binding.commitButton)
        assertNotNull(add.supportFragmentManager.fragments.filterIsInstance<CommonPromptDialog>().singleOrNull())
    }
}
