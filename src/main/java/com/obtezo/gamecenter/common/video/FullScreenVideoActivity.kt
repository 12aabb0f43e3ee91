/*
 * Plays one video full screen, placed on the middle page of a three-page vertical `ViewPager`
 * whose outer pages are transparent. Swiping toward either outer page fades the black background,
 * and the activity finishes once the swipe passes halfway. `initView` reads the video URL, period
 * count, serialized app info and scene list from the intent, then builds the pager. When app info
 * is present, an app bar shows its icon, name, description and download button. Every download
 * callback refreshes that button, and tapping the bar reports the click and opens the app detail.
 * A `LiveEventBus` event pauses the video and asks whether to continue.
 */
package com.obtezo.gamecenter.common.video

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.RemoteException
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.obtezo.gamecenter.base.activity.BaseDownloadVBActivity
import com.obtezo.gamecenter.base.activity.BaseTitleVBActivity
import com.obtezo.gamecenter.common.dialog.CommonPromptDialog
import com.obtezo.gamecenter.common.download.service.DownloadInfoBean
import com.obtezo.gamecenter.databinding.ActivityFullscreenVideoBinding
import com.obtezo.gamecenter.network.data.AppInfoBto
import com.obtezo.gamecenter.network.request.SceneInfo
import com.obtezo.gamecenter.report.SourceReportManage
import com.obtezo.gamecenter.utils.AppOperatorUtils
import com.obtezo.gamecenter.utils.AppUtils
import com.evnotix.gamecenter.R
import app.download.DownloadActionListener
import app.download3.DownloadTask
import app.image.ImageLoader
import app.reflect.LiveEventBus
import statusbar.StatusBarHelper
import java.lang.ref.WeakReference

class FullScreenVideoActivity : BaseDownloadVBActivity<ActivityFullscreenVideoBinding>(),
    DownloadActionListener {

    /**
     * `getStringExtra` replaces this initial value and may leave it null.
     */
    private var videoUrl: String? = ""
    private var videoFragment: FullScreenVideoFragment? = null
    private var appInfo: AppInfoBto? = null
    /**
     * Stays 0 unless the intent carries `KEY_PERIOD`, which only `startWithPeriod` sets.
     */
    private var periodCount: Long = 0
    /**
     * Filled once in `initView`; the download click, the click report and the detail launch all
     * receive this same list.
     */
    private val sceneInfos = ArrayList<SceneInfo>()

    /**
     * A `RemoteException` from the download service is reported as a failed pause (false).
     */
    override fun downloadPause(pkgName: String, appId: Long): Boolean {
        return try {
            pauseDownloadApk(pkgName, appId)
        } catch (e: RemoteException) {
            false
        }
    }

    override fun getTopBarStyle(): BaseTitleVBActivity.TitleStyle {
        return BaseTitleVBActivity.TitleStyle.TITLE_STYLE_NONE
    }

    /**
     * `overridePendingTransition(0, 0)` after `super.finish()` removes the exit animation, so a
     * swipe-to-close ends without an extra transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }
    /**
     * `showApp` and the intent values are handed to the video fragment. The same instance is
     * returned for page 1, while pages 0 and 2 each get a new `TransparentFragment`.
     */
    private fun initViewPager(showApp: Boolean) {
        videoFragment = FullScreenVideoFragment.newInstance(videoUrl, periodCount, showApp)
        binding.fullScreenVideoVerticalViewpager.adapter =
            object : FragmentPagerAdapter(supportFragmentManager) {
                override fun getCount(): Int {
                    // Three pages give the video a page on each side, so it can be swiped away
                    // upward or downward.
                    return 3
                }

                override fun getItem(position: Int): Fragment {
                    return if (position == 1) {
                        videoFragment!!
                    } else {
                        TransparentFragment()
                    }
                }
            }
        // Starts on the video page so both outer pages can be reached.
        binding.fullScreenVideoVerticalViewpager.currentItem = 1
        binding.fullScreenVideoVerticalViewpager.setOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            // `offset` is 1 at rest on page 1 and falls to 0 at half a page. For example, position
            // 1 with `positionOffset` 0.25 gives 2 × 0.75 − 1 = 0.5, which is alpha 127. Position
            // 0 with `positionOffset` 0.5 gives 0, so `finish` is called.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                var offset = 2 * // 让透明度变化范围在0到1之间
                        if (position >= 1) 1 - positionOffset else positionOffset
                offset -= 1
                if (offset > 0) {
                    binding.rootLayout.setBackgroundColor(
                        Color.argb((255 * offset).toInt(), 0, 0, 0)
                    )
                } else {
                    finish()
                }
            }

            // Landing on either transparent page also closes the activity, in case the scroll
            // settles without reaching the finish branch above.
            override fun onPageSelected(position: Int) {
                if (position != 1) {
                    finish()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * The brief description is parsed as HTML and set only when it is non-empty; otherwise the
     * layout's default text remains. `refreshDownloadButton` does nothing when `appInfo` is null.
     */
    override fun initData() {
        appInfo?.let { appInfo ->
            ImageLoader.getInstance().loadImage(
                this@FullScreenVideoActivity,
                binding.ivAppIcon,
                appInfo.imgUrl,
                0,
                0,
                12,
                R.drawable.shape_placeholder_app_icon
            )
            binding.tvAppName.text = appInfo.name
            val briefDesc: String? = appInfo.briefDesc
            if (!TextUtils.isEmpty(briefDesc)) {
                binding.tvAppDesc.text =
                    if (TextUtils.isEmpty(briefDesc)) "" else Html.fromHtml(briefDesc)
            }
        }
        refreshDownloadButton()
    }

    override fun initIntent(): Boolean {
        return super.initIntent()
    }

    /**
     * The click handler receives this activity through a `WeakReference` as its
     * `DownloadActionListener`, so the handler does not hold the activity strongly.
     */
    override fun initListener() {
        appInfo?.let { appInfo ->
            val activity: WeakReference<DownloadActionListener> = WeakReference(this)
            val hot: Int? = appInfo.hot
            val businessType: Int? = appInfo.businessType
            binding.dpbAppBtn.setOnClickListener(
                AppOperatorUtils.CommonAppClick(
                    this,
                    appInfo,
                    activity,
                    hot,
                    businessType,
                    sceneInfos
                )
            )
        }
        binding.ivClose.setOnClickListener {
            finish()
        }
        // The click is reported with the scene list before the detail page opens, and both receive
        // the same `sceneInfos`.
        binding.rlAppLayout.setOnClickListener {
            appInfo?.let { appInfo ->
                SourceReportManage.reportClick(sceneInfos, appInfo)
                val appId: Int = appInfo.refId
                val trackData: String? = appInfo.trackData
                AppUtils.startAppDetail(
                    this@FullScreenVideoActivity,
                    appId,
                    trackData,
                    appInfo.packageName,
                    sceneInfos
                )
            }
        }
    }

    /**
     * Declared nested rather than inner, so it has the no-argument constructor the fragment
     * manager needs to recreate it.
     */
    class TransparentFragment : Fragment() {
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            // `context` can be null, so the activity is used as a fallback.
            val view = View(context ?: activity)
            view.setBackgroundColor(Color.TRANSPARENT)
            return view
        }
    }

    override fun initStatusNavigationBar() {
        StatusBarHelper.setupSystemBars(
            this,
            true,
            true,
            com.alimm.tanx.ui.R.color.black,
            false,
            false,
            com.alimm.tanx.ui.R.color.black,
            false
        )
    }

    override fun isDarkMode(): Boolean = false

    /**
     * The extras must be read before `initViewPager`, because the URL, period count and whether
     * app info exists go into the video fragment. App info is absent when the activity is started
     * through `startWithPeriod` or `startFromUrl`, and then the app bar is hidden.
     */
    override fun initView() {
        super.initView()
        intent.apply {
            videoUrl = getStringExtra(KEY_URL)
            periodCount = getLongExtra(KEY_PERIOD, 0)
            appInfo = getSerializableExtra(KEY_APP_INFO) as AppInfoBto?
            val sceneList = getSerializableExtra(KEY_SCENE) as ArrayList<SceneInfo>?
            if (sceneList != null) {
                sceneInfos.addAll(sceneList)
            }
        }
        initViewPager(appInfo != null)
        binding.rlAppLayout.visibility = if (appInfo == null) View.GONE else View.VISIBLE
        // Pauses by calling the fragment's `onPause` directly. Only the right button resumes
        // through `onResume`; the left button, single click and dismiss just call their defaults,
        // so the video stays paused.
        LiveEventBus.observe(this, "detail_video_pause_tip", false, Observer<Int> {
            videoFragment?.onPause()
            // 弹出提示Dialog
            CommonPromptDialog.Builder()
                .setContent(getString(R.string.zy_video_play_tip))
                .setLeftBtnText(getString(R.string.zy_cancel))
                .setRightBtnText(getString(R.string.zy_play_continue))
                .setListener(object : CommonPromptDialog.ButtonCallback {
                    override fun onLeftClick() {
                        super.onLeftClick()
                    }
                    override fun onRightClick() {
                        super.onRightClick()
                        if (videoFragment != null) {
                            videoFragment?.onResume()
                        }
                    }
                    override fun onSingleClick() {
                        super.onSingleClick()
                    }
                    override fun onDismiss3() {
                        super.onDismiss3()
                    }
                })
                .build()
                .showByTag(this)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hides the navigation bar for the full-screen video.
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .init()
    }

    /**
     * Every download and install callback ignores its task argument and recomputes the button
     * state from `appInfo`.
     */
    override fun onApkDownloading(eventInfo: DownloadTask?) {
        refreshDownloadButton()
    }


    override fun onDownloadComplete(eventInfo: DownloadTask?) {
        refreshDownloadButton()
    }

    override fun onDownloadHttpError(eventInfo: DownloadTask?) {
        refreshDownloadButton()
    }

    override fun onDownloadPaused(downloadInfo: DownloadTask?) {
        refreshDownloadButton()
    }

    override fun onDownloadProgressUpdate(downloadInfo: DownloadTask?) {
        refreshDownloadButton()
    }


    override fun onFileNotFound(eventInfo: DownloadTask?) {
        refreshDownloadButton()
    }

    override fun onInstallFailed(eventInfo: DownloadTask?) {
        refreshDownloadButton()
    }

    override fun onInstallSuccess(eventInfo: DownloadTask?) {
        refreshDownloadButton()

    }

    override fun onInstalling(eventInfo: DownloadTask?) {
        refreshDownloadButton()
    }

    override fun onNoEnoughSpace(eventInfo: DownloadTask?) {
        refreshDownloadButton()
    }

    override fun onSdcardLost(eventInfo: DownloadTask?) {
        refreshDownloadButton()
    }

    /**
     * If `addDownloadApk` throws a `RemoteException`, the exception is dropped and the button is
     * not refreshed.
     */
    override fun startDownloadApp(downloadInfoBean: DownloadInfoBean) {
        try {
            this.addDownloadApk(downloadInfoBean)
            refreshDownloadButton()
        } catch (e: RemoteException) {
        }
    }

    override fun onDownloadServiceBind() {

    }

    /**
     * Does nothing when no app info was passed in.
     */
    fun refreshDownloadButton() {
        appInfo?.let { appInfo ->
            AppOperatorUtils.updateButtonState(this, binding.dpbAppBtn, appInfo)
        }
    }

    companion object {

        private const val KEY_URL = "video_url"
        private const val KEY_PERIOD = "periodCount"
        private const val KEY_APP_INFO = "app_info"
        private const val KEY_SCENE = "key_scene"

        /**
         * Unlike the other entry points, this only builds the intent and leaves starting it to the
         * caller. No period extra is added, so `periodCount` stays 0.
         */
        @JvmStatic
        fun getStartIntent(
            context: Context?,
            videoUrl: String?,
            info: AppInfoBto?,
            source: ArrayList<SceneInfo>?
        ): Intent {
            val intent = Intent(context, FullScreenVideoActivity::class.java).apply {
                putExtra(KEY_URL, videoUrl)
                putExtra(KEY_APP_INFO, info)
                putExtra(KEY_SCENE, source)
            }
            return intent
        }

        /**
         * Carries no app info, so the app bar is hidden and the download callbacks have nothing to
         * refresh.
         */
        fun startWithPeriod(context: Context, videoUrl: String?, periodCount: Long, source: ArrayList<SceneInfo>?) {
            val intent = Intent(context, FullScreenVideoActivity::class.java).apply {
                putExtra(KEY_URL, videoUrl)
                putExtra(KEY_PERIOD, periodCount)
                putExtra(KEY_SCENE, source)
            }
            context.startActivity(intent)
        }

        /**
         * Carries neither a period nor app info: the video plays with `periodCount` 0 and no app
         * bar.
         */
        fun startFromUrl(context: Context, videoUrl: String?, source: ArrayList<SceneInfo>?) {
            val intent = Intent(context, FullScreenVideoActivity::class.java).apply {
                putExtra(KEY_URL, videoUrl)
                putExtra(KEY_SCENE, source)
            }
            context.startActivity(intent)
        }
    }
}
