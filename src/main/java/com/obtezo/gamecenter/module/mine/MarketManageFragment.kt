/*
 * Builds the account screen: a collapsing header with the user's name or phone and avatar, an
 * app-update row with a count badge and up to three app icons, and shortcut rows that open other
 * screens. Login, logout, update and associate-account events, plus each resume, lead into
 * refreshUser or showUpdateCount. The header animation works in two steps: recordViewPositions
 * stores start and end screen positions after layout, and applyOffset moves between them by the
 * app bar's collapse fraction. Each time the title text changes, recordViewPositions is posted
 * again so the positions match the new text width.
 */
package com.obtezo.gamecenter.module.mine

import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.ixvirex.unionvipfusionclientlib.data.MealExpire
import com.google.android.material.appbar.AppBarLayout
import com.obtezo.gamecenter.account.AssociateMemberManager
import com.obtezo.gamecenter.account.MealExpireListener
import com.obtezo.gamecenter.account.ZMGameAccount
import com.obtezo.gamecenter.app.MarketApplication
import com.obtezo.gamecenter.base.extension.debounceClick
import com.obtezo.gamecenter.base.fragment.BaseVBFragment
import com.obtezo.gamecenter.databinding.ZyMineLayoutBinding
import com.obtezo.gamecenter.module.appupdate.AppUpdateModule
import com.obtezo.gamecenter.module.appupdate.activity.MarketUpdateActivity
import com.obtezo.gamecenter.module.mine.download.DownloadQueueManager
import com.obtezo.gamecenter.module.mine.download.MarketActivity
import com.obtezo.gamecenter.module.mine.reserve.MyReserveActivity
import com.obtezo.gamecenter.module.mine.setting.FeedbackManager
import com.obtezo.gamecenter.module.mine.setting.SettingActivity
import com.obtezo.gamecenter.module.mine.uninstall.AppUninstallActivity
import com.obtezo.gamecenter.module.mine.wishlist.WishListActivity
import com.obtezo.gamecenter.network.response.LoginResp
import com.obtezo.gamecenter.utils.AppUtils
import com.obtezo.gamecenter.utils.ModuleItemBuilder
import com.obtezo.gamecenter.utils.SelectModeManager
import com.obtezo.gamecenter.utils.StatusBarUtils as StatusBarUtils2
import com.evnotix.gamecenter.R
import app.image.ImageLoader
import app.reflect.LiveEventBus as AppEventBus
import app.update2.UpdateAppInfo
import config.AppConfig
import login.LoginCallback

class MarketManageFragment : BaseVBFragment<ZyMineLayoutBinding>() {

    val logTag = "MarketManageFragment: "
    /**
     * Title text size in pixels while the header is expanded, read in initView before any scaling.
     * applyOffset scales from this value.
     */
    private var titleTextSize = 0.0f
    /**
     * Each position array holds a screen x at index 0 and a y at index 1.
     */
    private val avatarStartPos = FloatArray(2)
    private val avatarEndPos = FloatArray(2)
    private val titleEndPos = FloatArray(2)
    private val titleStartPos = FloatArray(2)
    /**
     * Both avatar sizes stay 0 until the post in initView measures them after layout.
     */
    var expandedAvatarSize = 0.0f
    var collapsedAvatarSize = 0.0f
    private lateinit var offsetListener: AppBarStateChangeListener
    lateinit var downloadManager: DownloadQueueManager
    private val handler = Handler((Looper.getMainLooper()))

    /**
     * Returns a new fragment whose arguments bundle is empty.
     */
    companion object Factory {
        fun create() = MarketManageFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * Ignores the event payload and reads the current login response from ZMGameAccount.
     */
    private val logoutObserver = Observer<String> {
        refreshUser(ZMGameAccount.loginResp)
    }

    /**
     * Unlike the logout observer, this one uses the response carried by the event.
     */
    private val loginObserver = Observer<LoginResp?> {
        refreshUser(it)
    }

    private val updateObserver = Observer<List<UpdateAppInfo>> {
        showUpdateCount(it)
    }

    private val associateObserver = Observer<String> {
        refreshUser(ZMGameAccount.loginResp)
    }
    /**
     * The associate-account observer is registered only when associate membership is supported. A
     * meal-expire notice only refreshes the title icon.
     */
    private fun observeEvents() {
        AppEventBus.observe(this, "LOGIN_SUCCESS", true, loginObserver)
        AppEventBus.observe(this, "LOGOUT_SUCCESS", false, logoutObserver)
        AppEventBus.observe(this, "APP_UPDATE_CHANGE", true, updateObserver)
        if(AssociateMemberManager.isSupported()) {
            AppEventBus.observe(this, "ASSOCIATE_ACCOUNT_CHANGE", true, associateObserver)
        }
        AssociateMemberManager.observeMealExpire(context, this, object : MealExpireListener {
            override fun onMealExpire(expire: MealExpire?) {
                refreshAssociateIcon()
            }
        })
    }

    /**
     * When associate membership is not supported, all compound drawables are cleared. When it is
     * supported, the end drawable is the VIP icon for an associate VIP and null otherwise, which
     * removes a previous icon.
     */
    private fun refreshAssociateIcon() {
        if(!AssociateMemberManager.isSupported()) {
            binding.textViewTitle.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )
            return
        }
        var icon: Drawable? = null
        if(AssociateMemberManager.checkAssociateVip()) {
            icon = ResourcesCompat.getDrawable(
                resources,
                R.drawable.icon_associate_vip,
                null
            )
        }
        binding.textViewTitle.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            icon,
            null
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any callbacks still queued on the main-thread handler so none run after the
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    override fun initParam() {
        super.initParam()
        observeEvents()

        downloadManager = DownloadQueueManager()

        ModuleItemBuilder.getPageId2(4, null)
        ModuleItemBuilder.getPageInfo(4, null)?.pageName
    }

    override fun initView() {
        super.initView()

        // Adds the status bar height to the existing top padding so the content starts below the
        // status bar.
        binding.rootView.setPadding(
            binding.rootView.paddingLeft,
            binding.rootView.paddingTop + StatusBarUtils2.getStatusBarHeight(MarketApplication.getRootContext()),
            binding.rootView.paddingRight,
            binding.rootView.paddingBottom
        )

        binding.textViewTitle.debounceClick {
            openMemberCenter()
        }
        binding.zyManageUserAvatar.debounceClick {
            openMemberCenter()
        }

        binding.zyMineBody.zyMineM1Relative.debounceClick {
            openUpdate()
        }

        binding.zyMineBody.zyMineService.mineRlDownloadManage.debounceClick {
            openDownload()
        }

        binding.zyMineBody.zyMineService.mineRlReserve.debounceClick {
            openReserve()
        }
        binding.zyMineBody.zyMineService.mineRlWishList.debounceClick {
            binding.zyMineBody.zyMineService.redDot.isVisible = false
            openWishList()
        }
        // Consumes the new-item count: it resets the count to zero and shows the red dot, which
        // stays until the wish list row is tapped.
        if (AppConfig.wishListNewCount > 0) {
            AppConfig.wishListNewCount = 0
            binding.zyMineBody.zyMineService.redDot.isVisible = true
        }
        binding.zyMineBody.zyMineService.mineRlUninstall.debounceClick {
            openUninstall()
        }
        binding.zyMineBody.rlSetting.debounceClick {
            openSettings()
        }
        binding.zyMineBody.rlFeedback.debounceClick {
            sendFeedback()
        }
        // Must be read before the listener can shrink the title, otherwise the expanded size would
        // be wrong.
        titleTextSize = binding.textViewTitle.textSize
        addOffsetListener()
        // Posting waits for layout, so measured sizes are real. The avatar's width gives the
        // expanded size and the space's height gives the collapsed size.
        binding.textViewTitle.post {
            expandedAvatarSize = binding.zyManageUserAvatar.measuredWidth.toFloat()
            collapsedAvatarSize = binding.space.measuredHeight.toFloat()
            recordViewPositions(true)
        }

        // In teen mode the reserve row is hidden.
        if (SelectModeManager.hasTeenModeSet()) {
            binding.zyMineBody.zyMineService.mineRlReserve.isGone = true
        }
    }

    /**
     * With associate membership, every tap starts the associate login. Without it, a logged-out
     * user gets the login dialog and a tap while logged in does nothing.
     */
    private fun openMemberCenter() {
        val activity = activity ?: return
        if(AssociateMemberManager.isSupported()) {
            AssociateMemberManager.login(activity)
        } else if (!ZMGameAccount.isLoggedIn()) {
            ZMGameAccount.showLoginDialog(activity, EmptyLoginCallback())
        }
    }


    /**
     * Refreshes the header on every resume and asks the update module to recompute the update
     * count.
     */
    override fun onResume() {
        super.onResume()
        refreshUser(ZMGameAccount.loginResp)
        AppUpdateModule.peekInstance().asyncComputeUpdateAppNumAndBroadcast()
    }

    private fun openUninstall() {
        launchActivity(AppUninstallActivity::class.java)
    }

    private fun openDownload() {
        launchActivity(MarketActivity::class.java)
    }

    private fun sendFeedback() {
        FeedbackManager.getInstance().openFeedback()
    }

    /**
     * A logged-out user sees the login dialog. ReserveLoginCallback opens the reserve screen after
     * a successful login.
     */
    private fun openReserve() {
        val activity = activity ?: return
        if (!ZMGameAccount.isLoggedIn()) {
            ZMGameAccount.showLoginDialog(activity, ReserveLoginCallback(activity))
            return
        }
        activity.startActivity(Intent(activity, MyReserveActivity::class.java))
    }

    /**
     * The login callback opens the wish list only when login succeeds.
     */
    private fun openWishList() {
        val activity = activity ?: return
        if (ZMGameAccount.isLoggedIn()) {
            startActivity(Intent(activity, WishListActivity::class.java))
        } else {
            ZMGameAccount.showLoginDialog(activity, object : LoginCallback {
                override fun success() {
                    startActivity(Intent(activity, WishListActivity::class.java))
                }
            })
        }
    }

    private fun openSettings() {
        launchActivity(SettingActivity::class.java)
    }

    private fun openUpdate() {
        launchActivity(MarketUpdateActivity::class.java)
    }

    /**
     * Badge example: 7 updates show "7" on the round background, 42 show "42" on the rectangle,
     * and 150 show "99+" on the rectangle. The title is limited to 164dp while the badge shows and
     * 250dp otherwise. All three icons are hidden first, then the first three apps each show one
     * icon. Any exception is swallowed, leaving the row partly updated.
     */
    private fun showUpdateCount(updateApps : List<UpdateAppInfo>?) {
        try {
            val updateCount : Int = updateApps?.size ?: 0
            if (updateCount > 0) {
                binding.zyMineBody.updateBadge.text = if (updateCount > 99) "99+" else "${updateCount}"
                binding.zyMineBody.updateBadge.setBackgroundResource(if(updateCount > 9) R.drawable.zy_me_update_num_rectangle_red else R.drawable.zy_me_update_num_red)
                binding.zyMineBody.updateBadge.visibility = View.VISIBLE
                binding.zyMineBody.updateTitle.maxWidth = AppUtils.dpToPx(context, 164F)
            } else {
                binding.zyMineBody.updateBadge.visibility = View.GONE
                binding.zyMineBody.updateTitle.maxWidth = AppUtils.dpToPx(context, 250F)
            }

            binding.zyMineBody.updateIcon2.visibility = View.GONE
            binding.zyMineBody.updateIcon1.visibility = View.GONE
            binding.zyMineBody.updateIcon0.visibility = View.GONE
            if(updateApps == null || updateApps.isEmpty()) {
                return
            }

            for (i in updateApps.indices) {
                when (i) {
                    0 -> {
                        activity?.let {
                            ImageLoader.getInstance().loadImage(it, binding.zyMineBody.updateIcon0, updateApps[i].imgUrl, 0, 0,
                                6, R.drawable.shape_placeholder_app_small_icon)
                        }
                        binding.zyMineBody.updateIcon0.visibility = View.VISIBLE
                    }
                    1 -> {
                        activity?.let {
                            ImageLoader.getInstance().loadImage(it, binding.zyMineBody.updateIcon1, updateApps[i].imgUrl, 0, 0,
                                6, R.drawable.shape_placeholder_app_small_icon)
                        }
                        binding.zyMineBody.updateIcon1.visibility = View.VISIBLE
                    }
                    2 -> {
                        activity?.let {
                            ImageLoader.getInstance().loadImage(it, binding.zyMineBody.updateIcon2, updateApps[i].imgUrl, 0, 0,
                                6, R.drawable.shape_placeholder_app_small_icon)
                        }
                        binding.zyMineBody.updateIcon2.visibility = View.VISIBLE
                    }

                    else -> break
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Refreshes the title icon, then the name and avatar, then resets the download queue manager.
     */
    private fun refreshUser(loginResp: LoginResp?) {
        refreshAssociateIcon()
        updateUserInfo(loginResp)
        downloadManager.reset()
    }

    // Captures the screen positions the avatar and title animate between while the app bar collapses.
    private fun recordViewPositions(refresh: Boolean) {
        // Reads the collapse fraction from the listener, so positions can be recorded while the
        // header is partly collapsed.
        val percentage = offsetListener.currentOffset

        val rawSize = expandedAvatarSize
        val diffSize = rawSize - collapsedAvatarSize
        // Example: expanded 200px, collapsed 80px and fraction 0.5 give a difference of 120 and a
        // current size of 140.
        val currentSize = rawSize - diffSize * percentage

        val pos = IntArray(2)
        binding.zyManageUserAvatar.getLocationOnScreen(pos)
        // Subtracts the current translation and the shrink (half of it on x, all of it on y) so
        // the start point refers to the untranslated avatar. Example: screen x 300, translationX
        // -20 and shrink 60 give 300 + 20 - 30 = 290.
        avatarStartPos[0] = pos[0] - binding.zyManageUserAvatar.translationX - (rawSize - currentSize) / 2.0f
        avatarStartPos[1] = pos[1] - binding.zyManageUserAvatar.translationY - (rawSize - currentSize)

        val pos2 = IntArray(2)
        binding.space.getLocationOnScreen(pos2)
        avatarEndPos[0] = pos2[0].toFloat()
        avatarEndPos[1] = pos2[1].toFloat()

        val posTitle = IntArray(2)
        binding.toolbarTitle.getLocationOnScreen(posTitle)
        titleEndPos[0] = posTitle[0].toFloat()
        titleEndPos[1] = posTitle[1].toFloat()

        // tmpSize1 is the title width at its current, possibly shrunk, size, and titleWidth1 is
        // its width at the expanded size. Half their difference corrects the start x, but only
        // when the toolbar title is wider than the current text.
        val tmpPaint1 = Paint(binding.textViewTitle.paint)
        val tmpSize1 = tmpPaint1.measureText(binding.textViewTitle.text.toString())
        tmpPaint1.textSize = titleTextSize
        val titleWidth1 = tmpPaint1.measureText(binding.textViewTitle.text.toString())
        val deltaX1 = if (binding.toolbarTitle.width > tmpSize1) (titleWidth1 - tmpSize1) / 2.0f else 0.0f

        val posTitle1 = IntArray(2)
        binding.textViewTitle.getLocationOnScreen(posTitle1)
        titleStartPos[0] = posTitle1[0] - binding.textViewTitle.translationX - deltaX1
        titleStartPos[1] = posTitle1[1] - binding.textViewTitle.translationY

        // When asked to refresh, the current fraction is applied again so the header matches the
        // new positions.
        if (refresh) {
            activity?.runOnUiThread {
                applyOffset(percentage)
            }
        }
    }

    private fun addOffsetListener() {
        // Only progress matters: each progress callback passes the fraction to applyOffset, and
        // state changes are ignored.
        offsetListener = object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateChangeListener.State) {
            }

            override fun onStateProgress(state: AppBarStateChangeListener.State, percent: Float) {
                applyOffset(percent)
            }
        }
        binding.appBar.addOnOffsetChangedListener(offsetListener)
    }

    // Scales and moves the avatar and title toward their collapsed positions by the given fraction.
    private fun applyOffset(percentage: Float) {
        val rawSize = expandedAvatarSize
        val diffSize = rawSize - collapsedAvatarSize
        // At fraction 0 the size stays expanded and there is no translation. At 1 the size is the
        // collapsed size.
        val currentSize = rawSize - diffSize * percentage

        // Example at fraction 1 with sizes 200 and 80: dx = endX - startX - 60 and dy = endY -
        // startY - 120. The shrink is taken off half on x and fully on y.
        val currentDx = (avatarEndPos[0] - avatarStartPos[0] - (rawSize - currentSize) / 2.0f) * percentage
        val currentDy = ((avatarEndPos[1] - avatarStartPos[1]) - (rawSize - currentSize)) * percentage

        // If the view has no layout params, new ones are created. Width and height are then set to
        // the rounded current size.
        var lp = binding.zyManageUserAvatar.layoutParams
        if (lp == null) {
            lp = ViewGroup.LayoutParams(currentSize.toInt(), currentSize.toInt())
        }
        lp.width = Math.round(currentSize)
        lp.height = Math.round(currentSize)
        binding.zyManageUserAvatar.layoutParams = lp
        binding.zyManageUserAvatar.translationX = currentDx
        binding.zyManageUserAvatar.translationY = currentDy

        // The size moves linearly from the expanded size to the toolbar title's size. Example:
        // 60px to 36px at fraction 0.25 gives 60 - 24 × 0.25 = 54px.
        val currentTitleSize = titleTextSize - (titleTextSize - binding.toolbarTitle.textSize) * percentage
        val tmpPaint = Paint(binding.textViewTitle.paint)
        tmpPaint.textSize = currentTitleSize
        val tmpSize = tmpPaint.measureText(binding.textViewTitle.text.toString())
        tmpPaint.textSize = titleTextSize
        val titleWidth = tmpPaint.measureText(binding.textViewTitle.text.toString())
        // deltaX is half the width lost by shrinking the text, so the text moves as if centred. It
        // is 0 when the toolbar title is no wider than the shrunk text.
        val deltaX = if (binding.toolbarTitle.width > tmpSize) (titleWidth - tmpSize) / 2.0f else 0.0f

        val currentTitleDx = (titleEndPos[0] - titleStartPos[0] - deltaX) * percentage
        val currentTitleDy = (titleEndPos[1] - titleStartPos[1]) * percentage

        // Pixel units are needed because both sizes come from textSize, which is in pixels.
        binding.textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTitleSize)
        binding.textViewTitle.translationX = currentTitleDx
        binding.textViewTitle.translationY = currentTitleDy
    }

    /**
     * A supported associate member who is logged in gets the display name (empty if null) and the
     * associate avatar. A supported member who is logged out falls through to the login prompt.
     * Without associate support, a response that has userInfo shows the phone and the avatar. If
     * phone is null, only the avatar changes.
     */
    private fun updateUserInfo(loginResp: LoginResp?) {
       if(AssociateMemberManager.isSupported()) {
           if(AssociateMemberManager.isLoggedIn()) {
               binding.textViewTitle.text = AssociateMemberManager.getDisplayName() ?: ""
               binding.textViewTitle.post {
                   recordViewPositions(true)
               }
               activity?.let {
                   ImageLoader.getInstance().loadCenterCrop(
                       it, binding.zyManageUserAvatar,
                       AssociateMemberManager.getHeadPictureUrl(), 0, 0,
                       R.drawable.zy_usercenter_unlogin_logo
                   )
               }
               return
           }
       } else {
           if (loginResp != null && loginResp.data != null && loginResp.data!!.userInfo != null) {
               loginResp.data?.userInfo?.let { userInfo ->
                   userInfo.phone?.let {
                       val phone = StringBuilder(it)
                       // Only 11-character numbers are masked: characters 3 to 7 are replaced, so
                       // "12345678901" becomes "123*****901". Other lengths are shown unchanged.
                       if (it.length == 11) {
                           phone.replace(3, 8, "*****")
                       }
                       binding.textViewTitle.text = phone.toString()
                       binding.textViewTitle.post {
                           recordViewPositions(true)
                       }
                   }
                   activity?.let {
                       ImageLoader.getInstance().loadCenterCrop(
                           it, binding.zyManageUserAvatar,
                           userInfo.avatar, 0, 0,
                           R.drawable.zy_usercenter_unlogin_logo
                       )
                   }
               }
               return
           }
       }

        // Fallback state: the logged-out logo and the login prompt, with positions recorded again
        // for the new text width.
        binding.zyManageUserAvatar.setImageResource(R.drawable.zy_usercenter_unlogin_logo)
        binding.textViewTitle.setText(R.string.login_account)
        binding.textViewTitle.post {
            recordViewPositions(true)
        }
    }

    /**
     * Does nothing without an attached activity. Starts the target with NEW_TASK and CLEAR_TOP,
     * and swallows any Throwable from the launch.
     */
    private fun launchActivity(target : Class<*>) {
        val context = activity ?: return
        try {
            val intent = Intent(context, target)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
        } catch (e: Throwable) {
        }
    }
    /**
     * Login callback that does nothing on success.
     */
    class EmptyLoginCallback  : LoginCallback {
        override fun success() { }
    }

    /**
     * Keeps the activity that showed the login dialog and opens the reserve screen from it after
     * login succeeds.
     */
    class ReserveLoginCallback(private val activity: FragmentActivity) : LoginCallback {
        override fun success() {
            activity.startActivity(Intent(activity, MyReserveActivity::class.java))
        }
    }

}
