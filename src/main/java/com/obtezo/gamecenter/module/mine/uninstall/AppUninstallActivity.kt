/*
 * Shows the installed apps the user can uninstall, loaded in two requests through
 * UninstallViewModel. initData() calls requestDistinguishApp(), and a non-empty packageNames
 * result is passed to requestUninstallAppList(), whose list fills NewUninstallAppAdapter. If the
 * first request fails, the retry view is shown. If the second fails or returns nothing, the empty
 * layout is shown. A PACKAGE_REMOVED receiver is registered in initView() and unregistered in
 * onDestroy(), and it passes each removed package name to notifyUninstallApp().
 */
package com.obtezo.gamecenter.module.mine.uninstall

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obtezo.gamecenter.base.activity.BaseTitleVBActivity
import com.obtezo.gamecenter.databinding.ZyUninstallMainLayoutBinding
import com.obtezo.gamecenter.network.base.BaseObserver
import com.obtezo.gamecenter.network.listener.ApiException
import com.obtezo.gamecenter.network.response.GetDistinguishAppResp
import com.evnotix.gamecenter.R
import exposure.ItemExposureHelper
import exposure.ItemExposureTracker

/**
 * 应用卸载页面
 */
class AppUninstallActivity : BaseTitleVBActivity<ZyUninstallMainLayoutBinding>() {
    /**
     * Created in initView(), so initData() and the receiver must not use it before initView() has
     * run.
     */
    private lateinit var mUninstallViewModel: UninstallViewModel
    private var adapter: NewUninstallAppAdapter? = null
    private var recyclerHelper: ItemExposureTracker? = null
    private val logTag = "AppUninstallActivity : "
    private val uninstallReceiver = AppUninstallReceiver()

    private fun onDistinguishLoading() {
        showLoadingView()
    }

    private fun onDistinguishError(e: ApiException) {
        showRetryView()
    }

    private fun onDistinguishException(e: Throwable) {
        showRetryView()
    }

    private fun onDistinguishSuccess(result: GetDistinguishAppResp?) {
        // A null response and a null or empty packageNames list both lead to the empty layout, and
        // the second request is never made.
        if (result == null || result.packageNames.isNullOrEmpty()) {
            showEmptyView()
            return
        }
        // 请求实际的应用信息
        mUninstallViewModel.requestUninstallAppList(result.packageNames!!)
    }

    private fun onUninstallableLoading() {
    }

    private fun onUninstallableError(e: ApiException) {
        showEmptyView()
    }

    private fun onUninstallableException(e: Throwable) {
        showEmptyView()
    }

    private fun onUninstallableResult(result: List<UninstallAppInfo>?) {
        showUninstallableApps(result)
    }

    private fun showUninstallableApps(apkInfoInfos: List<UninstallAppInfo>?) {
        if (apkInfoInfos.isNullOrEmpty()) {
            showEmptyView()
        } else {
            adapter?.setData(apkInfoInfos)
            showContentView()
        }
    }


    override fun customEmptyLayoutId(): Int {
        return R.layout.zy_uninstall_empty_app_list
    }

    override fun supportLoadAndRetry(): Boolean {
        return true
    }

    override fun initData() {
        mUninstallViewModel.requestDistinguishApp()
    }

    override fun initView() {
        super.initView()
        mUninstallViewModel = ViewModelProvider(this)[UninstallViewModel::class.java]
        // The "package" data scheme is required because PACKAGE_REMOVED broadcasts carry a
        // package: URI, and a filter without that scheme would not match them.
        val filter = IntentFilter(Intent.ACTION_PACKAGE_REMOVED)
        filter.addDataScheme("package")
        registerReceiver(uninstallReceiver, filter)
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.uninstallList.setLayoutManager(layoutManager)
        adapter = NewUninstallAppAdapter(this)
        binding.uninstallList.setAdapter(adapter)
        // Each observer passes BaseObserver.handleResult four callbacks, wired here in the order
        // loading, API error, other exception, success.
        mUninstallViewModel.distinguishAppLiveData.observe(this, BaseObserver.handleResult(
            { this.onDistinguishLoading() },
            { this.onDistinguishError(it) },
            { this.onDistinguishException(it) },
            { this.onDistinguishSuccess(it) }
        ))
        mUninstallViewModel.uninstallAppLiveData.observe(this, BaseObserver.handleResult(
            { this.onUninstallableLoading() },
            { this.onUninstallableError(it) },
            { this.onUninstallableException(it) },
            { this.onUninstallableResult(it) }
        ))
        recyclerHelper = ItemExposureTracker(binding.uninstallList)
        ItemExposureHelper(recyclerHelper!!)
    }

    override fun getActivityTitle(): String {
        return getString(R.string.zy_uninstall_title)
    }

    inner class AppUninstallReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The data URI reads like "package:com.example.app". The check ignores case,
            // substring(8) cuts off the 8-character "package:" prefix to leave the package name,
            // and an empty remainder is skipped.
            if (intent.data.toString().startsWith("package:", true)) {
                val packageName = intent.data.toString().substring(8)
                if (!TextUtils.isEmpty(packageName)) {
                    mUninstallViewModel.notifyUninstallApp(packageName)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerReceiver() in initView(), so the receiver is not left registered
        // after the activity is destroyed.
        unregisterReceiver(uninstallReceiver)
    }
}
