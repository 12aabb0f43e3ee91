/*
 * Builds an uninstall list in two steps. requestDistinguishApp sends the package names of
 * user-installed apps, other than this app, to the repository and publishes the reply through
 * distinguishAppLiveData. A caller then passes the recognised names to requestUninstallAppList,
 * which matches them against installed packages and publishes a size-sorted list through
 * uninstallAppLiveData. After an app is uninstalled, notifyUninstallApp removes it from that
 * published list in place and publishes the list again.
 */
package com.obtezo.gamecenter.module.mine.uninstall

import android.content.pm.ApplicationInfo
import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.obtezo.gamecenter.app.MarketApplication
import com.obtezo.gamecenter.network.base.BaseResult
import com.obtezo.gamecenter.network.base.BaseViewModel
import com.obtezo.gamecenter.network.request.GetDistinguishAppReq
import com.obtezo.gamecenter.network.response.GetDistinguishAppResp
import com.obtezo.gamecenter.network.source.Injection

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UninstallViewModel : BaseViewModel() {

    /*可识别的应用请求结果*/
    private val distinguishAppMutable = MutableLiveData<BaseResult<GetDistinguishAppResp>>()
    /**
     * Read-only view of the mutable holder, so observers reading the public getter cannot post
     * values.
     */
    private val distinguishApp: LiveData<BaseResult<GetDistinguishAppResp>> = distinguishAppMutable

    val distinguishAppLiveData: LiveData<BaseResult<GetDistinguishAppResp>>
        get() = distinguishApp

    /*卸载的器应用列表请求结果*/
    private val uninstallAppsMutable = MutableLiveData<BaseResult<List<UninstallAppInfo>>>()
    private val uninstallApps: LiveData<BaseResult<List<UninstallAppInfo>>> = uninstallAppsMutable

    val uninstallAppLiveData: LiveData<BaseResult<List<UninstallAppInfo>>>
        get() = uninstallApps

    /**
     * 根据包名列表过滤出列表中存在的已安装的应用
     */
    private fun filterUninstallApps(list: List<String>): BaseResult<List<UninstallAppInfo>> {
        // Used below to exclude this app from the results.
        val packageName = MarketApplication.getRootContext().packageName
        val pckManager = MarketApplication.getRootContext().packageManager
        val packageInfoList = pckManager.getInstalledPackages(0)
        val infoList = mutableListOf<UninstallAppInfo>()
        // FLAG_SYSTEM is a single bit, so the masked value is 0 for user apps; the check below
        // keeps only those.
        for (packageInfo in packageInfoList) {
            //非系统应用
            if (packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM <= 0) {
                //是否是本应用
                if (packageName != packageInfo.packageName) {
                    val info = UninstallAppInfo()
                    val appName = packageInfo.applicationInfo.loadLabel(pckManager).toString()
                    // Loading an icon can throw. On OutOfMemoryError a GC is requested, and on any
                    // other throwable nothing extra is done; either way the app is skipped and
                    // never appears in the list.
                    val appIcon = try {
                        packageInfo.applicationInfo.loadIcon(pckManager)
                    } catch (e: OutOfMemoryError) {
                        System.gc()
                        continue
                    } catch (e: Throwable) {
                        continue
                    }

                    info.label = appName
                    info.icon = appIcon
                    info.packageName = packageInfo.packageName

                    //添加可识别的应用
                    if (list.contains(packageInfo.packageName)) {
                        // Only names present in the list argument are kept, so an empty list still
                        // yields an empty Success.
                        infoList.add(info)
                    }
                }
            }
        }
        //排序
        infoList.sort()
        // sort() uses compareTo, so the list is ordered by ascending size. The list is created by
        // mutableListOf, which the cast in notifyUninstallApp depends on.
        return BaseResult.Success(infoList)
    }


    /**
     * 获取设备上user安装的应用包名列表
     */
    private fun getUserPackageNames(): List<String> {
        val pckManager = MarketApplication.getRootContext().packageManager
        val packageInfoList = pckManager.getInstalledPackages(0)
        val list = mutableListOf<String>()
        // Same filter as filterUninstallApps: non-system apps only, excluding this app's own
        // package.
        for (packageInfo in packageInfoList) {
            // 非系统应用
            if (packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM <= 0) {
                //过滤本应用
                if (!TextUtils.equals(
                        packageInfo.packageName,
                        MarketApplication.getRootContext().packageName
                    )
                ) {
                    list.add(packageInfo.packageName)
                }
            }
        }
        return list
    }

    /**
     * 请求可识别的应用包名列表
     */
    fun requestDistinguishApp() {
        // The installed-package query and the repository call both run inside this IO coroutine.
        viewModelScope.launch(Dispatchers.IO) {
            val req = GetDistinguishAppReq()
            req.setPackageNames(getUserPackageNames());
            request({
                Injection.provideRepository().getDistinguishApp(req)
            }, distinguishAppMutable)
        }
    }

    /**
     * 请求可识别应用列表
     */
    fun requestUninstallAppList(pkgNameList: List<String>) {
        // requestBlockEvent runs the filter and posts its BaseResult into uninstallAppsMutable.
        requestBlockEvent({
            filterUninstallApps(pkgNameList)
        }, uninstallAppsMutable)
    }

    /**
     * 卸载应用完毕后通知
     */
    fun notifyUninstallApp(pName: String) {
        synchronized(pName) {
            // launch without a dispatcher runs on viewModelScope's main dispatcher, which the
            // value setter below requires.
            viewModelScope.launch {
                //修改过滤后的数据集合
                val value = uninstallAppsMutable.value
                if (value is BaseResult.Success) {
                    // The cast works because the published list is the MutableList built in
                    // filterUninstallApps.
                    val result = value.data as MutableList<UninstallAppInfo>?
                    if (result != null) {
                        val iterator = result.iterator()
                        while (iterator.hasNext()) {
                            val element = iterator.next()
                            if (pName == element.packageName) {
                                iterator.remove()
                                // Reassigning the same object still notifies observers. Only the
                                // first match is removed: removing "a.b" from [x, a.b, y] leaves
                                // [x, y] and posts once, and when nothing matches nothing is
                                // posted.
                                uninstallAppsMutable.value = value
                                break
                            }
                        }
                    }
                }

            }
        }
    }
}
