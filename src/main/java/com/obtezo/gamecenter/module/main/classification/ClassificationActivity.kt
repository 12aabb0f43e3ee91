/*
 * Shows a classification page inside a ViewPager with a MagicIndicator tab strip and relays
 * download-service events to that page. initIntent copies the scene list from the key_scene extra,
 * and it is passed to a single ClassificationFragment. That fragment gets this activity as its
 * download callback, so its download and pause requests come back to startDownloadApp and
 * downloadPause. Progress, completion and install events look up the fragment at mCurrentPosition
 * and ask it to refresh the affected package. titleList and fragmentList are filled in step, so
 * tab indexes and page indexes match.
 */
package com.obtezo.gamecenter.module.main.classification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.RemoteException
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.download.DownloadActionListener
import app.download3.DownloadTask
import com.obtezo.gamecenter.base.activity.BaseDownloadVBActivity
import com.obtezo.gamecenter.common.download.service.DownloadInfoBean
import com.obtezo.gamecenter.databinding.ActivityClassificationBinding
import com.evnotix.gamecenter.ui.mainframe.adapter.VPAdapter
import com.obtezo.gamecenter.module.search.SearchActivity
import com.obtezo.gamecenter.network.request.SceneInfo
import com.obtezo.gamecenter.utils.ToastUtils
import com.obtezo.gamecenter.widgets.TabPageTitleView
import com.evnotix.gamecenter.R
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class ClassificationActivity : BaseDownloadVBActivity<ActivityClassificationBinding>(), DownloadActionListener {

    /**
     * Index of the selected page, set from tab clicks and page selections; it indexes fragmentList
     * for every refresh, and with the single page added in initView it stays 0.
     */
    private var mCurrentPosition = 0
    private val titleList: MutableList<String> = ArrayList()
    private val fragmentList: MutableList<Fragment> = ArrayList()
    private var sceneInfoList = arrayListOf<SceneInfo>()

    override fun getActivityTitle(): String {
        return getString(R.string.zy_main_tab_classify)
    }

    override fun initIntent(): Boolean {
        // The extra is cast unchecked to a SceneInfo list; if it is absent the cast yields null
        // and sceneInfoList stays empty.
        intent?.let {
            (intent.getSerializableExtra("key_scene") as ArrayList<SceneInfo>?)?.let { list ->
                sceneInfoList.addAll(list)
            }
        }
        return super.initIntent()
    }

    override fun initView() {
        super.initView()

        showIconMenu(R.drawable.ic_black_search)

        // One empty title per page keeps titleList the same length as fragmentList, since the
        // navigator counts tabs from titleList while the pager counts pages from fragmentList.
        titleList.add("")
        val fragment = ClassificationFragment.newInstance(-2,sceneInfoList)
        // Registers this activity as the callback so download actions started in the fragment
        // reach startDownloadApp and downloadPause below.
        fragment.setDownloadCallBackInterface(this)
        fragmentList.add(fragment)

        binding.viewPager.adapter = VPAdapter(supportFragmentManager, fragmentList)
        // Sets the off-screen limit to the page count so pages are not destroyed when the user
        // moves away from them.
        binding.viewPager.offscreenPageLimit = fragmentList.size

        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titleList.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(1.6f)
                indicator.mode = 1

                indicator.lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
                indicator.yOffset = UIUtil.dip2px(context, 7.0).toFloat()
                indicator.roundRadius = 4f
                indicator.setColors(resources.getColor(R.color.zy_common_color_theme))
                return indicator

            }

            override fun getTitleView(context: Context, position: Int): IPagerTitleView {
                val titlePageTitleView = TabPageTitleView(context)
                titlePageTitleView.setPadding(UIUtil.dip2px(context, 17.0), UIUtil.dip2px(context, 9.0), UIUtil.dip2px(context, 17.0), UIUtil.dip2px(context, 8.0))
                titlePageTitleView.text = titleList[position]
                titlePageTitleView.background = resources.getDrawable(R.drawable.shape_radius_pressed)
                titlePageTitleView.textSize = 16f
                titlePageTitleView.normalColor = resources.getColor(R.color.zy_common_color_99000000)
                titlePageTitleView.selectedColor = resources.getColor(R.color.zy_common_color_theme)
                // A tab click records the position and moves the pager; the pager's onPageSelected
                // also records it when the page actually changes.
                titlePageTitleView.setOnClickListener {
                    mCurrentPosition = position
                    binding.viewPager.currentItem = position
                }
                return titlePageTitleView
            }
        }
        binding.magicIndicator.navigator = commonNavigator

        // Forwards pager scrolling to the indicator so the tab line follows swipes, and keeps
        // mCurrentPosition in sync when the page changes by swiping.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                mCurrentPosition=position
                binding.magicIndicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                binding.magicIndicator.onPageScrollStateChanged(state)
            }

        })
    }

    override fun initData() {

    }

    override fun onIconMenuClick(view: View) {
        super.onIconMenuClick(view)
        // Any failure to open the search screen is swallowed, so the menu tap then does nothing.
        try {
            startActivity(Intent(this@ClassificationActivity, SearchActivity::class.java))
        } catch (e: Throwable) {
        }
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The base classes write into a throwaway Bundle instead of outState, so whatever they
        // save is discarded and not restored after the activity is recreated.
        super.onSaveInstanceState(Bundle())
    }

    override fun onDownloadServiceBind() {}

    override fun onDestroy() {
        binding.viewPager.clearOnPageChangeListeners()

        super.onDestroy()
    }

    /**
     * Casts the current page to ClassificationFragment and refreshes it for the event's package; a
     * null event passes a null package name.
     */
    private fun updateProgressUpdate(eventInfo: DownloadTask?) {
        (fragmentList[mCurrentPosition] as ClassificationFragment).notifyDataSetChanged(eventInfo?.packageName)
    }

    override fun onApkDownloading(eventInfo: DownloadTask?) {}

    override fun onDownloadPaused(eventInfo: DownloadTask?) {}

    /**
     * Completion, installing, progress and install-success events all refresh the current page;
     * downloading, paused, install-failed and file-not-found events are ignored.
     */
    override fun onDownloadComplete(eventInfo: DownloadTask?) {
        updateProgressUpdate(eventInfo)
    }

    override fun onInstalling(eventInfo: DownloadTask?) {
        updateProgressUpdate(eventInfo)
    }

    override fun onDownloadProgressUpdate(eventInfo: DownloadTask?) {
        updateProgressUpdate(eventInfo)
    }

    override fun onInstallSuccess(eventInfo: DownloadTask?) {
        updateProgressUpdate(eventInfo)
    }

    override fun onInstallFailed(eventInfo: DownloadTask?) {

    }

    /**
     * Storage, SD card and HTTP errors only show a short toast and do not refresh the list.
     */
    override fun onNoEnoughSpace(eventInfo: DownloadTask?) {
        ToastUtils.showShortToast(resources.getString(R.string.zy_cardException))
    }

    override fun onSdcardLost(eventInfo: DownloadTask?) {
        ToastUtils.showShortToast(resources.getString(R.string.zy_no_sd_card))
    }

    override fun onDownloadHttpError(eventInfo: DownloadTask?) {
        ToastUtils.showShortToast(resources.getString(R.string.zy_no_network_error))
    }

    override fun onFileNotFound(eventInfo: DownloadTask?) {}

    override fun startDownloadApp(downloadInfoBean: DownloadInfoBean) {
        try {
            // Queues the download first and then refreshes the page for that package; a
            // RemoteException from the service skips the refresh silently.
            addDownloadApk(downloadInfoBean)
            (fragmentList[mCurrentPosition] as ClassificationFragment).notifyDataSetChanged(downloadInfoBean.packageName)
        } catch (ignored: RemoteException) {
        }
    }

    override fun downloadPause(pkgName: String, taskId: Long): Boolean {
        return try {
            // Returns the pause result, or false when the service call throws RemoteException.
            pauseDownloadApk(pkgName, taskId)
        } catch (ignored: RemoteException) {
            false
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            (fragmentList[mCurrentPosition] as ClassificationFragment).notifyDataSetChanged()
        } catch (ignored: Exception) {
        }
    }

    companion object {
        /**
         * Starts the screen with an optional scene list; a null list puts a null extra, which
         * initIntent treats as empty.
         */
        fun start(context: Context, list: ArrayList<SceneInfo>?) {
            val intent = Intent(context, ClassificationActivity::class.java)
            intent.putExtra("key_scene", list)
            context.startActivity(intent)
        }
    }


}
