/*
 * Settings screen that binds stored preferences to switches, opens other settings, policy and info
 * screens, and drives account sign-out and logout, self-update checks, teen mode and withdrawal of
 * privacy consent. initView registers the restart-event observer and creates mSelfUpdateManager
 * for a silent update check; checkSelfUpdate and onDestroy then rely on that instance. Sign-out
 * and logout go through confirmation dialogs that call SettingViewModel, whose LiveData results
 * are handled in initData. Turning teen mode off goes through a password dialog whose outcome
 * arrives in the ResultListener callbacks. onResume re-reads every stored value through
 * refreshSettingStates.
 */
package com.obtezo.gamecenter.module.mine.setting

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.callback2.SelfUpdateCallback
import handler.MainHandlerHolder
import manager.NotifyManager
import app.download3.DownloadServiceLauncher
import app.reflect.LiveEventBus as AppEventBus
import app.policy.PolicyLinks
import app.settings.AppSettings
import com.obtezo.gamecenter.account.AssociateMemberManager
import com.obtezo.gamecenter.account.ZMGameAccount
import com.obtezo.gamecenter.base.activity.BaseTitleVBActivity
import com.obtezo.gamecenter.base.extension.debounceClick
import com.obtezo.gamecenter.common.dialog.CommonPromptDialog
import com.obtezo.gamecenter.databinding.ZySettingActivityLayoutBinding
import com.obtezo.gamecenter.module.login.SettingViewModel
import com.obtezo.gamecenter.module.teenmode.TeenModePasswordCheckDialog
import com.obtezo.gamecenter.module.teenmode.TeenModeRebootDialog
import com.obtezo.gamecenter.module.teenmode.TeenModeSettingActivity
import com.obtezo.gamecenter.module.updateself.SelfUpdateManager
import com.obtezo.gamecenter.network.SenderDataProvider
import com.obtezo.gamecenter.network.base.BaseObserver
import com.obtezo.gamecenter.utils.ActivityStackManager
import com.obtezo.gamecenter.utils.AppUtils
import com.obtezo.gamecenter.utils.PreferenceHelper
import com.obtezo.gamecenter.utils.SelectModeManager
import com.obtezo.gamecenter.utils.ext.showToast
import com.evnotix.gamecenter.R

class SettingActivity : BaseTitleVBActivity<ZySettingActivityLayoutBinding>(),
    SelfUpdateCallback, TeenModePasswordCheckDialog.ResultListener {

    /**
     * Set in initSelfUpdate during initView; checkSelfUpdate and onDestroy assume it is already
     * initialized.
     */
    private lateinit var mSelfUpdateManager: SelfUpdateManager

    /**
     * Replaced with a new instance by every showTeenModeReboot call; checkSuccess only creates one
     * when this is null.
     */
    private var teenModeRebootDialog: TeenModeRebootDialog? = null

    /**
     * Created once and kept so that onConfigurationChanged and onDestroy can dismiss it.
     */
    private var teenModePasswordDialog: TeenModePasswordCheckDialog? = null
    /**
     * Tag of the withdraw-consent prompt, used both to avoid showing a second copy and to find a
     * restored copy in onCreate.
     */
    private val dialogTag = "PrivacyConsentDialog"
    private val logTag = "${SettingActivity::class.java.simpleName} : "

    override fun getActivityTitle(): String {
        return getString(R.string.zy_manage_setting)
    }

    override fun initView() {
        super.initView()
        // Any value posted on the "SHOW_RESTART_DIALOG" key shows the teen-mode reboot dialog; the
        // payload itself is ignored.
        AppEventBus.observe(
            this, "SHOW_RESTART_DIALOG", true, restartObserver
        )
        initSelfUpdate()
    }

    /**
     * Property initializers run during construction, so this observer already exists when initView
     * registers it.
     */
    private val restartObserver = Observer<String?> { _ -> this.showTeenModeReboot() }

    private fun initSelfUpdate() {
        // Silent check on entry: ignored mode, no latest-version tip, updateType -1 and source
        // "setting.in". Results reach selfUpdate, which only toggles the update dot.
        mSelfUpdateManager = SelfUpdateManager()
        mSelfUpdateManager.setIgnored(true)
        mSelfUpdateManager.showLatestTip = false
        mSelfUpdateManager.updateType = -1
        mSelfUpdateManager.requestSelfUpdate(this, "setting.in", this)
    }

    /**
     * Instead of adapting in place, the screen dismisses the password dialog, starts a fresh
     * SettingActivity and finishes this one, so the layout is rebuilt from scratch.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        teenModePasswordDialog?.dismiss()
        val intent: Intent = Intent(this, SettingActivity::class.java)
        this.startActivity(intent)
        this.finish()
    }

    override fun initData() {
        // Of the four callbacks, only the second and fourth act. The second shows it.message; the
        // fourth, given non-null data, logs out locally and closes the screen.
        getSettingViewModel().signOutResult.observe(this, BaseObserver.handleResult({

        }, {
            showToast(it.message)
        }, {

        }, {
            if (it == null) return@handleResult
            try {
                ZMGameAccount.logout()
                this.finish()
            } catch (e: Exception) {

            }
        }))
        // Here the second callback also logs out locally and finishes, like the fourth, so both
        // paths end with ZMGameAccount.logout and finish.
        getSettingViewModel().logoutResult.observe(this, BaseObserver.handleResult({

        }, {

            ZMGameAccount.logout()
            this.finish()
        }, {

        }, {
            try {
                ZMGameAccount.logout()
                this.finish()
            } catch (e: Exception) {

            }
        }))

    }

    override fun initListener() {
        super.initListener()
        binding.zySettingInstallItem.zySettingFlowInstallContainer.debounceClick(listener = {
            val intent: Intent = Intent(this, MobileInstallSettingActivity::class.java)
            this.startActivity(intent)
        })
        // refreshSettingStates assigns isChecked, which fires this listener when the value changes
        // and writes the value just read back to AppSettings.
        binding.notificationItem.switchButton.setOnCheckedChangeListener { _, isChecked ->
            AppSettings.setNotifyEnabled(this, isChecked)
        }
        binding.zySettingOtherItem.recommendSwitch.setOnCheckedChangeListener { _, isChecked ->
            AppSettings.setIntelligentRecommend(this, isChecked)
        }
        binding.zySettingVideoPlayerItem.zySettingVideoPlayerLin.debounceClick(listener = {
            VideoPlayerSettingActivity.start(this)
        })

        // isPressed limits this to user taps, so isChecked assignments from refreshSettingStates,
        // checkCancel and forgetPassword open nothing. Turning on opens setup. Turning off asks
        // for the password, and the answer comes back through checkSuccess, checkCancel or
        // forgetPassword.
        binding.teenModeItem.switchButton.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                if (isChecked) {
                    openTeenModeSettings()
                } else {
                    showTeenModePasswordCheck()
                }
            }
        }

        binding.zySettingZyPrivacyItem.zyUserAgreement.debounceClick(listener = {
            PolicyLinks.openUserAgreement(this)
        })
        binding.zySettingZyPrivacyItem.zyPrivacyPolicy.debounceClick(listener = {
            PolicyLinks.openPrivacyStatement(this)
        })
        binding.zySettingZyPrivacyItem.zyAppPermissionDesc.debounceClick(listener = {
            PolicyLinks.openAppPermission(this)
        })
        binding.zySettingZyPrivacyItem.zyPrivacyAuthorityManagement.debounceClick(listener = {
            AppUtils.openAppSettings(this, this.packageName)
        })
        binding.zySettingZyPrivacyItem.zyPersonalInfoList.debounceClick(listener = {
            PolicyLinks.openPersonalInfoList(this)
        })
        binding.zySettingZyPrivacyItem.zyThirdShareInfoList.debounceClick(listener = {
            PolicyLinks.openThirdPartySharing(this)
        })
        binding.zySettingZyPrivacyItem.zyQualification.debounceClick(listener = {
            PolicyLinks.openQualificationProof(this)
        })
        binding.zySettingZyPrivacyItem.zyWithdrawPrivacyConsent.debounceClick(listener = {
            showWithdrawPrivacyDialog()
        })

        binding.zySettingOtherItem.zySettingCheckSelfUpdate.debounceClick(listener = {
            checkSelfUpdate()
        })

        binding.zySettingOtherItem.zySettingAbout.debounceClick(listener = {
            AboutActivity.start(this)
        })

        binding.zySettingOtherItem.zySettingContactUs.debounceClick(listener = {
            ContactUsActivity.start(this)
        })
        binding.zySettingOtherItem.zyApplicationModel.debounceClick(listener = {
            AppModeSettingActivity.start(this)
        })

        // Recomputed in onResume and refreshSettingStates, so logging in elsewhere shows the
        // button on return.
        binding.tvSignOut.isVisible = ZMGameAccount.isLoggedIn()
        binding.tvSignOut.debounceClick(listener = {
            if (AssociateMemberManager.isSupported()) {
                AssociateMemberManager.clear()
            } else {
                showSignOutDialog()
            }
        })
        // Unlike tvSignOut, this visibility is set only here and not refreshed on resume.
        if (AssociateMemberManager.isSupported()) {
            binding.tvLogout.isVisible = false
        } else {
            binding.tvLogout.isVisible = ZMGameAccount.isLoggedIn()
        }
        binding.tvLogout.debounceClick(listener = {
            showLogoutDialog()
        })

        // The listener is attached before isChecked is assigned below, so that assignment (true
        // when the key is absent) may store the value right away.
        binding.zySettingOtherItem.wifiAutoUpdateItem.switchButton.setOnCheckedChangeListener { _, isChecked ->
            PreferenceHelper.getSelfUpdatingPrefs()
                .putBoolean("selfUpdateWifiAuto", isChecked)
        }
        val autoBackgroundDownloadOpen: Boolean = PreferenceHelper.getSelfUpdatingPrefs()
            .getBoolean("selfUpdateWifiAuto", true)
        binding.zySettingOtherItem.wifiAutoUpdateItem.switchButton.isChecked = autoBackgroundDownloadOpen
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only after recreation: a restored dialog needs this instance's promptListener, so it is
        // reattached through the shared tag.
        if (savedInstanceState != null) {
            val fragment = supportFragmentManager.findFragmentByTag(dialogTag)
            if (fragment is CommonPromptDialog) {
                fragment.withListener(promptListener)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the manager created in initSelfUpdate.
        mSelfUpdateManager.release()
        teenModePasswordDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        refreshSettingStates()
        binding.tvSignOut.isVisible = ZMGameAccount.isLoggedIn()
    }

    @SuppressLint("StringFormatInvalid")
    private fun showWithdrawPrivacyDialog() {
        try {
            // The tag lookup keeps repeated taps from stacking several copies of the prompt.
            if (supportFragmentManager.findFragmentByTag(dialogTag) == null) {
                CommonPromptDialog.Builder()
                    .setTitle(getString(R.string.zy_withdrawing_privacy_consent))
                    .setContent(
                        getString(
                            R.string.zy_withdrawing_privacy_consent_content,
                            getString(com.qq.e.R.string.app_name)
                        )
                    )
                    .setLeftBtnText(getString(R.string.zy_withdrawing_and_exit))
                    .setRightBtnText(getString(R.string.zy_keep_using))
                    .setListener(promptListener)
                    .build()
                    .showByTag(this, dialogTag)

            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Left button withdraws consent and exits. It clears terminal info, cancels notifications,
     * resets mode and teen mode, stops download tasks, then finishes every activity in the stack.
     * The right button keeps the default behaviour.
     */
    private val promptListener = object : CommonPromptDialog.ButtonCallback {
        override fun onLeftClick() {
            super.onLeftClick()
            SenderDataProvider.removeTerminalInfoPref(true)
            NotifyManager.getInstance().cancelAll()
            SelectModeManager.resetMode()
            SelectModeManager.clearTeenMode()
            DownloadServiceLauncher.stopTasks(this@SettingActivity)
            ActivityStackManager.getInstance().finishAll()
        }
    }

    private fun showLogoutDialog() {
        // Looks for a fragment tagged with this class's simple name, the same lookup
        // showSignOutDialog makes.
        if (supportFragmentManager.findFragmentByTag(SettingActivity::class.java.simpleName) == null) {
            CommonPromptDialog.Builder()
                .setTitle(getString(R.string.setting_logout))
                .setContent(getString(R.string.setting_logout_content))
                .setLeftBtnText(getString(R.string.zy_cancel))
                .setRightBtnText(getString(R.string.zy_sure))
                .setListener(object : CommonPromptDialog.ButtonCallback {
                    override fun onRightClick() {
                        super.onRightClick()
                        // Sends the current token; the outcome is delivered through logoutResult,
                        // observed in initData.
                        getSettingViewModel().logout(ZMGameAccount.token)
                    }

                    override fun onLeftClick() {
                        super.onLeftClick()
                    }
                })
                .build()
                .showByTag(this)
        }
    }

    private fun showTeenModeReboot() {
        // Passes true, while checkSuccess passes false. Showing is posted 300 ms later on the main
        // handler.
        val dialog = TeenModeRebootDialog.newInstance(true)
        teenModeRebootDialog = dialog
        if (dialog != null) {
            MainHandlerHolder.getHandler().postDelayed({
                dialog.showByTag(this@SettingActivity)
            }, 300)
        }
    }

    private fun showSignOutDialog() {
        if (supportFragmentManager.findFragmentByTag(SettingActivity::class.java.simpleName) == null) {
            CommonPromptDialog.Builder()
                .setContent(getString(R.string.setting_sign_out))
                .setLeftBtnText(getString(R.string.zy_cancel))
                .setRightBtnText(getString(R.string.zy_sure))
                .setListener(object : CommonPromptDialog.ButtonCallback {
                    override fun onRightClick() {
                        super.onRightClick()
                        // The outcome is delivered through signOutResult, observed in initData.
                        getSettingViewModel().signOut()
                    }

                    override fun onLeftClick() {
                        super.onLeftClick()
                    }
                })
                .build()
                .showByTag(this)
        }
    }

    fun checkSelfUpdate() {

        // User-initiated check: shows the latest-version tip, uses updateType 0 and source
        // "setting.user", unlike the silent check from initSelfUpdate.
        mSelfUpdateManager.showLatestTip = true
        mSelfUpdateManager.updateType = 0
        logTag + ("click checkSelfUpdate")
        mSelfUpdateManager.requestSelfUpdate(this, "setting.user", this)
    }

    private fun openTeenModeSettings() {
        startActivity(Intent(this, TeenModeSettingActivity::class.java))
    }

    private fun showTeenModePasswordCheck() {
        // Shows nothing on an activity that is already finishing.
        if (isFinishing) {
            return
        }
        // A single dialog instance is reused; the result listener is set again before each show.
        if (teenModePasswordDialog == null) {
            teenModePasswordDialog = TeenModePasswordCheckDialog.newInstance(false)
        }
        teenModePasswordDialog?.setResultListener(this)
        teenModePasswordDialog?.showByTag(this)
    }

    private fun refreshSettingStates() {

        val config = AppSettings.getVideoPlayerFlag()
        binding.zySettingVideoPlayerItem.videoPlayerState.text = config.title
        // 0 maps to zy_open, 1 to zy_close, and any other value, for example 2, to
        // zy_bind_phone_tip_title.
        val type = AppSettings.flowInstallConfig.value
        val paText =
            when (type) {
                0 -> resources.getString(R.string.zy_open)

                1 -> resources.getString(R.string.zy_close)

                else -> resources.getString(R.string.zy_bind_phone_tip_title)
            }
        binding.zySettingInstallItem.flowInstallState.text =paText

        // The recommend and notification listeners fire only when these values change. The
        // teen-mode listener ignores this assignment because the button is not pressed.
        binding.zySettingOtherItem.recommendSwitch.isChecked = AppSettings.intelligentRecommend
        binding.notificationItem.switchButton.isChecked = AppSettings.notifyEnabled
        binding.teenModeItem.switchButton.isChecked = SelectModeManager.hasTeenModeSet()
        binding.tvSignOut.isVisible = ZMGameAccount.isLoggedIn()
    }

    override fun selfUpdate(type: Int) {
        // Types 1 and 2 show the dot; any other value, for example -1 or 0, hides it with
        // INVISIBLE, which keeps its layout space.
        if (type == 1 || type == 2) {
            binding.zySettingOtherItem.updateDot.visibility = View.VISIBLE
        } else {
            binding.zySettingOtherItem.updateDot.visibility = View.INVISIBLE
        }
    }

    override fun checkFail(message: String) {

    }

    /**
     * Called once the password has been verified: shows the reboot dialog after 300 ms. The switch
     * is left as the user set it.
     */
    override fun checkSuccess() {
        if (isFinishing) {
            return
        }
        if (teenModeRebootDialog == null) {
            teenModeRebootDialog = TeenModeRebootDialog.newInstance(false)
        }
        MainHandlerHolder.getHandler().postDelayed({
            teenModeRebootDialog?.showByTag(this@SettingActivity)
        }, 300)
    }

    /**
     * Cancelling restores the switch to the real teen-mode state, so a switch tapped off goes back
     * on while teen mode stays set.
     */
    override fun checkCancel() {
        binding.teenModeItem.switchButton.isChecked = SelectModeManager.hasTeenModeSet()
    }

    /**
     * Re-syncs the switch the same way as checkCancel.
     */
    override fun forgetPassword() {

        binding.teenModeItem.switchButton.isChecked = SelectModeManager.hasTeenModeSet()

    }

    /**
     * ViewModelProvider scoped to this activity returns the same instance on every call, so the
     * observers in initData and the calls from the dialogs share one set of LiveData.
     */
    private fun getSettingViewModel(): SettingViewModel {
        return ViewModelProvider(this).get(SettingViewModel::class.java)
    }

}
