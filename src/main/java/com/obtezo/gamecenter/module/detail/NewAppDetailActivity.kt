/*
 * Shows the detail page for one app and drives its bottom download button. Intent extras pick the
 * request: trackData wins over packageName. NewAppDetailsViewModel answers through LiveData into
 * handleAppDetailResponse, which fills the header, the one-fragment pager and the button.
 * refreshDownloadButton derives the button's state from the DownloadTask and install checks, and
 * processDownloadClick routes a tap on that state. Download-service callbacks and two
 * java.util.Observable sources feed events back; each updates the button only when the event's
 * package name and version code match appDetailInfo. initView must create viewModel before
 * requestAppDetail or any observe method runs, since they dereference it with !!.
 */
package com.obtezo.gamecenter.module.detail

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.obtezo.gamecenter.account.ZMGameAccount
import com.obtezo.gamecenter.app.MarketApplication
import com.obtezo.gamecenter.base.activity.BaseDownloadVBActivity
import com.obtezo.gamecenter.base.activity.BaseTitleVBActivity
import com.obtezo.gamecenter.common.PageAssemblyActivity
import com.obtezo.gamecenter.common.dialog.CommonPromptDialog
import com.obtezo.gamecenter.common.dialog.TransparentDialog
import com.obtezo.gamecenter.common.download.service.DownloadInfoBean
import com.obtezo.gamecenter.common.video.FullScreenVideoActivity
import com.obtezo.gamecenter.config.SelectModeConfig
import com.obtezo.gamecenter.databinding.ZyAppDetailActivityBinding
import com.obtezo.gamecenter.databinding.ZyAppDetailAppHeaderLayoutBinding
import com.obtezo.gamecenter.databinding.ZyAppDetailAppinfoInnerLayoutBinding
import com.obtezo.gamecenter.databinding.ZyAppDetailImageHeaderLayoutBinding
import com.obtezo.gamecenter.databinding.ZyAppDetailVideoHeaderLayoutBinding
import com.obtezo.gamecenter.dialog.NonWifiDownloadDialog
import com.obtezo.gamecenter.module.mine.download.DownloadQueueManager
import com.obtezo.gamecenter.module.mine.reserve.ReserveState
import com.obtezo.gamecenter.module.mine.setting.config.FlowInstallConfig
import com.obtezo.gamecenter.module.search.SearchActivity
import com.obtezo.gamecenter.module.search.TagSuggestionsActivity
import com.obtezo.gamecenter.module.teenmode.TeenModePasswordCheckDialog
import com.obtezo.gamecenter.network.base.BaseObserver
import com.obtezo.gamecenter.network.data.AppDetailInfoBto
import com.obtezo.gamecenter.network.listener.ApiException
import com.obtezo.gamecenter.network.request.GetApkDetailReq
import com.obtezo.gamecenter.network.request.SceneInfo
import com.obtezo.gamecenter.network.response.GeneralizeCommonResp
import com.obtezo.gamecenter.network.response.GetApkDetailResp
import com.obtezo.gamecenter.network.response.LoginResp
import com.obtezo.gamecenter.network.response.ReserveOperationResp
import com.obtezo.gamecenter.report.SourceReportManage
import com.obtezo.gamecenter.utils.AppOperatorUtils
import com.obtezo.gamecenter.utils.AppUtils
import com.obtezo.gamecenter.utils.DisplayUtils
import com.obtezo.gamecenter.utils.LayoutDirectionUtils
import com.obtezo.gamecenter.utils.SelectModeManager
import com.obtezo.gamecenter.utils.StatusBarUtils
import com.obtezo.gamecenter.utils.ToastUtils
import com.obtezo.gamecenter.widgets.TabPageTitleView
import com.evnotix.gamecenter.R
import install.AppInstallChecker
import util.DarkModeChecker
import statusbar.StatusBarHelper
import config.AppConfig
import zennorio.ZennoRioManager
import app.download.DownloadActionListener
import app.download3.DownloadServiceLauncher
import app.download3.DownloadTask
import app.reflect.LiveEventBus
import app.image.ImageLoader
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import login.LoginCallback
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import observable.DownloadObservable
import observable.DownloadRepository
import app.settings.AppSettings
import app.policy.PolicyLinks
import java.util.ArrayList
import java.util.Observable

/**
 * 应用详情
 */
class NewAppDetailActivity : BaseDownloadVBActivity<ZyAppDetailActivityBinding>(), DownloadActionListener {
    /**
     * Read from EXTRA_KEY_REF_ID with -1 when absent. It is sent as the download's appId and as
     * the argument of every viewModel.reserve call.
     */
    private var refId = 0
    /**
     * When non-empty, requestAppDetail asks for details by this value and ignores packageName.
     */
    private var trackData: String? = null
    private var packageName: String? = null
    /**
     * One-shot request to press the download button. startLinkDownload consumes it once both the
     * detail data and the download service are present.
     */
    private var autoDownload = false
    private var themeColor = 0
    /**
     * Stays null until a detail response carries data. Every download callback and
     * refreshDownloadButton return early or skip the button while it is null, which is why later
     * code can use !! freely.
     */
    private var appDetailInfo: AppDetailInfoBto? = null
    private val logTag = "NewAppDetailActivity : "
    private val downloadHelper = DownloadQueueManager()
    /**
     * Recomputed on each refreshDownloadButton call and can be nulled there. The fallback branch
     * of processDownloadClick dereferences it, so that branch depends on a prior refresh having
     * found a task.
     */
    private var downloadTask: DownloadTask? = null
    private var isDeepLinkOpen = false
    /**
     * Created by setupDetailTabs; onResume only notifies it when it exists.
     */
    private var pageAdapter: AppDetailPageAdapter? = null
    /**
     * Reads the extras first, then subscribes to the cloud-game exit event and to both download
     * Observables; onDestroy removes the Observable subscriptions.
     */
    override fun initIntent(): Boolean {
        super.initIntent()
        if (!readIntentExtras()) return false

        // Each "EXIT_CLOUD_GAME" message only opens the transparent dialog; the message text is
        // not used.
        LiveEventBus.observe(this@NewAppDetailActivity, "EXIT_CLOUD_GAME", false, exitCloudObserver)
        registerDownloadObservers()
        AppConfig.init(applicationContext)

        return true
    }

    /**
     * Both sources call back into update(), which tells them apart by type. Without the matching
     * deleteObserver calls in onDestroy, these shared instances would keep notifying a finished
     * activity.
     */
    private fun registerDownloadObservers() {
        DownloadObservable.getInstance().addObserver(this@NewAppDetailActivity)
        DownloadRepository.getInstance().addObserver(this@NewAppDetailActivity)
    }

    override fun initData() {
        requestAppDetail()
    }

    override fun initListener() {
        binding.zyAppDetailDownloadBtn.setOnClickListener { view: View? -> onDownloadButtonClick(view!!) }
    }

    override fun getTopBarStyle(): BaseTitleVBActivity.TitleStyle {
        return BaseTitleVBActivity.TitleStyle.TITLE_STYLE_FLOAT
    }

    /**
     * The status bar height becomes the target height of the title spacer that
     * AppBarOffsetListener keeps under the floating title bar.
     */
    override fun initView() {
        super.initView()
        headerScrollThreshold = StatusBarUtils.getStatusBarHeight(this@NewAppDetailActivity)
        showIconMenu(R.drawable.ic_black_search)
        themeColor = resources.getColor(R.color.zy_common_color_theme)
        binding.zyAppDetailAppBar.addOnOffsetChangedListener(AppBarOffsetListener())
        binding.zyAppDetailDownloadBtn.setDetailPage(true)

        // Initialize ViewModel
        viewModel = ViewModelProvider(this@NewAppDetailActivity).get(
            NewAppDetailsViewModel::class.java
        )

        // Adds the single detail scene to reportScenes. This list is separate from sceneInfos,
        // which buildSceneList uses.
        addDetailScene()
        observeAppDetail()
        observeTrackData()
        observeSuspension()
        observeReserveResult()
        // Above API 23 the bottom bar uses the drawable background; on 23 and lower it uses plain
        // white.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            binding.zyAppDetailBottomLayout.setBackgroundResource(R.drawable.ic_btn_bg)
        } else {
            binding.zyAppDetailBottomLayout.setBackgroundColor(resources.getColor(R.color.zy_common_color_white))
        }

        // 播放视频时暂停详情页 Fragment
        LiveEventBus.observe(this, "detail_video_pause_tip", false, videoPauseObserver)
    }

    /**
     * Opens search with action "ACTION_DETAIL_BACK". If no activity resolves, the exception is
     * swallowed and the tap does nothing.
     */
    override fun onIconMenuClick(view: View) {
        super.onIconMenuClick(view)
        val startSearchActivityIntent =
            Intent(this@NewAppDetailActivity, SearchActivity::class.java)
        startSearchActivityIntent.action = "ACTION_DETAIL_BACK"
        try {
            startActivity(startSearchActivityIntent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    override fun supportLoadAndRetry(): Boolean {
        return true
    }

    override fun customEmptyLayoutId(): Int {
        return R.layout.list_more_empty_view
    }

    /**
     * Tapping the retry view reruns requestAppDetail, which shows the loading, retry or empty view
     * again.
     */
    override fun onRetryViewCreated(retryView: View) {
        super.onRetryViewCreated(retryView)
        retryView.setOnClickListener { v: View? -> onRetryClick(v!!) }
    }

    /**
     * Instead of re-laying out, starts a new instance with the same extras and finishes this one.
     * The scene list from "key_scene" is not forwarded, so the new page starts with empty
     * sceneInfos. autoDownload carries its current value, which is false once it has been
     * consumed.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)


        val intent = Intent(this@NewAppDetailActivity, NewAppDetailActivity::class.java)
        intent.putExtra(EXTRA_KEY_PACKAGE_NAME, this.packageName)

        intent.putExtra(EXTRA_KEY_AUTO_DOWNLOAD, this.autoDownload)
        intent.putExtra(EXTRA_KEY_IS_DEEPLINK_OPEN, this.isDeepLinkOpen)
        intent.putExtra(EXTRA_KEY_TRACK_DATA, this.trackData)
        intent.putExtra(EXTRA_KEY_REF_ID, this.refId)
        startActivity(intent)

        finish()
    }

    /**
     * A RemoteException from the service is logged and reported as false (not paused).
     */
    override fun downloadPause(packageName: String, versionCode: Long): Boolean {
        return try {
            pauseDownloadApk(packageName, versionCode)
        } catch (e: RemoteException) {
            Log.d(logTag, "downloadPause error")
            false
        }
    }

    // Define AppBarLayout offset listener class
    inner class AppBarOffsetListener : AppBarLayout.OnOffsetChangedListener {
        /**
         * ratio = -offset / totalScrollRange. Up to 0.2 the title mask stays at 0; above that,
         * alpha = (ratio - 0.2) / 0.5. For example, ratio 0.45 gives 0.5, and ratio 0.7 or more
         * gives 1.0 or above. With a zero scroll range and offset 0 the ratio is NaN, which fails
         * the test and gives 0.
         */
        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            val mTotalScrollRange = appBarLayout.totalScrollRange.toFloat()
            val mAlphaRatio = (-verticalOffset.toFloat() / mTotalScrollRange)
            if (mAlphaRatio > 0.2) {
                updateTitleBarAlpha((mAlphaRatio - 0.2f) / 0.5f)
            } else {
                updateTitleBarAlpha(0f)
            }

            // currentHeight is how much of the scroll range is still showing. When it drops to the
            // threshold or below, the spacer fills the gap. Example: threshold 60, range 300,
            // offset -280 gives currentHeight 20 and a spacer height of 40. At full collapse the
            // spacer is 60.
            val currentHeight = verticalOffset + appBarLayout.totalScrollRange
            val layoutParams = binding.zyAppDetailTitleSpace.layoutParams as LinearLayout.LayoutParams
            // The spacer is hidden only on the transition from VISIBLE, so repeated offsets above
            // the threshold do not re-apply layout params.
            if (currentHeight > headerScrollThreshold) {
                if (binding.zyAppDetailTitleSpace.visibility == View.VISIBLE) {
                    binding.zyAppDetailTitleSpace.visibility = View.GONE
                    layoutParams.height = 0
                    binding.zyAppDetailTitleSpace.layoutParams = layoutParams
                }
            } else {
                if (binding.zyAppDetailTitleSpace.visibility == View.GONE) {
                    binding.zyAppDetailTitleSpace.visibility = View.VISIBLE
                }
                layoutParams.height = headerScrollThreshold - currentHeight
                binding.zyAppDetailTitleSpace.layoutParams = layoutParams
            }
        }
    }

    /**
     * Chooses one of three headers. Video needs both bannerVideo and banner non-empty; image needs
     * only banner; otherwise the empty header is used. The shared app-info section is then filled
     * from appDetailInfo rather than bto, so the caller must assign appDetailInfo first.
     */
    @SuppressLint("SetTextI18n")
    private fun setupAppDetailHeader(bto: AppDetailInfoBto) {
        val headParams = binding.zyAppDetailAppBarBody.layoutParams
        val headParamLinear = headParams as LinearLayout.LayoutParams
        if (bto.heardBannerInfo != null && !TextUtils.isEmpty(bto.heardBannerInfo.bannerVideo) && !TextUtils.isEmpty(bto.heardBannerInfo.banner)) {
            Log.d(logTag, "initAppDetailHeader, video head")
            // A ViewStub can be inflated only once; inflating again throws, so each binding is
            // created on the first call and reused later.
            if (videoHeaderBinding == null) {
                videoHeaderBinding =
                    ZyAppDetailVideoHeaderLayoutBinding.bind(binding.zyAppDetailVideoHeaderStub.inflate())
            }

            if (appInfoBinding == null) {
                appInfoBinding = ZyAppDetailAppinfoInnerLayoutBinding.bind(binding.zyAppDetailAppInfoStub.inflate())
            }

            ImageLoader.getInstance().loadImage(
                this@NewAppDetailActivity,
                videoHeaderBinding!!.zyAppDetailVideoCover,
                bto.heardBannerInfo.banner,
                0,
                0,
                0,
                R.drawable.ic_big_image_placeholder
            )
            // Banner headers get a top padding and margin on the app bar body so the app info sits
            // below the banner.
            binding.zyAppDetailAppBarBody.setPadding(
                0,
                resources.getDimensionPixelOffset(R.dimen.zy_common_padding_20), 0, 0
            )

            headParamLinear.topMargin =
                resources.getDimensionPixelOffset((R.dimen.zy_zpp_detail_app_bar_body_margin_top))
            videoHeaderBinding!!.zyAppDetailVideoPlay.setOnClickListener { v ->
                onBannerVideoClick(bto, v)
            }
        } else if (null != bto.heardBannerInfo && !TextUtils.isEmpty(bto.heardBannerInfo.banner)) {
            Log.d(logTag, "initAppDetailHeader, image head")
            if (imageHeaderBinding == null) {
                imageHeaderBinding = ZyAppDetailImageHeaderLayoutBinding.bind(binding.zyAppDetailImageHeaderStub.inflate())
            }

            if (appInfoBinding == null) {
                appInfoBinding = ZyAppDetailAppinfoInnerLayoutBinding.bind(binding.zyAppDetailAppInfoStub.inflate())
            }

            val imageView = imageHeaderBinding!!.zyAppDetailHeaderImage

            ImageLoader.getInstance().loadImage(
                this@NewAppDetailActivity, imageView, bto.heardBannerInfo.banner, 0, 0, 0,
                R.drawable.ic_big_image_placeholder
            )

            binding.zyAppDetailAppBarBody.setPadding(
                0,
                resources.getDimensionPixelOffset(R.dimen.zy_common_padding_20), 0, 0
            )
            headParamLinear.topMargin =
                resources.getDimensionPixelOffset(R.dimen.zy_zpp_detail_app_bar_body_margin_top)
        } else {
            Log.d(logTag, "initAppDetailHeader, empty head")
            // This flag makes updateTitleBarAlpha use the toolbar icon set at every alpha, since
            // there is no banner behind the title bar.
            hasEmptyHeader = true
            // On a repeat call, an existing appInfoBinding skips the whole branch, so the padding
            // and margin set on the first call stay.
            if (appInfoBinding == null) {
                val headInflateStub = binding.zyAppDetailAppHeaderStub

                val headerView = headInflateStub.inflate()
                // Top padding = status bar height + 52dp + 8dp, which places the app info below
                // the floating title bar.
                LayoutDirectionUtils.setPaddingWithRtl(
                    headerView, 0,
                    MarketApplication.getInstance().statusBarHeight + DisplayUtils.dp(
                        this@NewAppDetailActivity, 52
                    ) + DisplayUtils.dp(
                        this@NewAppDetailActivity, 8
                    ), 0, 0
                )
                // Here the app-info binding comes from the nested include of the inflated header,
                // not from zyAppDetailAppInfoStub.
                appInfoBinding = ZyAppDetailAppHeaderLayoutBinding.bind(headerView).zyAppDetailAppInfo

                binding.zyAppDetailAppBarBody.setPadding(0, 0, 0, 0)

                headParamLinear.topMargin = 0
            }
        }
        binding.zyAppDetailAppBarBody.layoutParams = headParamLinear

        // Applies the zero-scroll icon set for the header just chosen, before any scroll event
        // arrives.
        updateTitleBarAlpha(0.0f)

        if (appInfoBinding != null) {
            appInfoBinding?.zyAppDetailName?.maxHeight = AppUtils.dpToPx(this, 53.5f)
            appInfoBinding?.zyAppDetailName?.text = appDetailInfo!!.apkName
            appInfoBinding?.zyAppDetailExtraInfo?.visibility = View.GONE
            // A non-zero order status hides both labels and the divider. The label code below only
            // sets their text and never makes them visible, so they stay hidden.
            if (appDetailInfo!!.orderInfo != null && appDetailInfo!!.orderInfo.status != 0) {
                appInfoBinding?.zyAppDetailLabelFirst?.visibility = View.GONE
                appInfoBinding?.zyAppDetailLabelSecond?.visibility = View.GONE
                appInfoBinding?.zyAppDetailLabelDivider?.visibility = View.GONE
            }

            // An ageLimit of 0 leaves the rating view untouched and unclickable. Otherwise
            // AppUtils.getAgeRating gives its text, and a tap opens AgeGradingActivity.
            if (appDetailInfo!!.ageLimit != 0) {
                appInfoBinding?.zyAppDetailAgeLimit?.text = AppUtils.getAgeRating(appDetailInfo!!.ageLimit)
                appInfoBinding?.zyAppDetailAgeLimit?.visibility = View.VISIBLE
                appInfoBinding?.zyAppDetailAgeLimit?.setOnClickListener { v ->
                    onAgeGradingClick(v)
                }
            }

            // Size and its divider appear only for a positive fileSize.
            if (appDetailInfo!!.fileSize > 0) {
                appInfoBinding?.zyAppDetailSize?.text = AppUtils.formatFileSize(appDetailInfo!!.fileSize, false)
                appInfoBinding?.zyAppDetailSize?.visibility = View.VISIBLE
                appInfoBinding?.zyAppDetailSizeDivider?.visibility = View.VISIBLE
            }

            // At most the first two labels are shown. With one label, the second label and the
            // divider are hidden. With a null or empty list, both labels are hidden but the
            // divider keeps its prior visibility.
            if (appDetailInfo!!.labelList != null && appDetailInfo!!.labelList.size > 0) {
                appInfoBinding?.zyAppDetailLabelFirst?.text = appDetailInfo!!.labelList[0]
                if (appDetailInfo!!.labelList.size > 1) {
                    appInfoBinding?.zyAppDetailLabelSecond?.text = appDetailInfo!!.labelList[1]
                } else {
                    appInfoBinding?.zyAppDetailLabelSecond?.visibility = View.GONE
                    appInfoBinding?.zyAppDetailLabelDivider?.visibility = View.GONE
                }
            } else {
                appInfoBinding?.zyAppDetailLabelFirst?.visibility = View.GONE
                appInfoBinding?.zyAppDetailLabelSecond?.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(appDetailInfo!!.company)) {
                appInfoBinding?.zyAppDetailCompany?.visibility = View.VISIBLE
                appInfoBinding?.zyAppDetailCompany?.visibility = View.VISIBLE
                appInfoBinding?.zyAppDetailCompany?.text = appDetailInfo!!.company
            }

            val appIconView = appInfoBinding!!.zyAppDetailIcon

            ImageLoader.getInstance()
                .loadImage(
                    this@NewAppDetailActivity, appIconView, appDetailInfo!!.iconUrl, 0, 0, 12,
                    R.drawable.shape_placeholder_app_icon
                )
        }
    }

    /**
     * Always returns true. Scenes from "key_scene" are appended to sceneInfos, so they lead every
     * list that buildSceneList builds later.
     */
    private fun readIntentExtras(): Boolean {
        val intent = intent
        refId = intent.getIntExtra(EXTRA_KEY_REF_ID, -1)
        trackData = intent.getStringExtra(EXTRA_KEY_TRACK_DATA)
        // The extra is cast to ArrayList<SceneInfo> without an element check.
        val scenesList = intent.getSerializableExtra("key_scene")
        if (scenesList != null) {
            sceneInfos.addAll(scenesList as ArrayList<SceneInfo>)
        }

        isDeepLinkOpen = intent.getBooleanExtra(EXTRA_KEY_IS_DEEPLINK_OPEN, false)
        packageName = intent.getStringExtra(EXTRA_KEY_PACKAGE_NAME)

        Log.d(logTag, "isDeepLinkOpen = $isDeepLinkOpen, mPackageName = $packageName")
        autoDownload = intent.getBooleanExtra(EXTRA_KEY_AUTO_DOWNLOAD, false)
        return true
    }

    private val enabled = true
    /**
     * The same list instance is handed to AppDetailPageAdapter, so clearing or adding here changes
     * what the adapter returns.
     */
    private val fragments: MutableList<Fragment> = ArrayList()
    private val loginObserver = Observer { o: LoginResp ->
        onLoginResult(
            o
        )
    }
    private var hasEmptyHeader = false
    private val exitCloudObserver = Observer { msg: String ->
        onShowDialogMessage(
            msg
        )
    }
    private var appDetailFragment: AppDetailFragment? = null
    /**
     * Scenes received from the caller. They feed buildSceneList for download, show and reserve
     * reports.
     */
    private val sceneInfos = ArrayList<SceneInfo>()
    private var viewModel: NewAppDetailsViewModel? = null
    /**
     * Holds only the detail scene added by addDetailScene. It is passed to the fragment, the video
     * player, web pages and page assembly.
     */
    private val reportScenes = ArrayList<SceneInfo>()
    private val videoPauseObserver = Observer { idx: Int ->
        onVideoPauseTip(
            idx
        )
    }

    private var imageHeaderBinding: ZyAppDetailImageHeaderLayoutBinding? = null
    private var videoHeaderBinding: ZyAppDetailVideoHeaderLayoutBinding? = null
    private var appInfoBinding: ZyAppDetailAppinfoInnerLayoutBinding? = null
    /**
     * Set to the status bar height in initView.
     */
    private var headerScrollThreshold = 0

    /**
     * Set when the user taps pause. While true, progress events for this app do not redraw the
     * progress. startDownloadApp and onResume clear it.
     */
    private var isPaused = false

    /**
     * Without a network it shows a toast and stops. When AppUtils.refreshWifiState() returns
     * false, the flow-install setting decides everything and the method returns: HINT asks through
     * NonWifiDownloadDialog, OFF queues with onlyWifi = 1, ON queues with onlyWifi = 0, and any
     * other value does nothing. Otherwise it queues with onlyWifi = 0, provided the URL is
     * non-empty.
     */
    private fun beginDownload() {
        if (-1 == AppUtils.getNetworkType(this@NewAppDetailActivity)) {
            ToastUtils.showShortToast(getString(R.string.zy_no_network_error))
            return
        }

        if (!AppUtils.refreshWifiState()) {
            when (AppSettings.flowInstallConfig) {
                FlowInstallConfig.FLOW_INSTALL_HINT -> {
                    NonWifiDownloadDialog.newInstance(appDetailInfo!!.fileSize)
                        .apply {
                            setCallback(object : NonWifiDownloadDialog.ChoiceCallback {
                                override fun onEnable() {
                                    onContinueDownload()
                                }

                                override fun onDisable() {
                                    onDownloadDownload()
                                }
                            })
                        }
                        .showByTag(
                            this@NewAppDetailActivity,
                            "NonWifiDownloadDialog"
                        )
                }

                FlowInstallConfig.FLOW_INSTALL_OFF -> {
                    onDownloadDownload()
                }

                FlowInstallConfig.FLOW_INSTALL_ON -> {
                    onContinueDownload()
                }

                else -> {
                }
            }
            return
        }

        // An existing task in state 0 or 2 gets its progress drawn and its local state forced to 0
        // before the request is sent.
        if (downloadTask != null) {
            if (downloadTask!!.downloadState == 0 || downloadTask!!.downloadState == 2) {
                binding.zyAppDetailDownloadBtn.setProgress(
                    AppUtils.getDownloadProgress(
                        downloadTask
                    )
                )
                downloadTask!!.downloadState = 0
            }
        }

        val bean = createDownloadInfo(0)
        if (!TextUtils.isEmpty(bean.downloadUrl)) {
            startDownloadApp(bean)
        } else {
            ToastUtils.showShortToast(
                getString(R.string.app_not_support_download)
            )
        }
    }

    /**
     * Copies the detail fields into a new download request. onlyWifi is passed through, scene is
     * the JSON of a fresh buildSceneList(), and orderState is 1 when the app is reserved, else 0.
     */
    private fun createDownloadInfo(onlyWifi: Int): DownloadInfoBean {
        val bean = DownloadInfoBean()
        bean.packageName = appDetailInfo!!.getpName()
        bean.appName = appDetailInfo!!.apkName
        bean.md5 = appDetailInfo!!.md5
        bean.downloadUrl = appDetailInfo!!.downUrl
        bean.versionCode = appDetailInfo!!.verCode
        bean.appId = refId
        bean.totalSize = appDetailInfo!!.fileSize
        bean.imgUrl = appDetailInfo!!.iconUrl
        bean.setIsOnlyDownloadWifi(onlyWifi)
        bean.adType = appDetailInfo!!.adType
        bean.trackData = appDetailInfo!!.trackData
        bean.ageLimit = appDetailInfo!!.ageLimit
        bean.scene = Gson().toJson(buildSceneList())
        bean.orderState = if (appDetailInfo!!.isReserved) 1 else 0
        return bean
    }

    /**
     * Clears isPaused so progress events redraw again. The click report is sent only when the
     * service has no task yet for this package and version, so resuming an existing task is not
     * reported again. A RemoteException is only logged, and the button is then not refreshed.
     */
    override fun startDownloadApp(downloadInfoBean: DownloadInfoBean) {
        isPaused = false
        try {
            if (DownloadServiceLauncher.getDownloadTask(
                    this@NewAppDetailActivity, downloadInfoBean.packageName, downloadInfoBean.versionCode
                ) == null
            ) {
                val scenes = Gson().toJson(buildSceneList())
                SourceReportManage.reportClickButton(
                    scenes,
                    downloadInfoBean.trackData,
                    downloadInfoBean.orderState, SourceReportManage.getInstallState(
                        this@NewAppDetailActivity,
                        downloadInfoBean.packageName
                    )
                )
            }

            addDownloadApk(downloadInfoBean)
            refreshDownloadButton()
        } catch (e: RemoteException) {
            Log.d(logTag, "startDownloadApp error")
        }
    }

    /**
     * Queues with onlyWifi = 0 and shows progress -1 on the button. onDownloadDownload below
     * queues with onlyWifi = 1 and uses setProgress(-1) instead.
     */
    fun onContinueDownload() {
        startDownloadApp(createDownloadInfo(0))
        binding.zyAppDetailDownloadBtn.showProgress(-1)
    }

    fun onDownloadDownload() {
        startDownloadApp(createDownloadInfo(1))
        binding.zyAppDetailDownloadBtn.setProgress(-1)
    }

    private fun onRetryClick(v: View) {
        requestAppDetail()
    }

    private fun onSuspensionCloseClick(v: View) {
        binding.zyAppDetailSuspensionLayout.visibility = View.GONE
    }

    private fun onDownloadButtonClick(v: View) {
        processDownloadClick()
    }

    /**
     * resType 1 reports a click and opens a web view, 3 opens a page assembly by pageId, and 4
     * opens this detail page for bean.packageName. Other types do nothing. Any exception is
     * swallowed.
     */
    private fun onSuspensionAdClick(bean: GeneralizeCommonResp.DataBean, v: View) {
        if (!enabled) {
            return
        }
        try {
            when (bean.resType) {
                1 -> {
                    SourceReportManage.reportClickEvent(
                        reportScenes,
                        ""
                    )
                    PolicyLinks.openSceneWebView(
                        this@NewAppDetailActivity,
                        bean.title,
                        bean.url,
                        reportScenes
                    )
                }

                3 -> {
                    PageAssemblyActivity.start(
                        this@NewAppDetailActivity,
                        bean.title, bean.pageId.toString(), reportScenes
                    )
                }

                4 -> {
                    // Resolves to the companion launch, which starts a new detail page with only
                    // the package name.
                    launch(this@NewAppDetailActivity, bean.packageName)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The login result is ignored apart from re-running the current button action.
     */
    private fun onLoginResult(message: LoginResp) {
        processDownloadClick()
    }

    private fun onShowDialogMessage(message: String) {
        showTransparentDialog()
    }

    private var transparentDialog: TransparentDialog? = null

    /**
     * Waits 100 ms in lifecycleScope, so the work is cancelled if the activity is destroyed first.
     * It creates a dialog only when none is showing. onResume and onDestroy dismiss it and drop
     * the reference.
     */
    private fun showTransparentDialog() {
        lifecycleScope.launch {
            delay(100)
            if (transparentDialog?.isShowing() == true) {
                return@launch
            }
            transparentDialog = TransparentDialog()
            transparentDialog?.showByTag(this@NewAppDetailActivity, "TransparentDialog")
        }
    }

    /**
     * With no network it shows a toast. On Wi-Fi it plays full screen at once; on other networks a
     * prompt asks first, and only the right button plays.
     */
    private fun onBannerVideoClick(bto: AppDetailInfoBto, v: View) {
        if (!AppUtils.isNetworkAvailable(this@NewAppDetailActivity)) {
            ToastUtils.showShortToast(resources.getString(R.string.zy_launch_invalid_network_errors))
        } else {
            if (AppUtils.isWifiNetwork(this@NewAppDetailActivity)) {
                FullScreenVideoActivity.startFromUrl(
                    this@NewAppDetailActivity,
                    bto.heardBannerInfo.bannerVideo,
                    reportScenes
                )
            } else {
                val builder = CommonPromptDialog.Builder()
                    .setContent(getString(R.string.zy_video_play_tip))
                    .setLeftBtnText(getString(R.string.zy_cancel))
                    .setRightBtnText(getString(R.string.zy_play_continue))
                    .setListener(object : CommonPromptDialog.ButtonCallback {
                        override fun onRightClick() {
                            super.onRightClick()
                            FullScreenVideoActivity.startFromUrl(
                                this@NewAppDetailActivity,
                                bto.heardBannerInfo.bannerVideo,
                                reportScenes
                            )
                        }
                    }).build()
                builder.showByTag(this@NewAppDetailActivity)
            }
        }
    }

    private fun onAgeGradingClick(v: View) {
        AgeGradingActivity.start(this@NewAppDetailActivity)
    }

    /**
     * In teen mode, apps not flagged isTeenModeApp do nothing here. The click passes the scene
     * list captured when the button was set up.
     */
    private fun onZennoRioClick(exposeList: ArrayList<SceneInfo>, v: View) {
        if (SelectModeManager.hasTeenModeSet() && !appDetailInfo!!.isTeenModeApp) {
            return
        }

        ZennoRioManager.startZennoRio(this@NewAppDetailActivity, appDetailInfo!!, exposeList)
    }

    private fun emptyUnit() {
    }

    private fun onNoOpUpdate() {
    }

    private fun onNoOpReserve() {
    }

    private fun onNoOpSuspension() {
    }

    private fun onNoOpTrackData() {
    }

    /**
     * Regaining focus, for example after an installer or dialog closes, re-reads task and install
     * state into the button.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            refreshDownloadButton()
        }
    }

    /**
     * The LiveEventBus payload is ignored; the fragment's onPause is called directly.
     */
    private fun onVideoPauseTip(idx: Int) {
        appDetailFragment?.onPause()
    }

    /**
     * Each callback below matches the event to this page by package name and by version code
     * compared as strings. A null event yields "null", which never equals the version text, so
     * only the fragment hears it.
     */
    override fun onInstallSuccess(eventInfo: DownloadTask?) {
        if (appDetailInfo != null && TextUtils.equals(
                eventInfo?.getPkgName(),
                appDetailInfo!!.getpName()
            ) && TextUtils.equals(eventInfo?.getVerCode().toString(), appDetailInfo?.verCode.toString())
        ) {
            binding.zyAppDetailDownloadBtn.showOpen()
        }
        // Re-enabled for any event, matching or not, since onInstalling disables the button.
        binding.zyAppDetailDownloadBtn.isClickable = true
        appDetailFragment?.onInstallSuccess(eventInfo)
    }

    override fun onApkDownloading(eventInfo: DownloadTask?) {
    }

    override fun onInstalling(eventInfo: DownloadTask?) {
        if (appDetailInfo != null && TextUtils.equals(
                eventInfo?.getPkgName(),
                appDetailInfo!!.getpName()
            ) && TextUtils.equals(eventInfo?.getVerCode().toString(), appDetailInfo?.verCode.toString())
        ) {
            binding.zyAppDetailDownloadBtn.showInstalling()
            binding.zyAppDetailDownloadBtn.isClickable = false
        }
        appDetailFragment?.onInstalling(eventInfo)
    }

    /**
     * For a matching event, the button shows paused and an empty change is broadcast on the UI
     * thread. The method then returns, so the fragment hears only non-matching pauses.
     */
    override fun onDownloadPaused(eventInfo: DownloadTask?) {
        if (appDetailInfo != null && TextUtils.equals(
                eventInfo?.getPkgName(),
                appDetailInfo!!.getpName()
            ) && TextUtils.equals(eventInfo?.getVerCode().toString(), appDetailInfo?.verCode.toString())
        ) {
            binding.zyAppDetailDownloadBtn.showPaused(AppUtils.getDownloadProgress(eventInfo))
            runOnUiThread {
                onDownloadPausedOnUi()
            }
            return
        }
        appDetailFragment?.onDownloadPaused(eventInfo)
    }

    private fun onDownloadPausedOnUi() {
        DownloadObservable.getInstance().notifyChange(null)
    }

    /**
     * A matching event redraws progress unless the user has just tapped pause.
     */
    override fun onDownloadProgressUpdate(eventInfo: DownloadTask?) {
        var handled = false
        if (appDetailInfo != null && TextUtils.equals(
                eventInfo?.getPkgName(),
                appDetailInfo!!.getpName()
            ) && TextUtils.equals(eventInfo?.getVerCode().toString(), appDetailInfo?.verCode.toString())
        ) {
            if (!isPaused) {
                binding.zyAppDetailDownloadBtn.showProgress(AppUtils.getDownloadProgress(eventInfo))
            }
            handled = true
        }
        if (!handled) {
            appDetailFragment?.onDownloadProgressUpdate(eventInfo)
        }
        appDetailFragment?.onDownloadProgressUpdate(eventInfo)
    }

    /**
     * The toast appears for every event; only the button update depends on a match.
     */
    override fun onDownloadHttpError(eventInfo: DownloadTask?) {
        Log.d(logTag, "onDownloadHttpError")
        ToastUtils.showToastResId(R.string.zy_no_network_error)
        if (appDetailInfo != null && TextUtils.equals(
                eventInfo?.getPkgName(),
                appDetailInfo!!.getpName()
            ) && TextUtils.equals(eventInfo?.getVerCode().toString(), appDetailInfo?.verCode.toString())
        ) {
            binding.zyAppDetailDownloadBtn.showPaused(AppUtils.getDownloadProgress(eventInfo))
        }
        appDetailFragment?.onDownloadHttpError(eventInfo)
    }

    /**
     * As with HTTP errors, the toast is unconditional; a matching event leaves the button paused
     * at its current progress.
     */
    override fun onNoEnoughSpace(eventInfo: DownloadTask?) {
        Log.d(logTag, "onNoEnoughSpace")
        ToastUtils.showToastResId(R.string.zy_cardException)
        if (appDetailInfo != null && TextUtils.equals(
                eventInfo?.getPkgName(),
                appDetailInfo!!.getpName()
            ) && TextUtils.equals(eventInfo?.getVerCode().toString(), appDetailInfo?.verCode.toString())
        ) {
            binding.zyAppDetailDownloadBtn.showPaused(AppUtils.getDownloadProgress(eventInfo))
        }
        appDetailFragment?.onNoEnoughSpace(eventInfo)
    }

    /**
     * The toast is unconditional; a matching event shows paused at the current progress.
     */
    override fun onSdcardLost(eventInfo: DownloadTask?) {
        Log.d(logTag, "onSdcardLost")
        ToastUtils.showToastResId(R.string.zy_no_sd_card)
        if (appDetailInfo != null && TextUtils.equals(
                eventInfo?.getPkgName(),
                appDetailInfo!!.getpName()
            ) && TextUtils.equals(eventInfo?.getVerCode().toString(), appDetailInfo?.verCode.toString())
        ) {
            binding.zyAppDetailDownloadBtn.showPaused(AppUtils.getDownloadProgress(eventInfo))
        }
        appDetailFragment?.onSdcardLost(eventInfo)
    }

    /**
     * For a matching event the task is deleted from the download manager, and the label is rebuilt
     * from the installed state alone. The fragment is not told.
     */
    override fun onFileNotFound(eventInfo: DownloadTask?) {
        Log.d(logTag, "onFileNotFound")
        if (appDetailInfo != null && TextUtils.equals(
                eventInfo?.getPkgName(),
                appDetailInfo!!.getpName()
            ) && TextUtils.equals(eventInfo?.getVerCode().toString(), appDetailInfo?.verCode.toString())
        ) {
            app.download5.DownloadManager.getInstance().deleteTask(eventInfo)
            val isInstalled = AppUtils.isPackageInstalled(appDetailInfo!!.getpName())
            binding.zyAppDetailDownloadBtn.updateLabel(
                isInstalled,
                null,
                appDetailInfo!!.proType,
                false
            )
        }
    }

    override fun onInstallFailed(eventInfo: DownloadTask?) {
        Log.d(logTag, "onInstallFailed")
    }

    /**
     * The service bind is one of the two events that auto-download waits for.
     */
    override fun onDownloadServiceBind() {
        startLinkDownload()
    }

    /** A link's download starts once the page has both the app's detail and the download service, whichever is last. */
    private fun startLinkDownload() {
        if (autoDownload && appDetailInfo != null && mDownloadService != null) {
            // Cleared before the click so that neither the later detail response nor a rebind can
            // press the button a second time.
            autoDownload = false
            // performClick goes through the click listener into processDownloadClick, so the usual
            // storage, network and state checks still apply.
            binding.zyAppDetailDownloadBtn.performClick()
        }
    }

    override fun onFileNotMatch(b: DownloadTask?) {
        super.onFileNotMatch(b)
        Log.d(logTag, "onFileNotMatch")
        if (appDetailInfo != null && TextUtils.equals(
                b!!.getPkgName(),
                appDetailInfo!!.getpName()
            ) && TextUtils.equals(b.getVerCode().toString(), appDetailInfo?.verCode.toString())
        ) {
            // A matching mismatch event shows paused at progress 0.
            binding.zyAppDetailDownloadBtn.showPaused(0)
        }
    }

    override fun onFileNotUsable(b: DownloadTask?) {
        super.onFileNotUsable(b)
        refreshDownloadButton()
    }

    /**
     * Routes a click by the button's downLoadState. 8 or 9 goes to reservation. 4, 12, 0, 5 or 6
     * starts a download (a downloaded package goes to the installer). 2 or 1 pauses. 7 launches
     * the app. Any other state toggles the task by markIdle, and that branch needs downloadTask to
     * be non-null, as set by refreshDownloadButton. Missing app info, a missing storage path or no network ends here with
     * no change.
     */
    private fun processDownloadClick() {
        if (appDetailInfo == null) {
            return
        }

        if (TextUtils.isEmpty(AppUtils.StorageHelper.getSdPath())) {
            Log.d(logTag, "processDownLoadEvent TextUtils.isEmpty(sdPath)")
            ToastUtils.showToastResId(R.string.zy_no_sd_card)
            return
        }

        if (-1 == AppUtils.getNetworkType(this@NewAppDetailActivity)) {
            Log.d(
                logTag,
                "processDownLoadEvent MarketUtils.getAPNType(this) == -1"
            )
            ToastUtils.showToastResId(R.string.zy_no_network_error)
            return
        }
        val state = binding.zyAppDetailDownloadBtn.getDownLoadState()
        if (state == 8
            || state == 9
        ) {
            processReserveClick()
            return
        } else if (state == 4
            || state == 12
            || state == 0
            || state == 5
            || state == 6
        ) {
            // The teen password check applies only to state 0. On success the download starts;
            // cancel, failure and forgotten password leave the button as it is.
            if (SelectModeManager.hasTeenModeSet() && binding.zyAppDetailDownloadBtn.getDownLoadState() == 0) {
                val teenCheckDialog = TeenModePasswordCheckDialog.newInstance(true)
                teenCheckDialog.setResultListener(object : TeenModePasswordCheckDialog.ResultListener {
                    override fun checkSuccess() {
                        beginDownload()
                    }

                    override fun checkCancel() {}
                    override fun checkFail(message: String) {
                    }

                    override fun forgetPassword() {}
                })
                teenCheckDialog.showByTag(
                    this,
                    NewAppDetailActivity::class.java.name
                )
            } else {
                beginDownload()
            }
        } else if (state == 2
            || state == 1
        ) {
            try {
                // Set before the call so progress events arriving meanwhile do not redraw
                // progress.
                isPaused = true
                pauseDownloadApk(
                    appDetailInfo!!.getpName(),
                    appDetailInfo!!.verCode
                )
            } catch (ignore: RemoteException) {
            }
        } else if (state == 7) {
            AppUtils.launchApp(this@NewAppDetailActivity, appDetailInfo!!.getpName())
        } else {
            // Toggles only the local copy: 2 becomes 0 with progress drawn, and 0 becomes 2 with
            // paused shown. Other task states change nothing.
            if (downloadTask!!.downloadState == 2) {
                binding.zyAppDetailDownloadBtn.setProgress(
                    AppUtils.getDownloadProgress(downloadTask)
                )
                downloadTask!!.downloadState = 0
            } else if (downloadTask!!.downloadState == 0) {
                binding.zyAppDetailDownloadBtn.showPaused(
                    AppUtils.getDownloadProgress(downloadTask)
                )
                downloadTask!!.downloadState = 2
            }
        }

        // Broadcast after every routed branch except the reserve path and the early returns.
        DownloadObservable.getInstance().notifyChange(null)
    }

    // 预约或取消预约，未登录时先登录
    private fun processReserveClick() {
        // A logged-out user with order status 1 logs in first, then reserves. A logged-out user
        // with any other status falls through to the checks below.
        if (!ZMGameAccount.isLoggedIn()) {
            if (appDetailInfo != null && appDetailInfo!!.orderInfo != null && appDetailInfo!!.orderInfo.status == 1) {
                ZMGameAccount.showLoginDialog(this@NewAppDetailActivity, object : LoginCallback {
                    override fun success() {
                        viewModel!!.reserve(refId)
                    }
                })
                return
            }
        }

        if (appDetailInfo == null || appDetailInfo!!.orderInfo == null) {
            return
        }
        // Only status 1 or 2 go further; other statuses do nothing.
        if (appDetailInfo!!.orderInfo.status != 1 && appDetailInfo!!.orderInfo.status != 2) {
            return
        }

        // For proType 7 and status 2, a confirmation is required before the same reserve call is
        // made.
        if (appDetailInfo!!.proType == 7 && appDetailInfo!!.orderInfo != null && appDetailInfo!!.orderInfo.status == 2) {
            Log.d(logTag, "预约>>>>>已预约=${appDetailInfo!!.apkName}")
            CommonPromptDialog.Builder()
                .setContent(getString(R.string.zy_cancel_reserve_tip))
                .setLeftBtnText(getString(R.string.zy_cancel))
                .setRightBtnText(getString(R.string.zy_sure))
                .setListener(object : CommonPromptDialog.ButtonCallback {
                    override fun onRightClick() {
                        super.onRightClick()
                        viewModel!!.reserve(refId)
                    }
                }).build()
                .showByTag(this@NewAppDetailActivity)
            return
        }

        Log.d(logTag, "预约>>>>>预约或取消预约=${appDetailInfo!!.apkName}")
        viewModel!!.reserve(refId)
    }

    /**
     * 应用详情信息显示跟下载按钮更新
     */
    private fun handleAppDetailResponse(resp: GetApkDetailResp?, checkTag: String?) {
        if (null != resp && resp.appDetailInfo != null) {
            Log.d("","AppDetail>>> checkTag = $checkTag")

            val data = Gson().toJson(resp)
            val dataLen = data.length
            val lineCount = dataLen / 2500 + 1
            for (i in 0 until lineCount) {
                val start = i * 2500
                val end = 2500 * (i + 1)
                if (end > dataLen) {
                    Log.d("","AppDetail>>> resp line$i = ${data.substring(start, dataLen)}")
                } else {
                    Log.d("","AppDetail>>> resp line$i = ${data.substring(start, end)}")
                }
            }

            showContentView()
            appDetailInfo = resp.appDetailInfo
            emptyUnit()
            val scenes = buildSceneList()
            SourceReportManage.reportShowEvent(
                scenes, appDetailInfo!!.trackData,
                true, appDetailInfo!!.isReserved,
                SourceReportManage.getInstallState(this, appDetailInfo!!.getpName())
            )

            setupAppDetailHeader(resp.appDetailInfo)
            refreshDownloadButton()

            startLinkDownload()

            setupDetailTabs()

            // The extra button appears only for ZennoRio-type apps in full mode. Its click
            // listener captures this call's scenes list.
            if (appDetailInfo!!.isZennoRioType && SelectModeManager.isFullMode()) {
                binding.zyAppDetailZennoRioBtn.visibility = View.VISIBLE
                binding.zyAppDetailZennoRioBtn.setOnClickListener { v ->
                    onZennoRioClick(
                        scenes,
                        v
                    )
                }
            } else {
                binding.zyAppDetailZennoRioBtn.visibility = View.GONE
            }
        } else {
            Log.d(logTag, "getReqResIdLiveData error, resp == null || resp.getAppDetailInfo == null")

            //如果是深度链接跳转过来，跳转标签推荐页，否则显示缺省页面
            if (isDeepLinkOpen && !TextUtils.isEmpty(packageName)) {
                val intent = Intent(this, TagSuggestionsActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra(TagSuggestionsActivity.LABEL_NAME, packageName)
                startActivity(intent)
                isDeepLinkOpen = false
                finish()
            } else {
                showEmptyView()
            }
        }
    }

    /**
     * isPlaying means this exact version is installed. isInstalled comes from the task's install
     * status 7, or from the package manager when there is no task. A task whose APK file is gone
     * is dropped unless its state is 0, 1 or 2. Teen-mode blocking, then the two reservation
     * states, take precedence over download display; an empty package name leaves the button
     * unchanged.
     */
    private fun refreshDownloadButton() {
        if (appDetailInfo == null) {
            return
        }
        val verCode = appDetailInfo!!.verCode
        val pkgName = appDetailInfo!!.getpName()
        val isPlaying = AppInstallChecker.isVersionInstalled(this@NewAppDetailActivity, pkgName, verCode)

        downloadTask = DownloadServiceLauncher.getDownloadTask(this@NewAppDetailActivity, appDetailInfo!!.getpName(), verCode)
        val isInstalled =
            (if (downloadTask == null) AppUtils.isPackageInstalled(appDetailInfo!!.getpName()) else downloadTask!!.getInstallStatus() == 7)
        if (downloadTask != null && !isInstalled) {
            if (!downloadTask!!.getApkFile().exists()) {
                if (downloadTask!!.downloadState != 2 && downloadTask!!.downloadState != 0 && downloadTask!!.downloadState != 1) {
                    downloadTask = null
                }
            }
        }
        // In teen mode a non-teen app gets its state from AppInstallChecker, with type 101 for
        // ZennoRio apps, and the ZennoRio button gets the frozen look.
        if (SelectModeManager.hasTeenModeSet() && !appDetailInfo!!.isTeenModeApp) {
            binding.zyAppDetailDownloadBtn.applyInstallState(
                AppInstallChecker.getInstallState(
                    this@NewAppDetailActivity, appDetailInfo!!.getpName(),
                    appDetailInfo!!.verCode
                ),
                if (appDetailInfo!!.isZennoRioType) 101 else appDetailInfo!!.proType,
                AppUtils.formatFileSize(appDetailInfo!!.fileSize, false)
            )
            binding.zyAppDetailZennoRioBtn.setBackgroundResource(R.drawable.common_radius_pressed_frozen_bg)
            binding.zyAppDetailZennoRioText.setTextColor(resources.getColor(R.color.drak_black))
            return
        }

        //预约游戏 proType为7 未预约
        if (appDetailInfo!!.proType == 7 && appDetailInfo!!.orderInfo != null && appDetailInfo!!.orderInfo.status == 1) {
            // With order status 1 the button shows reserve unless AppUtils.hasInstaller is true
            // for the package, in which case it shows Open.
            if (!AppUtils.hasInstaller(appDetailInfo!!.getpName(), this@NewAppDetailActivity)) {
                binding.zyAppDetailDownloadBtn.showReserve()
            } else {
                binding.zyAppDetailDownloadBtn.showOpen()
            }
            return
        }

        //预约游戏 proType为7 已预约
        if (appDetailInfo!!.proType == 7 && appDetailInfo!!.orderInfo != null && appDetailInfo!!.orderInfo.status == 2) {
            if (!AppUtils.hasInstaller(appDetailInfo!!.getpName(), this@NewAppDetailActivity)) {
                binding.zyAppDetailDownloadBtn.showReserved()
            } else {
                binding.zyAppDetailDownloadBtn.showOpen()
            }
            return
        }

        if (TextUtils.isEmpty(appDetailInfo!!.getpName())) {
            return
        }
        // Pending install wins, then a downloaded APK for an app that is not installed, which
        // shows install now.
        if (AppUtils.isInstallPending(downloadTask)) {
            binding.zyAppDetailDownloadBtn.showInstalling()
        } else if (!isInstalled && downloadTask != null && downloadTask!!.getApkFile().exists()) {
            binding.zyAppDetailDownloadBtn.showInstallNow()
        } else {
            // Open is shown only when the installed build passes isVersionInstalled. Otherwise
            // showNormalState decides with isInstalled.
            if (isInstalled && isPlaying) {
                binding.zyAppDetailDownloadBtn.showOpen()
                return
            }

            if (downloadTask == null) {
                val currentMode = SelectModeManager.getCurrentMode()
                // Without a task, basic mode shows Open for any installed build, not only a
                // matching version.
                if (isInstalled && currentMode == SelectModeConfig.BASIC_MODE) {
                    binding.zyAppDetailDownloadBtn.showOpen()
                    return
                }

                AppUtils.isPackageInstalled(appDetailInfo!!.getpName())
                binding.zyAppDetailDownloadBtn.updateLabel(
                    isInstalled,
                    null,
                    appDetailInfo!!.proType,
                    false
                )
            } else {
                // Task state maps to display: 2 paused, 1 progress via showProgress, 0 progress
                // via setProgress, 4 install now. Anything else falls back to the label from
                // isInstalled and proType.
                if (downloadTask!!.downloadState == 2) {
                    binding.zyAppDetailDownloadBtn.showPaused(AppUtils.getDownloadProgress(downloadTask))
                } else if (downloadTask!!.downloadState == 1) {
                    binding.zyAppDetailDownloadBtn.showProgress(AppUtils.getDownloadProgress(downloadTask))
                } else if (downloadTask!!.downloadState == 0) {
                    binding.zyAppDetailDownloadBtn.setProgress(AppUtils.getDownloadProgress(downloadTask))
                } else if (downloadTask!!.downloadState == 4) {
                    binding.zyAppDetailDownloadBtn.showInstallNow()
                } else {
                    binding.zyAppDetailDownloadBtn.updateLabel(
                        isInstalled,
                        null,
                        appDetailInfo!!.proType,
                        false
                    )
                }
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        refreshDownloadButton()
    }

    override fun onResume() {
        super.onResume()

        // Clears isPaused, so a pause tapped before leaving does not keep blocking progress
        // redraws.
        pageAdapter?.notifyDataSetChanged()
        isPaused = false
        if (transparentDialog?.isShowing() == true) {
            transparentDialog?.dismiss()
            transparentDialog = null
        }
    }

    /**
     * Sets the title mask, then picks the status bar style and icons. The empty header always uses
     * the toolbar icons. Any positive alpha uses the black icons. At zero alpha the icons are
     * white unless dark mode is on, and the status bar call passes false instead of !isDarkMode.
     */
    private fun updateTitleBarAlpha(alpha: Float) {
        setTitleMaskAlpha(alpha)
        if (hasEmptyHeader) {
            StatusBarHelper.setStatusBarStyle(
                this@NewAppDetailActivity, true, !DarkModeChecker.isDarkMode(
                    this@NewAppDetailActivity
                )
            )
            showBackNavBtn(true, R.drawable.ic_toolbar_back)

            showIconMenu(R.drawable.ic_toolbar_search)
        } else if (alpha > 0) {
            StatusBarHelper.setStatusBarStyle(
                this@NewAppDetailActivity, true, !DarkModeChecker.isDarkMode(
                    this@NewAppDetailActivity
                )
            )

            showBackNavBtn(true, R.drawable.ic_black_back)
            showIconMenu(R.drawable.ic_black_search)
        } else {
            StatusBarHelper.setStatusBarStyle(this@NewAppDetailActivity, true, false)

            showBackNavBtn(
                true,
                if (!DarkModeChecker.isDarkMode(this@NewAppDetailActivity))
                    R.drawable.ic_toolbar_back_white
                else
                    R.drawable.ic_toolbar_back
            )

            showIconMenu(
                if (!DarkModeChecker.isDarkMode(this@NewAppDetailActivity))
                    R.drawable.ic_toolbar_search_white
                else
                    R.drawable.ic_toolbar_search
            )
        }
    }

    /**
     * Runs once from initView, so reportScenes keeps exactly one detail scene. Its sceneType comes
     * from nextTitle over the list before the add.
     */
    private fun addDetailScene() {
        val detailScene = SceneInfo()
        detailScene.scene = "应用详情"
        detailScene.sceneId = "-1"
        detailScene.sceneIndex = -1
        detailScene.sceneType = SourceReportManage.nextTitle(reportScenes)
        reportScenes.add(detailScene)
    }

    /**
     * The banner becomes visible before the image loads; a load error hides it again. Both the
     * banner tap and the close button are rebound on each call.
     */
    private fun showSuspensionBanner(dataBean: GeneralizeCommonResp.DataBean) {
        binding.zyAppDetailSuspensionLayout.visibility = View.VISIBLE
        binding.zyAppDetailSuspensionLayout.setOnClickListener { v -> onSuspensionAdClick(dataBean, v) }
        ImageLoader.getInstance().loadRounded<Any, String>(
            this@NewAppDetailActivity,
            binding.zyAppDetailSuspensionImage, dataBean.img, 0, 0, 0,
            object : ImageLoader.LoadCallback<BitmapDrawable> {
                override fun onSuccess(resource: BitmapDrawable?, target: View?) {
                    binding.zyAppDetailSuspensionImage.setImageDrawable(resource)
                    binding.zyAppDetailSuspensionLayout.visibility = View.VISIBLE
                }

                override fun onError(target: View?, errorDrawable: Drawable?) {
                    binding.zyAppDetailSuspensionLayout.visibility = View.GONE
                }
            })
        binding.zyAppDetailSuspensionClose.setOnClickListener { v: View -> onSuspensionCloseClick(v) }
    }

    /**
     * Builds a new list on each call and never changes sceneInfos. With two incoming scenes it
     * returns three, the detail scene last, with its sceneType from nextTitle over those two.
     */
    private fun buildSceneList(): ArrayList<SceneInfo> {
        val detailScene = SceneInfo()
        detailScene.scene = "应用详情"
        detailScene.sceneId = "-1"
        detailScene.sceneIndex = -1
        detailScene.sceneType = SourceReportManage.nextTitle(sceneInfos)

        val scenes = ArrayList<SceneInfo>(sceneInfos)
        scenes.add(detailScene)
        return scenes
    }

    /**
     * If order info exists, the app name and its current order status are posted as
     * "REFRESH_MY_RESERVATION", with the status in the count field. This lets other pages refresh
     * their reservation list.
     */
    override fun onDestroy() {
        binding.zyAppDetailViewPager.clearOnPageChangeListeners()
        super.onDestroy()
        if (appDetailInfo != null && appDetailInfo!!.orderInfo != null) {
            val reserveState = ReserveState()
            reserveState.text = appDetailInfo!!.apkName
            reserveState.count = appDetailInfo!!.orderInfo.status

            LiveEventBus.post("REFRESH_MY_RESERVATION", reserveState)
        }

        DownloadObservable.getInstance().deleteObserver(this@NewAppDetailActivity)
        DownloadRepository.getInstance().deleteObserver(this@NewAppDetailActivity)
        if (transparentDialog?.isShowing() == true) {
            transparentDialog?.dismiss()
            transparentDialog = null
        }
    }

    /**
     * Puts only a new AppDetailFragment in the list, so fragments.size is 1, the tab branch is
     * skipped and the indicator layout is hidden. Each call replaces the adapter, then selects
     * page 0.
     */
    private fun setupDetailTabs() {
        setActivityTitle(appDetailInfo!!.apkName)
        appDetailFragment =
            AppDetailFragment.newInstance(
                appDetailInfo,
                reportScenes
            )

        fragments.clear()
        fragments.add(appDetailFragment!!)
        // Notifies the previous adapter, if any, before a new one replaces it.
        pageAdapter?.notifyDataSetChanged()

        if (fragments.size > 2) {
            val commonNavigator = CommonNavigator(this)
            val titleResIds = intArrayOf(R.string.zy_detail_introduction, R.string.zy_detail_comments)

            commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
                private var mRes: Resources? = null
                override fun getCount(): Int {
                    return fragments.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    if (mRes == null) {
                        mRes = context.resources
                    }
                    val tabPageTitleView = TabPageTitleView(context)
                    tabPageTitleView.gravity = Gravity.CENTER_VERTICAL
                    tabPageTitleView.setPadding(UIUtil.dip2px(context, 17.0), UIUtil.dip2px(context, 9.0), UIUtil.dip2px(context, 17.0), UIUtil.dip2px(context, 8.0))
                    tabPageTitleView.background =
                        resources.getDrawable(R.drawable.shape_radius_pressed)
                    tabPageTitleView.setText(titleResIds[index])
                    tabPageTitleView.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        mRes!!.getDimension(R.dimen.zy_common_text_16)
                    )
                    tabPageTitleView.setNormalColor(mRes!!.getColor(R.color.zy_common_color_99000000))
                    tabPageTitleView.setSelectedColor(mRes!!.getColor(R.color.zy_common_color_theme))
                    tabPageTitleView.setOnClickListener { v: View? ->
                        onFragmentTabClicked(
                            index,
                            v!!
                        )
                    }
                    return tabPageTitleView
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    val linePagerIndicator = LinePagerIndicator(context)
                    linePagerIndicator.startInterpolator = AccelerateInterpolator()
                    linePagerIndicator.endInterpolator = DecelerateInterpolator(1.6f)
                    // Together with the indicator line, each tab title uses weight 1, so the tabs
                    // share the width equally.
                    linePagerIndicator.mode = 1
                    linePagerIndicator.lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
                    linePagerIndicator.yOffset = UIUtil.dip2px(context, 7.0).toFloat()
                    linePagerIndicator.roundRadius = 4f
                    linePagerIndicator.setColors(themeColor)
                    return linePagerIndicator
                }

                override fun getTitleWeight(context: Context, index: Int): Float {
                    return 1f
                }
            })

            binding.zyAppDetailIndicator.setNavigator(commonNavigator)
            binding.zyAppDetailViewPager.offscreenPageLimit = 2
            binding.zyAppDetailViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPx: Int
                ) {
                    binding.zyAppDetailIndicator.onPageScrolled(
                        position,
                        positionOffset,
                        positionOffsetPx
                    )
                }

                override fun onPageSelected(position: Int) {
                    binding.zyAppDetailIndicator.onPageSelected(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    binding.zyAppDetailIndicator.onPageScrollStateChanged(state)
                }
            })
        } else {
            binding.zyAppDetailIndicatorLayout.visibility = View.GONE
        }
        pageAdapter = AppDetailPageAdapter(
            supportFragmentManager,
            fragments
        )
        binding.zyAppDetailViewPager.adapter = pageAdapter
        binding.zyAppDetailViewPager.currentItem = 0
    }

    private fun onFragmentTabClicked(index: Int, view: View) {
        binding.zyAppDetailViewPager.currentItem = index
    }

    /**
     * Keeps the list passed in, not a copy, so it reflects later edits to fragments. A null
     * FragmentManager throws at construction because of fm!!.
     */
    class AppDetailPageAdapter(fm: FragmentManager?, list: List<Fragment>) : FragmentPagerAdapter(fm!!) {
        private var mFragments: List<Fragment> = ArrayList()

        init {
            this.mFragments = list
        }

        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }
    }

    /**
     * With no network it shows the retry view and a toast. Otherwise it shows loading and asks by
     * trackData, else by packageName. With neither, it shows the empty view. Results arrive
     * through trackDetail or packageDetail, and both end in handleAppDetailResponse.
     */
    private fun requestAppDetail() {
        if (-1 == AppUtils.getNetworkType(this@NewAppDetailActivity)) {
            showRetryView()
            ToastUtils.showShortToast(resources.getString(R.string.zy_no_network_error))
        } else {
            showLoadingView()

            if (!TextUtils.isEmpty(trackData)) {
                val detailReq = GetApkDetailReq()
                detailReq.trackData = trackData
                viewModel!!.requestTrackDetail(detailReq)
            } else if (!TextUtils.isEmpty(packageName)) {
                val detailReq = GetApkDetailReq()
                detailReq.packageName = packageName
                viewModel!!.requestPackageAppDetail(detailReq)
            } else {
                showEmptyView()
                return
            }
        }
    }

    override fun onDownloadComplete(eventInfo: DownloadTask?) {
        if (appDetailInfo != null && TextUtils.equals(
                eventInfo?.getPkgName(),
                appDetailInfo!!.getpName()
            ) && TextUtils.equals(eventInfo?.getVerCode().toString(), appDetailInfo?.verCode.toString())
        ) {
            // A matching completed download shows install now; the fragment is told in every case.
            binding.zyAppDetailDownloadBtn.showInstallNow()
        }

        appDetailFragment?.onDownloadComplete(eventInfo)
    }

    /**
     * A DownloadObservable change always calls the fragment's onInstallSuccess(null), then shows
     * Open when arg equals this app's package name. A DownloadRepository change re-runs the click
     * path when the button is in state 0, 4 or 5, which all lead to a download.
     */
    override fun update(o: Observable?, arg: Any?) {
        if (o is DownloadObservable) {
            appDetailFragment?.onInstallSuccess(null)
            val packageName = arg as String?
            if (appDetailInfo != null) {
                if (TextUtils.equals(packageName, appDetailInfo!!.getpName())) {
                    binding.zyAppDetailDownloadBtn.showOpen()
                }
            }
        } else if (o is DownloadRepository) {
            val state = binding.zyAppDetailDownloadBtn.getDownLoadState()
            if (state == 0 || state == 4 || state == 5) {
                processDownloadClick()
            }
        }
    }

    //预约监听
    private fun observeReserveResult() {
        // The four lambdas go to BaseObserver.handleResult; the typed ones handle an API error, an
        // exception and a reserve result.
        viewModel!!.reserve.observe(this@NewAppDetailActivity, BaseObserver.handleResult(
            { this.onNoOpReserve() },
            { resp: ApiException -> this.onReserveApiError(resp) },
            { ex: Throwable -> this.onReserveException(ex) },
            { resp: ReserveOperationResp? -> this.onReserveResult(resp) }
        ))
    }

    /**
     * A null result is ignored. Only a logged-in user with isAppointed gets the success toast and
     * report. The new orderStatus is stored on appDetailInfo and through AppOperatorUtils before
     * the button is refreshed. Any exception, such as missing order info, is logged.
     */
    private fun onReserveResult(resp: ReserveOperationResp?) {
        if (resp == null) {
            return
        }
        try {
            if (ZMGameAccount.isLoggedIn() && resp.isAppointed) {
                //登录状态下，预约成功则上报
                val scenes = Gson().toJson(buildSceneList())
                SourceReportManage.reportReserveSuccess(
                    scenes,
                    appDetailInfo!!.trackData,
                    SourceReportManage.getInstallState(
                        this,
                        appDetailInfo!!.getpName()
                    )
                )
                ToastUtils.showShortToast(getString(R.string.zy_subscribe_tip_content))
            }

            appDetailInfo!!.orderInfo.status = resp.orderStatus
            AppOperatorUtils.putReserveState(
                appDetailInfo!!.getpName(), resp.orderStatus
            )
            Log.d(logTag,"reserveOperationCallBack ${resp.orderStatus}  ${appDetailInfo!!.getpName()}")
            refreshDownloadButton()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("", "预约101180>>>>>异常=${e.message}")
        }
    }

    private fun onReserveException(ex: Throwable) {
        Log.d("", "预约101180>>>>>Exception=${ex.message}")
    }

    private fun onReserveApiError(resp: ApiException) {
        Log.d("", "预约101180>>>>>errorCode=${resp.errCode}，errorMsg=${resp.errMsg}")
        // Error code 2000 clears the login, shows the login dialog and repeats the reserve call
        // after a successful login. Other codes are only logged.
        if (resp.errCode == 2000) {
            ToastUtils.showToastResId(R.string.login_fail)
            //清除登录状态，弹登录弹框
            ZMGameAccount.clearLoginState()
            ZMGameAccount.showLoginDialog(this@NewAppDetailActivity, object : LoginCallback {
                override fun success() {
                    viewModel!!.reserve(refId)
                }
            })
        }
    }

    //预约监听结束

    //追踪数据监听
    private fun observeTrackData() {
        viewModel!!.trackDetail.observe(this@NewAppDetailActivity, BaseObserver.handleResult(
            { onNoOpTrackData() },
            { resp: ApiException -> onTrackDataApiError(resp) },
            { ex: Throwable -> onTrackDataException(ex) },
            { resp: GetApkDetailResp? -> onTrackDataResult(resp) }
        ))
    }

    /**
     * Both the trackData and package-name paths reach the same handler; only the log tag differs.
     */
    private fun onTrackDataResult(resp: GetApkDetailResp?) {
        handleAppDetailResponse(resp, "trackData")
    }

    private fun onTrackDataApiError(resp: ApiException) {
        Log.d(
            logTag,
            "trackDataAppDetailCallBack api error, errorCode = ${resp.errCode} errorMsg = ${resp.errMsg}"
        )
        // A failed trackData request shows the empty view without trying the package name.
        showEmptyView()
    }

    private fun onTrackDataException(ex: Throwable) {
        Log.d(logTag, "trackDataAppDetailCallBack error, errorMsg = ${ex.message}")
        showEmptyView()
    }
    //追踪数据监听结束

    //悬浮监听
    private fun observeSuspension() {
        viewModel!!.generalize.observe(this@NewAppDetailActivity, BaseObserver.handleResult(
            { onNoOpSuspension() },
            { resp: ApiException -> onSuspensionApiError(resp) },
            { ex: Throwable -> onSuspensionException(ex) },
            { resp: GeneralizeCommonResp? -> onSuspensionResult(resp) }
        ))
    }

    /**
     * Only the first entry of the response becomes the floating banner; an empty response leaves
     * the banner hidden.
     */
    private fun onSuspensionResult(resp: GeneralizeCommonResp?) {
        if (null != resp && resp.data != null && 0 != resp.data.size) {
            val bean = resp.data[0]
            showSuspensionBanner(bean)
        } else {
            Log.d(
                logTag,
                "getReqSuspensionLiveData error, resp == null || resp.getData() == null || resp.getData().size() == 0"
            )
        }
    }

    private fun onSuspensionApiError(resp: ApiException) {
        Log.d(
            logTag,
            "getReqSuspensionLiveData api error, errorCode = ${resp.errCode} errorMsg = ${resp.errMsg}"
        )
    }

    private fun onSuspensionException(ex: Throwable) {
        Log.d(logTag, "getReqSuspensionLiveData error, errorMsg = ${ex.message}")
    }
    //悬浮监听结束

    private fun observeAppDetail() {
        viewModel!!.packageDetail.observe(this@NewAppDetailActivity, BaseObserver.handleResult(
            { this.onNoOpUpdate() },
            { e: ApiException -> this.onPackageDetailApiError(e) },
            { e: Throwable -> this.onPackageDetailException(e) },
            { resp: GetApkDetailResp? -> this.onPackageDetailResult(resp) }
        ))
    }

    private fun onPackageDetailApiError(e: ApiException) {
        Log.d(
            logTag, "packageAppDetailCallBack api error, errorCode = " + e.errCode + " errorMsg = " + e.errMsg
        )
        showEmptyView()
    }

    private fun onPackageDetailException(e: Throwable) {
        Log.d(logTag, "packageAppDetailCallBack exception," + e.message)
        showEmptyView()
    }

    /**
     * A null response or null appDetailInfo goes to the deep-link fallback or the empty view
     * inside handleAppDetailResponse.
     */
    private fun onPackageDetailResult(resp: GetApkDetailResp?) {
        handleAppDetailResponse(resp, "pName")
    }

    /**
     * Intent keys read by readIntentExtras and rewritten by onConfigurationChanged.
     */
    companion object {
        const val EXTRA_KEY_REF_ID = "refId"
        const val EXTRA_KEY_TRACK_DATA = "trackData"
        const val EXTRA_KEY_PACKAGE_NAME = "packageName"
        const val EXTRA_KEY_IS_DEEPLINK_OPEN = "isDeepLinkOpen"
        const val EXTRA_KEY_AUTO_DOWNLOAD = "autoDownload"

        /**
         * Sets only the package name, so the new page requests by package name, has refId -1 and
         * no scenes, and does not auto-download.
         */
        fun launch(context: Context, packageName: String?) {
            val intent = Intent(context, NewAppDetailActivity::class.java)
            intent.putExtra(EXTRA_KEY_PACKAGE_NAME, packageName)
            context.startActivity(intent)
        }
    }

}
