/*
 * Receives callbacks from the VIP service as raw strings or flags, turns them into LoginInfo or
 * MealExpire objects, and passes them to CommunicationManager tagged with this wrapper's vipPkg.
 * Every string-carrying callback logs its start time alongside createTime, then logs the elapsed
 * milliseconds in a finally block, so timing is logged even when parsing fails. Exceptions thrown
 * while parsing or forwarding in those callbacks are caught and dropped. notifyGivingTryOutInfo
 * has no such guard and also notifies the manager's matching listeners directly.
 */
package com.ixvirex.unionvipfusionclientlib

import aidl.UnionVipChangeListener
import com.ixvirex.unionvipfusionclientlib.data.LoginInfo
import com.ixvirex.unionvipfusionclientlib.data.createLoginInfo
import com.ixvirex.unionvipfusionclientlib.data.MealExpire
import com.ixvirex.unionvipfusionclientlib.util.UnionVipHelper
import com.ixvirex.unionvipfusionclientlib.util.decrypt

/**
 * 接收回调的Listener包装类
 */
internal class UnionVipChangeListenerWrapper(
    private val vipPkg: String,
    private val manager: CommunicationManager,
    val createTime: Long = System.currentTimeMillis(),
) : UnionVipChangeListener.Stub() {

    /**
     * Both helpers attach vipPkg, so the manager always learns which client package a payload
     * belongs to.
     */
    private fun notifyMealExpireBean(mealExpire: MealExpire) {
        UnionVipHelper.logDebug("notifyMealExpireBean: mealExpire=$mealExpire")
        manager.notifyMealExpire(vipPkg, mealExpire)
    }

    private fun notifyLoginInfoBean(loginInfo: LoginInfo?) {
        UnionVipHelper.logDebug("notifyLoginInfoBean: loginInfo=$loginInfo")
        manager.notifyLoginInfoBean(vipPkg, loginInfo)
    }

    /**
     * Takes the same path as notifyUserAndDeviceMealExpire, so the manager cannot tell these two
     * callbacks apart.
     */
    override fun notifyMealExpire(loginInfo: String?) {
        val start = System.currentTimeMillis()
        UnionVipHelper.logDebug("UnionVipChangeListener wrapper notifyMealExpire, params=$loginInfo, params2=: start: $start, createTime=$createTime")
        try {
            val mealExpire = if (!loginInfo.isNullOrBlank()) {
                UnionVipHelper.parseMealExpire(loginInfo)
            } else {
                null
            }
            // The elvis fallback means a null, empty or blank payload still reaches the manager.
            // For example, "" becomes a default MealExpire(), as does a parse that returns null.
            notifyMealExpireBean(mealExpire ?: MealExpire())
        } catch (e: Exception) {
            // errors are swallowed
        } finally {
            UnionVipHelper.logDebug("UnionVipChangeListener wrapper notifyMealExpire: end: ${System.currentTimeMillis() - start}")
        }
    }

    override fun notifyLoginInfo(loginInfo: String?) {
        val start = System.currentTimeMillis()
        UnionVipHelper.logDebug("UnionVipChangeListener wrapper notifyLoginInfo, params=$loginInfo, params2=: start: $start, createTime=$createTime")
        try {
            val infoBean = if (!loginInfo.isNullOrBlank()) {
                createLoginInfo(loginInfo)
            } else {
                null
            }
            // Unlike the expiry callbacks, a blank payload is forwarded as null rather than as a
            // default LoginInfo. An exception from createLoginInfo skips the notification
            // entirely.
            notifyLoginInfoBean(infoBean)
        } catch (e: Exception) {
            // errors are swallowed
        } finally {
            UnionVipHelper.logDebug("UnionVipChangeListener wrapper notifyLoginInfo: end: ${System.currentTimeMillis() - start}")
        }
    }

    override fun notifyUserAndDeviceMealExpire(loginInfo: String?) {
        val start = System.currentTimeMillis()
        UnionVipHelper.logDebug("UnionVipChangeListener wrapper notifyUserAndDeviceMealExpire, params=$loginInfo, params2=: start: $start, createTime=$createTime")
        try {
            val mealExpire = if (!loginInfo.isNullOrBlank()) {
                UnionVipHelper.parseMealExpire(loginInfo)
            } else {
                null
            }
            notifyMealExpireBean(mealExpire ?: MealExpire())
        } catch (e: Exception) {
            // errors are swallowed
        } finally {
            UnionVipHelper.logDebug("UnionVipChangeListener wrapper notifyUserAndDeviceMealExpire: end: ${System.currentTimeMillis() - start}")
        }
    }

    override fun notifyAllMealExpire(loginInfo: String?) {
        val start = System.currentTimeMillis()
        UnionVipHelper.logDebug("UnionVipChangeListener wrapper notifyAllMealExpire, params=$loginInfo, params2=: start: $start, createTime=$createTime")
        try {
            // Blank input forwards nothing here, unlike the other expiry callbacks.
            if (!loginInfo.isNullOrBlank()) {
                // The decrypted text goes to the manager unparsed. If decrypt returns null, no
                // notification is sent.
                val result = loginInfo.decrypt()
                UnionVipHelper.logError("decryptMealExpireInfo: decrypt=$result")
                result?.let {
                    manager.notifyAllMealExpire(vipPkg, it)
                }
            }
        } catch (e: Exception) {
            // errors are swallowed
        } finally {
            UnionVipHelper.logDebug("UnionVipChangeListener wrapper notifyAllMealExpire: end: ${System.currentTimeMillis() - start}")
        }
    }

    override fun notifyServerStringData(params: String?, params2: String?) {
        val start = System.currentTimeMillis()
        UnionVipHelper.logDebug("UnionVipChangeListener wrapper notifyServerStringData, params=$params, params2=$params2: start: $start, createTime=$createTime")
        try {
            // Only the "requestLocalHuaweiOpenId" key is acted on, and any other key is silently
            // ignored. params2 is forwarded without vipPkg and may be null.
            when (params) {
                "requestLocalHuaweiOpenId" -> {
                    manager.notifyLocalHuaweiOpenId(params2)
                }
            }
        } catch (e: Exception) {
            // errors are swallowed
        } finally {
            UnionVipHelper.logDebug("UnionVipChangeListener wrapper notifyServerStringData: end: ${System.currentTimeMillis() - start}")
        }
    }

    /**
     * params2 is a primitive Long, so it can never be null. It is stringified before the log call.
     */
    override fun notifyServerLongData(params: String?, params2: Long) {
        val params2String = params2.toString()
        val start = System.currentTimeMillis()
        UnionVipHelper.logDebug("UnionVipChangeListener wrapper notifyServerLongData, params=$params, params2=$params2String: start: $start, createTime=$createTime")
        try {
            // Only "requestReceiveVip" triggers a forward, and the value goes to the manager
            // without vipPkg.
            when (params) {
                "requestReceiveVip" -> {
                    manager.notifyReceiveVip(params2)
                }
            }
        } catch (e: Exception) {
            // errors are swallowed
        } finally {
            UnionVipHelper.logDebug("UnionVipChangeListener wrapper notifyServerLongData: end: ${System.currentTimeMillis() - start}")
        }
    }

    /**
     * Has no try block, so an exception from the manager or a listener escapes this callback. The
     * manager is notified first. Then each entry in manager.listeners whose vipPkg equals this
     * wrapper's vipPkg is notified in iteration order.
     */
    override fun notifyGivingTryOutInfo(giving: Boolean) {
        UnionVipHelper.logDebug("notifyGivingTryOutInfo: $giving")
        manager.notifyGivingTryOutInfo(vipPkg, giving)
        manager.listeners.forEach {
            if (it.vipPkg == vipPkg) {
                it.notifyGivingTryOutInfo(giving)
            }
        }
    }
}
