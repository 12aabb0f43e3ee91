package com.evnotix.gamecenter

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixvirex.unionvipfusionclientlib.CommunicationManager
import com.obtezo.gamecenter.account.AssociateMemberManager
import com.obtezo.gamecenter.account.ZMGameAccount
import com.obtezo.gamecenter.config.SelectModeConfig
import com.obtezo.gamecenter.module.login.LoginStore
import com.obtezo.gamecenter.network.SenderDataProvider
import com.obtezo.gamecenter.network.request.LoginVerificationCodeReq
import com.obtezo.gamecenter.network.request.SendVerificationCodeReq
import com.obtezo.gamecenter.network.source.Injection
import kotlinx.coroutines.runBlocking
import com.obtezo.gamecenter.utils.AppPreferences
import com.obtezo.gamecenter.utils.SelectModeManager
import marketserver.MarketServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What the screen tests do as a user does: a fresh install in full mode, idling, finding text and tapping it. */
object Screens {

    /** A fresh install that chose full mode, with the market stand-in running and the phone's services bound. */
    @JvmStatic
    fun fullModeInstall(): Application {
        MarketServer.ensureRunning()
        val app = RuntimeEnvironment.getApplication()
        // Preferences, modes and the VIP answer are cached for the process; each test starts with none.
        AppPreferences.instances.clear()
        SelectModeManager.resetMode()
        SelectModeManager.clearTeenMode()
        ZMGameAccount.loginResp = null
        CommunicationManager.supportCache.isSupported = false
        AssociateMemberManager::class.java.getDeclaredField("cachedAssociateVip").apply { isAccessible = true }.set(null, null)
        // This phone has no associate-member service, so sign-in is the app's own login dialog.
        AssociateMemberManager::class.java.getDeclaredField("cachedSupported").apply { isAccessible = true }.set(null, false)
        PhoneEnvironment.prepare(app)
        SelectModeManager.setCurrentMode(SelectModeConfig.FULL_MODE)
        // What the launcher sets up for full mode before any screen opens.
        SenderDataProvider.initFullModeItialize()
        return app
    }

    /** Signs in by SMS code on the market stand-in and keeps the account as the login dialog does on success. */
    @JvmStatic
    fun signIn(phone: String = "13800005678") {
        val resp = runBlocking {
            Injection.provideRepository().sendVerificationCode(SendVerificationCodeReq().apply { this.phone = phone })
            Injection.provideRepository().loginVerificationCode(LoginVerificationCodeReq().apply { this.phone = phone; code = "246810" })
        }
        ZMGameAccount.loginResp = resp
        LoginStore.instance.saveLoginResp(resp)
    }

    /** Runs the main looper for about four seconds of app time while background requests come back. */
    @JvmStatic
    fun settle() {
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @JvmStatic
    fun <T : Activity> open(type: Class<T>, intent: Intent = Intent()): T {
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        settle()
        return activity
    }

    /** The next started activity of the given class, skipping others the app opened by itself meanwhile. */
    @JvmStatic
    fun started(type: Class<out Activity>): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val next = app.nextStartedActivity ?: return null
            if (next.component?.className == type.name) return next
        }
    }

    /** The first shown view under root whose text contains the given text, or null. */
    @JvmStatic
    fun findText(root: View, text: String): TextView? {
        if (!root.isShown) return null
        if (root is TextView && root.text.toString().contains(text)) return root
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) {
                findText(root.getChildAt(i), text)?.let { return it }
            }
        }
        return null
    }

    @JvmStatic
    fun findText(activity: Activity, text: String): TextView? = findText(activity.window.decorView, text)

    /** Taps the view, or the nearest clickable view around it, and lets the app answer. */
    @JvmStatic
    fun tap(view: View) {
        var target = view
        while (!target.isClickable && target.parent is View) target = target.parent as View
        target.performClick()
        settle()
    }
}
