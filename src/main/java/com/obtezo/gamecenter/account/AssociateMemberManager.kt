/*
 * Tracks the union-membership login and membership-expiry state for the whole process through
 * CommunicationManager. Login info arrives from the LiveData observed in observeLoginInfo and goes
 * to onLoginInfoChanged. That method stores changed info, starts a background server sync that
 * saves the returned token, refreshes the cached login flag, fires the pending login callback
 * once, and posts an account-change event. Expiry updates come in through observeMealExpire and
 * set the cached membership flag that checkAssociateVip and isAssociateVip return. Several flags
 * are filled on first read and then served from memory until an observer or reset overwrites them.
 */
package com.obtezo.gamecenter.account

import android.app.Application
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.ixvirex.unionvipfusionclientlib.CommunicationManager
import com.ixvirex.unionvipfusionclientlib.data.LoginInfo
import com.ixvirex.unionvipfusionclientlib.data.LoginRequest
import com.ixvirex.unionvipfusionclientlib.data.MealExpire
import com.ixvirex.unionvipfusionclientlib.util.UnionVipHelper
import com.google.gson.Gson
import com.qq.e.R
import com.obtezo.gamecenter.network.request.SyncAssociateMemberInfoReq
import com.obtezo.gamecenter.network.source.Injection
import app.reflect.LiveEventBus as EventHelper
import login.LoginCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AssociateMemberManager {
    private val TAG: String? = AssociateMemberManager::class.simpleName
    private val sCacheDataMap: HashMap<String, Any> = HashMap<String, Any>()

    /**
     * Counts sync attempts for the current openID, starting at 1. A failure retries only while the
     * value before the increment is below 3, so the requests go 1 → 2 → 3 and then stop: three
     * attempts per login-info change.
     */
    private var retryCount = 1

    private var loginInfo: LoginInfo? = null

    private var mealExpireInfo :MealExpire? = null
    /**
     * 支持状态缓存（只查询一次）
     */
    private var cachedSupported: Boolean? = null
    /**
     * 登录结果缓存
     */
    var cachedVipState: Boolean? = null

    /**
     * 用于标记是否已经通知过成功回调
     */
    private var successNotified = false

    /**
     * Held until the first logged-in notification after login, then cleared.
     */
    private var pendingCallback: LoginCallback? = null

    private var token :String ?= null

    private var cachedAssociateVip: Boolean? = null


    /**
     * 登录联合会员
     */
    fun login(context: Context, callback: LoginCallback? = null) {
        // A null callback leaves successNotified and any earlier pendingCallback as they were.
        callback?.let {
            successNotified = false
            pendingCallback = it
        }

        val packageName = context.packageName
        val appName = context.getString(R.string.app_name)
        CommunicationManager.login(
            LoginRequest(false, false, packageName,appName)
        )
    }


    /**
     * 初始化SDK
     */
    fun init(application: Application) {
        CommunicationManager.init(application)
    }
    /**
     * 联合会员注销并重新注册
     */
    fun logout(context: Context?) {
        context?.packageName?.let {
            CommunicationManager.apply {
                registerVip(it) // 联合会员注销
                initVip(it) // 重新注册
            }
        }
    }

    fun getHeadPictureUrl(): String? = loginInfo?.headPictureUrl

    fun getDisplayName(): String? = loginInfo?.displayName

    fun isLoggedIn(): Boolean {
        // Once set, the cached value is returned without asking CommunicationManager again;
        // onLoginInfoChanged refreshes it on every update.
        if (cachedVipState != null) return cachedVipState!!

        // 首次调用才真正调用联合会员方法
        val result = CommunicationManager.isLoggedIn()
        cachedVipState = result
        return result!!
    }

    private fun isSameLoginInfo(newInfo: LoginInfo): Boolean {
        // With no stored info, any new info counts as different, so the first update is always
        // stored and synced.
        val oldInfo = loginInfo?: return false
        // Compares the serialized JSON, so every field Gson writes takes part in the equality
        // check.
        val gson = Gson()
        val oldJson = gson.toJson(oldInfo)
        val newJson = gson.toJson(newInfo)
        return oldJson == newJson
    }

    /**
     * 检查 CommunicationManager.supportHmsAndVipSync() 结果
     * 只在第一次调用时真实查询，后续缓存结果
     */
    fun isSupported(): Boolean {
        // 如果仅仅是第一次，要去请求联合会员接口
        if (cachedSupported == null) {
            cachedSupported = CommunicationManager.supportHmsAndVipSync()
        }
        // If the query returns null, the cache stays empty and the next call queries again.
        return cachedSupported == true
    }

    fun observeLoginInfo(context: Context?) {
        if (context == null) {
            return
        }
        val packagename = context.packageName
        if (packagename == null) {
            return
        }
        if (isSupported()) {
            val loginLiveData = CommunicationManager.getLoginInfoLiveData(packagename)
            // observeForever is not tied to a lifecycle, so this observer stays registered for as
            // long as the LiveData lives.
            loginLiveData?.observeForever {
                onLoginInfoChanged(packagename, it)
            }
        }
    }

    private fun onLoginInfoChanged(str: String, loginInfo: LoginInfo?) {
        // Updates are serialized by locking on the package-name string.
        synchronized(str) {
            loginInfo?.let {
                var isSameLoginInfo = isSameLoginInfo(it)
                if (!isSameLoginInfo) {
                    this.loginInfo = loginInfo
                    // New info restarts the retry budget before its sync begins.
                    retryCount = 1
                    syncLoginInfoToServer(loginInfo.openID)
                }
            }
            // The login state is queried again on every update, even when the info is unchanged. A
            // false result also logs out ZMGameAccount.
            cachedVipState = CommunicationManager.isLoggedIn()
            if (cachedVipState == false) {
                ZMGameAccount.logout()
            }
            if (isLoggedIn()) {
                // Makes sure a callback passed to login fires once, even if later updates also
                // report logged in.
                if(!successNotified){
                    successNotified = true
                    pendingCallback?.success()
                    pendingCallback = null
                }
            }
            // Posted on every update, including null or unchanged info.
            EventHelper.post("ASSOCIATE_ACCOUNT_CHANGE", "")
        }
    }

    private fun syncLoginInfoToServer(openID: String?) {
        // The sync runs on GlobalScope, so it is not cancelled with any caller. Each retry
        // launches a new coroutine.
        GlobalScope.launch {
            withContext(Dispatchers.IO){
                try {
                    val syncReq = SyncAssociateMemberInfoReq()
                    syncReq.unionOpenId = openID
                    val repository = Injection.provideRepository()
                    val result = repository.syncAssociateMemberInfoToServer(syncReq)
                    // Only errorCode 0 counts as success. It stores the token and resets the retry
                    // count.
                    if (result.errorCode == 0) {
                        token = result.token
                        retryCount = 1
                        EventHelper.post("ASSOCIATE_LOGIN_SUCCESS", "")
                    } else {
                        // 最多重试 3 次
                        if (retryCount++ < 3) {
                            syncLoginInfoToServer(openID)
                        }
                    }
                }catch ( e : Exception){
                    // Exceptions use the same retry counter as non-zero error codes.
                    if (retryCount++ < 3) {
                        syncLoginInfoToServer(openID)
                    }
                }
            }
        }
    }

    fun observeMealExpire(
        context: Context?,
        owner: LifecycleOwner,
        listener: MealExpireListener
    ) {
        if (context == null) {
            return
        }
        val packagename = context.packageName
        if (packagename == null) {
            return
        }

        val liveData = CommunicationManager.getMealExpireLiveData(packagename)
        // Unlike observeLoginInfo, this skips the isSupported check and is bound to the owner's
        // lifecycle.
        liveData?.observe(owner) {
            handleMealExpire(listener, it)
        }
    }

    private fun handleMealExpire(
        listener: MealExpireListener,
        mealExpire: MealExpire
    ) {
        // Stored so that a later checkAssociateVip call without an argument can use it.
        mealExpireInfo = mealExpire
        // 直接判断
        cachedAssociateVip = UnionVipHelper.isVipNotCheckLogin(mealExpire)
        listener.onMealExpire(mealExpire)
    }

    @JvmStatic
    fun checkAssociateVip(mealExpire: MealExpire? = null): Boolean {
        // A cached value takes precedence, so once it is set, the mealExpire argument is ignored.
        if (cachedAssociateVip != null) return cachedAssociateVip!!

        // 如果传入就用传入的，否则用成员变量
        val info = mealExpire ?: mealExpireInfo
        // 直接判断
        val result = if (info == null) false else UnionVipHelper.isVipNotCheckLogin(info)
        cachedAssociateVip = result
        return result
    }

    @JvmStatic
    fun isAssociateVip(): Boolean  = checkAssociateVip()

    fun getToken(): String? = token

    @JvmStatic
    fun reset() {
        token = null
        // This sets false rather than null, so checkAssociateVip keeps returning false until
        // handleMealExpire sets the value again. It does not recompute from mealExpireInfo.
        cachedAssociateVip = false
    }

    /**
     * 联合会员全量缓存清理
     */
    fun clear() {
        CommunicationManager.actionCopy()
    }

    fun getTag() = TAG
}
