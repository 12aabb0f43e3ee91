/*
 * Wraps an ISecureGuardService so that each override records a start time, logs it, forwards the
 * call to the held service, and logs the elapsed milliseconds in a finally block that runs on
 * success, failure or return. Only Exception is caught, so Errors still propagate to the caller.
 * Methods that return values fall back to fixed defaults when the call throws: false, -1, an empty
 * string or null. login and logout pass their payload through the encrypt extension before
 * forwarding. Because service is a var, later calls go to whatever instance it holds at that
 * moment.
 */
package com.ixvirex.unionvipfusionclientlib

import aidl.UnionVipChangeListener
import aidl.ISecureGuardService
import android.os.IBinder
import com.ixvirex.unionvipfusionclientlib.util.UnionVipHelper
import com.ixvirex.unionvipfusionclientlib.util.encrypt

/**
 * Delegates every call to the bound service and logs its duration.
 * Exceptions from the service are swallowed and a default value is returned instead.
 */
class ServiceWrapper(var service: ISecureGuardService) : ISecureGuardService {
    /**
     * The start log prints the raw wall-clock timestamp, while the end log prints the difference:
     * a call that starts at 1000 and finishes at 1012 logs end: 12.
     */
    override fun checkLoginStatus() {
        val start = System.currentTimeMillis()
        UnionVipHelper.logDebug("IServiceWrapper wrapper checkLoginStatus: start: $start")
        try {
            // A failing remote call, such as a RemoteException from a dead binder, is absorbed
            // here, so callers of these void methods cannot tell whether the request reached the
            // service.
            service.checkLoginStatus()
        } catch (t: Exception) {
            // ignored
        } finally {
            UnionVipHelper.logDebug("IServiceWrapper wrapper checkLoginStatus: end: ${System.currentTimeMillis() - start}")
        }
    }

    override fun requestReceiveVip(vipPkg: String) {
        val start = System.currentTimeMillis()
        UnionVipHelper.logDebug("IServiceWrapper wrapper requestReceiveVip: start: $start")
        try {
            service.requestReceiveVip(vipPkg)
        } catch (t: Exception) {
            // ignored
        } finally {
            UnionVipHelper.logDebug("IServiceWrapper wrapper requestReceiveVip: end: ${System.currentTimeMillis() - start}")
        }
    }

    override fun login(loginInfo: String?) {
        val start = System.currentTimeMillis()
        UnionVipHelper.logDebug("IServiceWrapper wrapper login: start: $start")
        try {
            // Null info is forwarded as null without encryption, and non-null text is encrypted
            // first. Because this sits inside try, an exception from encrypt skips the login call
            // entirely.
            var info = if (loginInfo != null) loginInfo.encrypt() else loginInfo
            // Liveness is read only for the debug log below. A null binder counts as not alive,
            // and login is called whatever the result.
            val isBinderAlive = service.asBinder()?.isBinderAlive ?: false
            UnionVipHelper.logDebug("login  $service, isBinderAlive=$isBinderAlive")
            service.login(info)
        } catch (t: Exception) {
            // ignored
        } finally {
            UnionVipHelper.logDebug("IServiceWrapper wrapper login: end: ${System.currentTimeMillis() - start}")
        }
    }

    override fun requestMealExpireInfo(packageName: String?) {
        val start = System.currentTimeMillis()
        UnionVipHelper.logDebug("IServiceWrapper wrapper requestMealExpireInfo: start: $start")
        try {
            service.requestMealExpireInfo(packageName)
        } catch (t: Exception) {
            // ignored
        } finally {
            UnionVipHelper.logDebug("IServiceWrapper wrapper requestMealExpireInfo: end: ${System.currentTimeMillis() - start}")
        }
    }

    override fun needShowVipDialog(packageName: String?): Boolean {
        val start = System.currentTimeMillis()
        UnionVipHelper.logDebug("IServiceWrapper wrapper needShowVipDialog: start: $start")
        try {
            // The finally block still logs before this value is returned. The trailing false is
            // reached only when the service throws, so a failure looks the same as a real no.
            return service.needShowVipDialog(packageName)
        } catch (t: Exception) {
            // ignored
        } finally {
            UnionVipHelper.logDebug("IServiceWrapper wrapper needShowVipDialog: end: ${System.currentTimeMillis() - start}")
        }
        return false
    }

    override fun logout(data: String) {
        val start = System.currentTimeMillis()
        UnionVipHelper.logDebug("IServiceWrapper wrapper logout: start: $start")
        try {
            // Unlike login, data is non-null and is always encrypted. If encrypt throws, logout is
            // never forwarded.
            val info = data.encrypt()
            service.logout(info)
        } catch (t: Exception) {
            // ignored
        } finally {
            UnionVipHelper.logDebug("IServiceWrapper wrapper logout: end: ${System.currentTimeMillis() - start}")
        }
    }

    override fun requestLocalHuaweiOpenId(vipPkg: String) {
        val start = System.currentTimeMillis()
        UnionVipHelper.logDebug("IServiceWrapper wrapper requestLocalHuaweiOpenId: start: $start")
        try {
            service.requestLocalHuaweiOpenId(vipPkg)
        } catch (t: Exception) {
            // ignored
        } finally {
            UnionVipHelper.logDebug("IServiceWrapper wrapper requestLocalHuaweiOpenId: end: ${System.currentTimeMillis() - start}")
        }
    }

    override fun requestDeviceMealExpireInfo(packageName: String?) {
        val start = System.currentTimeMillis()
        UnionVipHelper.logDebug("IServiceWrapper wrapper requestDeviceMealExpireInfo: start: $start")
        try {
            service.requestDeviceMealExpireInfo(packageName)
        } catch (t: Exception) {
            // ignored
        } finally {
            UnionVipHelper.logDebug("IServiceWrapper wrapper requestDeviceMealExpireInfo: end: ${System.currentTimeMillis() - start}")
        }
    }

    override fun asBinder(): IBinder? {
        val start = System.currentTimeMillis()
        UnionVipHelper.logDebug("IServiceWrapper wrapper asBinder: start: $start")
        try {
            // This returns the held service's binder, not one for the wrapper, so binder identity
            // and death checks apply to the underlying service. Null comes back when the service
            // returns null or when the call throws.
            val ibinder = service.asBinder()
            return ibinder
        } catch (t: Exception) {
            // ignored
        } finally {
            UnionVipHelper.logDebug("IServiceWrapper wrapper asBinder: end: ${System.currentTimeMillis() - start}")
        }
        return null
    }

    override fun requestLoginInfo(packageName: String?) {
        val start = System.currentTimeMillis()
        UnionVipHelper.logDebug("IServiceWrapper wrapper requestLoginInfo: start: $start")
        try {
            service.requestLoginInfo(packageName)
        } catch (t: Exception) {
            // ignored
        } finally {
            UnionVipHelper.logDebug("IServiceWrapper wrapper requestLoginInfo: end: ${System.currentTimeMillis() - start}")
        }
    }

    override fun registerCallBack(runnableName: String?, flags: Int, callback: UnionVipChangeListener?) {
        val start = System.currentTimeMillis()
        UnionVipHelper.logDebug("IServiceWrapper wrapper registerCallBack: start: $start")
        try {
            // The listener is passed through unwrapped. If registration throws, the caller gets no
            // signal that it failed.
            service.registerCallBack(runnableName, flags, callback)
        } catch (t: Exception) {
            // ignored
        } finally {
            UnionVipHelper.logDebug("IServiceWrapper wrapper registerCallBack: end: ${System.currentTimeMillis() - start}")
        }
    }

    override fun getServerUrl(): String {
        val start = System.currentTimeMillis()
        UnionVipHelper.logDebug("IServiceWrapper wrapper getServerUrl: start: $start")
        try {
            val str = service.getServerUrl()
            // A null URL from the service and a thrown exception both become an empty string, so
            // callers see one value for both cases.
            return str ?: ""
        } catch (t: Exception) {
            // ignored
        } finally {
            UnionVipHelper.logDebug("IServiceWrapper wrapper getServerUrl: end: ${System.currentTimeMillis() - start}")
        }
        return ""
    }

    override fun getServerVersion(): Int {
        val start = System.currentTimeMillis()
        UnionVipHelper.logDebug("IServiceWrapper wrapper getServerVersion: start: $start")
        try {
            return service.getServerVersion()
        } catch (t: Exception) {
            // ignored
        } finally {
            UnionVipHelper.logDebug("IServiceWrapper wrapper getServerVersion: end: ${System.currentTimeMillis() - start}")
        }
        // -1 is returned only when getServerVersion threw. A successful call passes the service's
        // number through unchanged.
        return -1
    }

    override fun support(type: Int): Boolean {
        val start = System.currentTimeMillis()
        UnionVipHelper.logDebug("IServiceWrapper wrapper support: start: $start")
        try {
            return service.support(type)
        } catch (t: Exception) {
            // ignored
        } finally {
            UnionVipHelper.logDebug("IServiceWrapper wrapper support: end: ${System.currentTimeMillis() - start}")
        }
        // A thrown call reports the type as unsupported, the same as a real false from the
        // service.
        return false
    }
}
