/*
 * Collects the helpers the VIP client uses: logging under one shared tag, installed-package
 * checks, the app signature, and parsing and judging meal-expiry data. It also decides when to ask
 * the server again, reads the server's clock and opens the Huawei account app. The log tag is its
 * only mutable state; setLogTag changes it for every later log call. Each package check goes
 * through isInstalled, so a package the manager cannot see counts as absent.
 */
package com.ixvirex.unionvipfusionclientlib.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.format.DateUtils
import android.util.Log
import com.ixvirex.unionvipfusionclientlib.data.MealExpire
import com.ixvirex.unionvipfusionclientlib.data.VipType
import java.net.HttpURLConnection
import java.net.URL
import kotlin.math.abs

object UnionVipHelper {
    private var logTag = "UnionVip"

    fun getLogTag(): String = logTag

    fun setLogTag(tag: String) {
        logTag = tag
    }

    fun logDebug(msg: String) {
        Log.d(logTag, msg)
    }

    fun logInfo(msg: String) {
        Log.i(logTag, msg)
    }

    fun logError(msg: String) {
        Log.e(logTag, msg)
    }

    /**
     * freemeos 以装有安全模块(com.freeme.secureguard)为准
     */
    fun isFreemeOs(context: Context): Boolean = isInstalled(context, "com.freeme.secureguard")

    /**
     * 装有华为移动服务(com.huawei.hwid)或微信
     */
    fun isSupportHmsOrWechat(context: Context): Boolean =
        isInstalled(context, "com.huawei.hwid") || isInstalled(context, "com.tencent.mm")

    /**
     * getPackageInfo is called only for its exception; the returned info is dropped.
     */
    private fun isInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * 应用签名的MD5，交给安全模块校验
     */
    fun getSign(packageName: String, context: Context): String = SignatureUtil.getMd5(context, packageName)

    /**
     * The qualified name reaches the package-level parser, since an unqualified call would resolve
     * to this member itself.
     */
    fun parseMealExpire(mealExpire: String): MealExpire =
        com.ixvirex.unionvipfusionclientlib.data.parseMealExpire(mealExpire)

    /**
     * 不校验登录时是否为有效会员：终身、试用或未过期的普通会员
     */
    fun isVipNotCheckLogin(mealExpire: MealExpire): Boolean = when (mealExpire.vipTypeNotCheckLogin()) {
        VipType.lifelong, VipType.tryOut, VipType.normal -> true
        else -> false
    }

    /**
     * 从未请求过，或距上次请求(requestTimeKey)已超过服务端要求的间隔(serverIntervalKey，默认1天)时才再次请求
     */
    fun shouldRequestMealExpire(context: Context, serverUrl: String, requestTimeKey: String, serverIntervalKey: String): Boolean {
        if (serverUrl.isBlank()) {
            return false
        }
        val lastTime = PrefsUtil.getLong2(context, requestTimeKey)
        val interval = PrefsUtil.getLong2(context, serverIntervalKey, DateUtils.DAY_IN_MILLIS)
        // A negative lastTime means never requested. abs lets a clock moved back also pass. With
        // the default of 86,400,000 ms, a gap of 90,000,000 ms either way requests again, and a
        // gap of 3,600,000 ms does not.
        return lastTime < 0 || abs(System.currentTimeMillis() - lastTime) > interval
    }

    /**
     * 会员服务端的当前时间(响应头 Date)，取不到时为 -1
     */
    fun fetchServerTime(serverUrl: String, packageName: String): Long {
        if (serverUrl.isBlank()) {
            return -1L
        }
        return try {
            val connection = URL(serverUrl).openConnection() as HttpURLConnection
            connection.requestMethod = "HEAD"
            connection.connectTimeout = 5000
            connection.readTimeout = 5000
            // getDate reads the Date header and gives 0 when it is absent, which becomes -1 below
            // like any failure.
            val date = connection.date
            connection.disconnect()
            logDebug("fetchServerTime pkg=$packageName, date=$date")
            if (date > 0) date else -1L
        } catch (e: Exception) {
            logError("fetchServerTime err: $e")
            -1L
        }
    }

    /**
     * 打开华为账号设置，由用户在那里退出登录
     */
    fun openHwidSettings(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage("com.huawei.hwid")
        if (intent == null) {
            logError("openHwidSettings: com.huawei.hwid not found")
            return
        }
        // NEW_TASK lets this start from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
