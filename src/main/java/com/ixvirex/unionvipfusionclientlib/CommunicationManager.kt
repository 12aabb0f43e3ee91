/*
 * Acts as one process-wide hub between the app and a remote ISecureGuardService binder. Callers
 * first set mContext with init and add a package key with registerVip. initVipData then checks
 * device support, fills that package's VipInfo LiveData from provider caches and registers a
 * broadcast receiver whose events re-request data. The request method either reuses a live binder,
 * registering one UnionVipChangeListenerWrapper per package, or hands the work to requestTask on
 * the main scope. Incoming notify* calls write results into the matching VipInfo and also launch
 * the matching *Block helper on IO.
 */
package com.ixvirex.unionvipfusionclientlib

import aidl.ISecureGuardService
import android.annotation.SuppressLint
import android.app.Application
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import androidx.lifecycle.LiveData
import com.ixvirex.unionvipfusionclientlib.data.LoginInfo
import com.ixvirex.unionvipfusionclientlib.data.LoginRequest
import com.ixvirex.unionvipfusionclientlib.data.MealExpire
import com.ixvirex.unionvipfusionclientlib.data.ServerData
import com.ixvirex.unionvipfusionclientlib.data.VipInfo
import com.ixvirex.unionvipfusionclientlib.data.createLoginInfo
import com.ixvirex.unionvipfusionclientlib.data.parseMealExpire
import com.ixvirex.unionvipfusionclientlib.data.toJson
import com.ixvirex.unionvipfusionclientlib.data.postValueToListeners
import com.ixvirex.unionvipfusionclientlib.receiver.ServiceReceiver
import com.ixvirex.unionvipfusionclientlib.util.PrefsUtil
import com.ixvirex.unionvipfusionclientlib.util.ProviderUtil
import com.ixvirex.unionvipfusionclientlib.util.UnionVipHelper.getLogTag
import com.ixvirex.unionvipfusionclientlib.util.UnionVipHelper.isFreemeOs
import com.ixvirex.unionvipfusionclientlib.util.UnionVipHelper.isSupportHmsOrWechat
import com.ixvirex.unionvipfusionclientlib.util.UnionVipHelper.logDebug
import com.ixvirex.unionvipfusionclientlib.util.UnionVipHelper.logError
import com.ixvirex.unionvipfusionclientlib.util.UnionVipHelper.logInfo
import com.ixvirex.unionvipfusionclientlib.util.UnionVipHelper.setLogTag
import com.ixvirex.unionvipfusionclientlib.util.decrypt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import kotlin.math.abs

/**
 * Package-level accessor that returns the object, so same-package helpers can refer to it as
 * instance.
 */
internal val instance: CommunicationManager get() = CommunicationManager

@SuppressLint("StaticFieldLeak")
object CommunicationManager {

    /**
     * Returns the object itself, so Java or Kotlin callers can write
     * CommunicationManager.instance.
     */
    val instance get() = this
    /**
     * Binder proxy for the remote service. It stays null until a connection sets it, and request
     * reuses it only when it is non-null and its binder is still alive.
     */
    internal var vipService: ISecureGuardService? = null
    internal var serviceConnection: ServiceConnection? = null
    /**
     * lateinit: reading it before init throws UninitializedPropertyAccessException. The same
     * happens in default arguments such as request's vipPkg.
     */
    internal lateinit var mContext: Context
    /**
     * Shared support state read by isHmsAndVipSupported, getServerTime and registerVip.
     */
    internal val supportCache = ServerData()
    /**
     * MainScope runs on the main dispatcher, so every launch here without an explicit dispatcher
     * starts on the main thread. This includes login, logout, request and requestMealExpireInfo.
     */
    internal val scope = MainScope()
    /**
     * One VipInfo per registered package key. registerVip puts a new VipInfo on every call, so a
     * second call for the same key swaps in fresh LiveData objects.
     */
    internal val vipHolders = mutableMapOf<String, VipInfo>()
    /**
     * Taken from the keyguard state in initVipData and set back to true when the user unlocks.
     */
    internal var screenUnlocked = true
    @Volatile
    internal var lastConnectTime = -1L
    var vipSupported = false
    /**
     * Holds the latest server-time coroutine, so requestSdkServerTime can cancel a running one
     * before it starts another.
     */
    private var serverTimeJob: Job? = null


    // 重试次数计数器
    internal var retryCount = 0
    /**
     * Twelve delay values: three zeros, then values rising from 10 to 960.
     */
    internal val retryDelays = listOf(0L, 0L, 0L, 10L, 20L, 30L, 30L, 60L, 120L, 240L, 480L, 960L) // 延迟时间
    /**
     * Each entry holds the same three values request takes: package key, optional provider
     * authority and callback.
     */
    internal var pendingRequests = mutableListOf<Triple<String, String?, (ISecureGuardService?, String, String?) -> Unit>>()
    /**
     * The initial -1 makes the first isLastCheckRecent call false: with now = 1_700_000, abs(now +
     * 1) is far above 3000.
     */
    internal var lastCheckTime = -1L

    /**
     * At most one wrapper per package key; request registers a wrapper only when none is stored
     * yet.
     */
    internal val serviceCallbacks = mutableMapOf<String, UnionVipChangeListenerWrapper>()
    val listeners = mutableListOf<Listener>()
    internal val receiveVipListeners = mutableListOf<(Int) -> Unit>()
    internal var lastRequestTime = -1L
    private fun unbindConnection(connection: ServiceConnection) {
    }
    /**
     * One receiver instance handles the service-start, function-enable, package-change and unlock
     * broadcasts registered in initVipData.
     */
    private val serviceReceiver = object : ServiceReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            logInfo("ServiceReceiver,onReceive action=${intent.action}")
            // An intent with no action is ignored.
            when (intent.action ?: return) {
                "ACTION_VIP_SERVICE_START" -> {
                    // vip service 启动
                    vipHolders.keys.forEach {
                        // Calls request with no callback for each registered key, so each package
                        // rebinds and re-registers its service callback.
                        request(it)
                    }
                }

                // After an unlock, the retry counter restarts and the binder is checked for the
                // app's own package.
                Intent.ACTION_USER_PRESENT -> {
                    screenUnlocked = true
                    retryCount = 0
                    checkForLinkToDeath(context.packageName)
                }

                "ACTION_VIP_FUNCTION_ENABLE" -> {
                    supportChanged()
                }

                Intent.ACTION_PACKAGE_ADDED, Intent.ACTION_PACKAGE_REMOVED,
                Intent.ACTION_PACKAGE_CHANGED -> {
                    // For a package: URI the scheme-specific part is the package name. With no
                    // data it is null and matches neither branch below.
                    val packageName = intent.data?.schemeSpecificPart
                    logDebug("ServiceReceiver,onReceive packageName=${packageName}")
                    // Only the two listed package names refresh support state; changes to any
                    // other package are only logged.
                    when (packageName) {
                        "com.freeme.secureguard", "com.huawei.hwid" -> {
                            supportChanged()
                        }
                    }
                }
            }
        }
    }

    /**
     * 绑定服务
     */
    internal fun bindService(
        context: Context,
        packageName: String
    ): Flow<ConnectionData?> {
        logDebug("bind111 linkToDeath  bind 1111")
        // callbackFlow is cold, so BindProducer's binding work starts only when a caller collects
        // the returned flow.
        return callbackFlow(BindProducer(packageName, context))
    }

    /**
     * 检查服务连接是否存活
     */
    internal fun checkForLinkToDeath(name: String) {
        // Runs LinkToDeathCheck on IO so the caller, often the receiver on the main thread, is not
        // blocked.
        scope.launch(Dispatchers.IO) {
            LinkToDeathCheck(name).run()
        }
    }

    /**
     * 发起dialog请求
     */
    internal fun checkVipDialog(l: (Boolean) -> Unit) {
        scope.launch(Dispatchers.IO) {
            checkVipDialogBlock(l)
        }
    }

    /**
     * 获取登录用户信息解析 livedata
     */
    fun getLoginInfoLiveData(vipPkg: String): LiveData<LoginInfo?>? {
        // Returns null for an unregistered package. Otherwise getLoginInfoBean may first fill the
        // LiveData from the provider cache, then the LiveData itself is returned.
        return if (vipHolders[vipPkg] == null) {
            logInfo("查看是否调用了initVip方法")
            null
        } else {
            // The result is discarded; the call only fills an empty LiveData from the cache.
            getLoginInfoBean(vipPkg)
            vipHolders[vipPkg]!!.loginInfoLiveData
        }
    }

    /**
     * 获取登录用户信息解析 bean
     */
    fun getLoginInfo(vipPkg: String): LoginInfo? {
        return if (vipHolders[vipPkg] == null) {
            logInfo("查看是否调用了initVip方法")
            null
        } else {
            getLoginInfoBean(vipPkg)
        }
    }

    /**
     * 获取服务端时间,要过滤掉不支持的机器
     */
    fun getServerTime(): Long {
        // The refresh is launched without waiting, so this returns the cached expireTime as it
        // stands now. A refreshed value shows up on a later call.
        requestSdkServerTime()
        return supportCache.expireTime
    }



    /**
     * 是否支持hms和vip
     */
    fun isHmsAndVipSupported(): Boolean {
        logInfo("getSupportHmsAndVip: ${supportCache.isSupported}, this=${CommunicationManager::class.java.hashCode()}")
        return supportCache.isSupported
    }

    /**
     * 周期信息解析 livedata
     */
    fun getMealExpireLiveData(vipPkg: String): LiveData<MealExpire>? {
        return if (vipHolders[vipPkg] == null) {
            logError("查看是否调用了initVip方法")
            null
        } else {
            // Called only for its side effect of loading cached meal data into an empty LiveData.
            getMealExpireInfoValue(vipPkg)
            logInfo(">>>>>>getUserAndDeviceMealExpireInfo>>>" + vipHolders[vipPkg]!!.mealExpireLiveData.value.toString() + "》》" + vipPkg)
            vipHolders[vipPkg]!!.mealExpireLiveData
        }
    }

    /**
     *  保存上下文并设置日志
     */
    fun init(context: Application) {
        // Stores the application context, so the static object does not hold a shorter-lived
        // context.
        mContext = context.applicationContext
        setLogTag(mContext.packageName)
        setLogTag(mContext.packageName)
    }


    /**
     * 尝试从本地provider中获取用户登录信息和周期信息
     */
    internal fun initDataFromSp(vipPkg: String, cp: VipInfo, needRequest: Boolean) {
        // On unsupported devices no cached data is posted and no request is made.
        if (!isHmsAndVipSupported()) {
            logError("initDataFromSp: hms 或 安全不支持，请确认后在尝试绑定服务")
            return
        }
        val mealExpire = ProviderUtil.getVipFromSecuritySP(mContext, vipPkg)
        logInfo("initVip>>>>>>mealExpire>>vipPkg:" + vipPkg)

        //处理mealExpire
        val needGetHuaweiLogin = if (mealExpire.isNullOrEmpty() && needRequest) {
            requestMealExpireInfo(vipPkg)
            false
        } else if (mealExpire != null) {
            val mealExpireBean = parseMealExpire(mealExpire)
            logDebug("initVip>>>>>>mealExpire>>>$mealExpireBean》》》$vipPkg")
            postMealExpireData(vipPkg, mealExpireBean, cp)
            mealExpireBean.openId.isEmpty()
        } else {
            false
        }
        //处理loginInfo
        val loginInfoFromSp = ProviderUtil.getLoginInfoFromSecuritySP(mContext)

        // Combines both caches. For example, a cached meal with an empty openId but a login with
        // openID "abc" still yields true through the || with the meal flag.
        val needGetHuaweiLoginFinal = if ((loginInfoFromSp.isNullOrEmpty()) && needRequest) {
            requestLoginInfoNoCache(vipPkg)
            needGetHuaweiLogin
        } else if (loginInfoFromSp != null) {
            val loginInfoBean = createLoginInfo(loginInfoFromSp)
            logDebug("initVip>>>>>>loginInfo>>>${loginInfoBean}")
            postLoginInfoData(vipPkg, loginInfoBean, cp)
            loginInfoBean.openID.isEmpty() || needGetHuaweiLogin
        } else {
            needGetHuaweiLogin
        }
        // The "all" key is read from the same provider, decrypted, and posted to stringLiveData
        // only when decryption gives a non-null string.
        val serverString = ProviderUtil.getVipFromSecuritySP(mContext, "all")
        val string = serverString?.decrypt()
        logDebug("initVip>>>>>>mealExpire>>>${string}》》》$vipPkg")
        string?.let {
            cp.stringLiveData.postValueToListeners(string, vipPkg)
        }
        // Asks for the local account openId only when a cached meal or login record has an empty
        // openId.
        if (needGetHuaweiLoginFinal) {
            requestLocalHuaweiOpenId(vipPkg)
        }
    }

    //获取登录信息
    private fun getLoginInfoBean(vipPkg: String): LoginInfo? =
        vipHolders[vipPkg]!!.loginInfoLiveData.value ?: run {
            val loginInfoFromSp = ProviderUtil.getLoginInfoFromSecuritySP(mContext)
            loginInfoFromSp?.let {
                val loginInfoBean = createLoginInfo(loginInfoFromSp)
                logDebug("getLoginInfoBean>>>>>>loginInfo>>>${loginInfoBean}》》》$vipPkg")
                val loginInfoLiveData = vipHolders[vipPkg]!!.loginInfoLiveData
                loginInfoLiveData.postValueToListeners(loginInfoBean, vipPkg)
                loginInfoBean
            }
        }
    /**
     * 注册业务方
     * */
    fun registerVip(vipPkg: String) {
        // A missing serverUrlKey preference is stored as an empty string.
        supportCache.vipPackage = PrefsUtil.getString2(mContext, PrefsUtil.serverUrlKey) ?: ""
        vipHolders[vipPkg] = VipInfo()
    }

    /**
     * 初始化vip支持库
     */
    fun initVip(vipPkg: String) {
        initVipData(vipPkg, true)
    }

    /**
     * tag is passed unchanged to initVipDataWithRequestBlock; initVip always passes true. An
     * unregistered package is only logged, so no receiver is registered for it.
     */
    fun initVipData(vipPkg: String, tag: Boolean) {
        if (vipHolders[vipPkg] == null) {
            logInfo("查看是否调用了initVip方法")
        } else {
            // runBlocking makes this call wait for the support check on the calling thread.
            val supportHmsAndVip = supportHmsAndVipSync()
            if (supportHmsAndVip) {
                scope.launch(Dispatchers.IO) {
                    initVipDataWithRequestBlock(vipPkg, tag)
                }
            }
            // 注册 receiver
            logDebug("initVipData registerReceiver====$vipPkg")
            // Unregistering first keeps repeated calls for several packages from stacking
            // duplicate registrations. The exception thrown when it was never registered is
            // swallowed.
            try {
                mContext.unregisterReceiver(serviceReceiver)
            } catch (e: Exception) {
            }
            val km = mContext.getSystemService(Context.KEYGUARD_SERVICE)
            // Seeds screenUnlocked from the current lock state, because the unlock broadcast only
            // covers later changes.
            screenUnlocked = !(km as KeyguardManager).isKeyguardLocked
            val filter = IntentFilter()
            filter.addAction("ACTION_VIP_SERVICE_START")
            filter.addAction("ACTION_VIP_FUNCTION_ENABLE")
            // The same receiver is registered with three separate filters, and all matching
            // broadcasts reach its one onReceive.
            mContext.registerReceiver(serviceReceiver, filter)

            val packageFilter = IntentFilter()
            packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED)
            packageFilter.addAction(Intent.ACTION_PACKAGE_CHANGED)
            packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED)
            // Package broadcasts carry package: URIs, and the filter needs this data scheme to
            // match them.
            packageFilter.addDataScheme("package")
            packageFilter.priority = Int.MAX_VALUE
            mContext.registerReceiver(serviceReceiver, packageFilter)

            val screenFilter = IntentFilter()
            screenFilter.addAction(Intent.ACTION_USER_PRESENT)
            packageFilter.priority = Int.MAX_VALUE
            mContext.registerReceiver(serviceReceiver, screenFilter)
        }
    }

    /**
     * 同步获取周期，
     */
    private fun getMealExpireInfoValue(vipPkg: String): MealExpire? {
        // A null value and a default-constructed MealExpire (compared with equals) both count as
        // missing and send the method to the provider cache.
        var value = vipHolders[vipPkg]!!.mealExpireLiveData.value
        if (value == null || value == MealExpire()) {
            val mealExpireFromSp = ProviderUtil.getVipFromSecuritySP(mContext, vipPkg)
            logDebug("getMealExpireInfoValue>>>>>>mealExpire>>vipPkg:" + vipPkg)
            if (mealExpireFromSp != null) {
                val mealExpireInfoBean = parseMealExpire(mealExpireFromSp)
                logDebug("getMealExpireInfoValue>>>>>>mealExpire>>>${mealExpireInfoBean}》》》$vipPkg")
                vipHolders[vipPkg]!!.mealExpireLiveData.postValueToListeners(mealExpireInfoBean, vipPkg)
                value = mealExpireInfoBean
            }
        }
        // Returns the cached or parsed value right away, even though the LiveData update is
        // posted.
        return value
    }

    /**
     * 询问当前用户是否已经登录
     * @return true - 已登录，false - 未登录
     */
    fun isLoggedIn(vipPkg: String = mContext.packageName): Boolean {
        // A null LoginInfo, or a null or empty openID, yields false.
        val openId = getLoginInfo(vipPkg)?.openID
        return !openId.isNullOrEmpty()
    }

    /**
     * 检测是否是短时间内的操作
     */
    internal fun isLastCheckRecent(): Boolean {
        val currentTime = System.currentTimeMillis()
        // abs measures distance in either direction. For example, lastCheckTime 10_000 and now
        // 12_500 give 2500, which is recent.
        val timeDifference = abs(currentTime - lastCheckTime)
        return timeDifference <= 3000
    }
    /**
     * 用户登录
     */
    fun login(loginRequest: LoginRequest) {
        logInfo("login: loginRequest=$loginRequest")
        // The request is serialized to JSON on the caller's thread before loginBlock runs on the
        // main scope.
        val data = loginRequest.toJson()
        logDebug("login: data=$data")
        scope.launch {
            loginBlock(data)
        }

    }

    /**
     * 用户登出
     */
    fun logout(data: String = "{}") {
        scope.launch {
            logoutBlock(data)
        }

    }


    /**
     * 通知监听者mealexpire改变
     */
    fun notifyAllMealExpire(vipPkg: String, vip: String) {
        logDebug("notifyAllMealExpire: vipPkg=$vipPkg, vip=$vip")
        // Returns early for an unregistered package.
        vipHolders[vipPkg]?.stringLiveData ?: return
        logInfo("notifyAllMealExpire: vip=$vip")
        vipHolders[vipPkg]?.stringLiveData?.postValueToListeners(vip, vipPkg)

    }


    /**
     * 接收赠送试用的结果
     */
    fun notifyGivingTryOutInfo(vipPkg: String, boolean: Boolean) {
        logDebug("notifyGivingTryOutInfo: vipPkg=$vipPkg, result=$boolean ")
        "notifyGivingTryOutInfo>>${getLogTag()}>>>"
        Throwable()
        // The !! throws for an unregistered package. postValue hands the value to the main thread
        // asynchronously.
        vipHolders[vipPkg]!!.tryOutLiveData.postValue(boolean)
        // A successful trial grant refreshes the meal data for that package.
        if (boolean) {
            logInfo("notifyGivingTryOutInfo 11requestMealExpireInfo")
            requestMealExpireInfo(vipPkg)
        }

    }

    /**
     * 本地华为账号openId与缓存的周期、登录信息不一致时，重新请求
     * @param localHuaweiOpenId 本地华为账号的openId
     */
    fun notifyLocalHuaweiOpenId(localHuaweiOpenId: String?) {

        logDebug("notifyLocalHuaweiOpenId localHuaweiOpenId=$localHuaweiOpenId")
        // Iterates a copy of the map. A package is skipped when all three ids are empty or both
        // cached ids equal the local id, with null cached values read as "". For example, local
        // "a", meal "a" and login "b" differ, so both requests are made. The return then ends the
        // whole method, so at most one package is refreshed per call.
        vipHolders.toMap().forEach {
            val meal = it.value.mealExpireLiveData.value
            logDebug("notifyLocalHuaweiOpenId mealExpire=$meal")
            val login = it.value.loginInfoLiveData.value
            logInfo("notifyLocalHuaweiOpenId loginInfo=$login")
            if (localHuaweiOpenId.isNullOrEmpty() &&
                meal?.openId.isNullOrEmpty() && login?.openID.isNullOrEmpty()
            ) {
                return@forEach
            }
            if ((meal?.openId ?: "") == localHuaweiOpenId && (login?.openID ?: "") == localHuaweiOpenId) {
                return@forEach
            }
            requestMealExpireInfo(it.key)
            requestLoginInfoNoCache(it.key)
            return
        }

    }

    /**
     * 收到服务发送的登录信息，同时通知不同的监听者
     * openId改变时，也要发送请求消息
     */
    fun notifyLoginInfoBean(vipPkg: String, loginInfo: LoginInfo?) {
        logDebug("notifyLoginInfoBean: vipPkg=$vipPkg, loginInfo=$loginInfo ${vipHolders[vipPkg]}")
        // A null loginInfo is posted as a default LoginInfo, and no meal handling follows.
        postLoginInfoData(vipPkg, loginInfo ?: LoginInfo(), vipHolders[vipPkg])
        loginInfo?.run {
            logDebug("notifyLoginInfoBean: vipPkg=$vipPkg, isNotifyMealExpire=${isNotifyMealExpire}")
            if (isNotifyMealExpire) {//如果openID为空，需要把mealExpire置为空，以便所有下游业务通知正常
                // A blank openID posts a MealExpire with an empty openId at once and also requests
                // fresh meal data.
                if (openID.isNullOrBlank()) {
                    val mealExpireInfo = MealExpire(openId = "")
                    requestMealExpireInfo(vipPkg)
                    notifyMealExpire(vipPkg, mealExpireInfo)
                } else {
                    val mealExpireInfo = vipHolders[vipPkg]?.mealExpireLiveData?.value
                    // A non-blank openID that differs from the cached meal openId triggers a meal
                    // refresh.
                    if (openID != mealExpireInfo?.openId) {
                        logInfo("notifyLoginInfoBean 11requestMealExpireInfo=$vipPkg")
                        requestMealExpireInfo(vipPkg)
                    }
                }
            }
        }

    }

    fun notifyMealExpire(vipPkg: String, mealExpireInfo: MealExpire) {
        logDebug("notifyMealExpire: vipPkg=$vipPkg, mealExpireInfo=$mealExpireInfo ${vipHolders[vipPkg].toString()}")
        // Uses the default VipInfo lookup; for an unregistered package only the background block
        // runs.
        postMealExpireData(vipPkg, mealExpireInfo)
    }

    fun notifyReceiveVip(packagefInt: Long) {
        // Runs notifyReceiveVipBlock on the Default dispatcher rather than the main thread.
        scope.launch(Dispatchers.Default) {
            notifyReceiveVipBlock(packagefInt)
        }

    }


    /**
     * 发送登录信息并通知业务方
     */
    private fun postLoginInfoData(vipPkg: String, loginInfoIn: LoginInfo, cpImpl: VipInfo?) {
        logInfo("postLoginInfoData loginInfo=$loginInfoIn")
        //livedata和拓展通知同时走
        cpImpl?.loginInfoLiveData?.postValueToListeners(loginInfoIn, vipPkg)
        scope.launch(Dispatchers.IO) {
            postLoginInfoDataBlock(vipPkg, loginInfoIn)
        }

    }
    /**
     * 更新周期信息，并通过livedata通知所有关注者
     */
    private fun postMealExpireData(vipPkg: String, mealExpireIn: MealExpire, cpImpl: VipInfo? = vipHolders[vipPkg]) {
        logInfo("postMealExpireData mealExpire=$mealExpireIn")
        //周期的livedata和拓展通知同时走
        cpImpl?.mealExpireLiveData?.postValueToListeners(mealExpireIn, vipPkg)
        scope.launch(Dispatchers.IO) {
            postMealExpireDataBlock(vipPkg, mealExpireIn)
        }
    }

    /**
     * 客户端绑定会员服务
     * @param callback 服务连接的回调，为null时仅进行绑定操作，不进行数据操作。
     */
    internal fun request(
        vipPkg: String = mContext.packageName,
        vipProviderAuthority: String? = null,
        callback: ((ISecureGuardService?, String, String?) -> Unit)? = null
    ) {
        // On unsupported devices the callback is never invoked.
        if (!isHmsAndVipSupported()) {
            logError("request: hms 或 安全不支持，请确认后在尝试绑定服务")
            return
        }
        // A null service, or a binder whose remote process has died, counts as not alive.
        val isAlive = vipService?.asBinder()?.isBinderAlive ?: false
        logInfo("request: bindService isBinderAlive=$isAlive, mIService=$vipService")
        if (vipService == null || !isAlive) {
            scope.launch {
                // Binding and the callback are left to requestTask on the main scope.
                requestTask(callback, vipPkg, vipProviderAuthority, this@CommunicationManager)
            }
        } else {
            logInfo("request: service is alive  =  $vipPkg,  ${serviceCallbacks[vipPkg]}")
            // Registers the callback for this package only once, sending BuildInfo.ClientVersion
            // with it.
            if (serviceCallbacks[vipPkg] == null) {
                vipService?.let { service ->
                    val wrapper = UnionVipChangeListenerWrapper(vipPkg, this)
                    service.registerCallBack(vipPkg, BuildInfo.ClientVersion, wrapper)
                    serviceCallbacks[vipPkg] = wrapper
                }
            }
            // With a live binder the callback runs at once on the calling thread.
            callback?.invoke(vipService, vipPkg, vipProviderAuthority)
        }
    }



    /**
     * 查询是否已领取会员
     */
    internal fun requestIsReceiveVip(packageName: String, callback: (Int) -> Unit) {
        // Uses request's default package, the app's own packageName.
        request(callback = RequestIsReceiveVipCallback(packageName, callback))
    }

    /**
     * 重新尝试获取获取华为账号的openId
     */
    internal fun requestLocalHuaweiOpenId(vipPkg: String) {
        scope.launch {
            requestLocalHuaweiOpenIdBlock(vipPkg)

        }
    }

    /**
     * 查询登录用户信息，不使用缓存
     */
    internal fun requestLoginInfoNoCache(vipPkg: String) {
        scope.launch {
            requestLoginInfoNoCacheBlock(vipPkg)
        }
    }

    /**
     * 查询周期信息，填充内部缓存中的mealExpire
     */

    internal fun requestMealExpireInfo(vipPkg: String) {
        logInfo("requestMealExpireInfo $vipPkg")
        scope.launch {
            requestMealExpireInfoBlock(vipPkg)
        }

    }

    /**
     * 向服务端请求时间，刷新缓存，已有请求时先取消
     */
    internal fun requestSdkServerTime() {
        if (!isHmsAndVipSupported()) {
            logError("requestSdkServerTime: hms 或 安全不支持，无法请求时间接口")
            return
        }
        // Cancelling the running job leaves at most one server-time request running.
        if (serverTimeJob?.isActive == true) {
            serverTimeJob?.cancel()
        }

        serverTimeJob = scope.launch(Dispatchers.Default) {
            requestSdkServerTimeBlock()
        }

    }

    /**
     * vip安装、安全模块变更，vip开关状态改变时刷新支持状态
     */
    private fun supportChanged() {
        scope.launch(Dispatchers.IO) {
            supportChangedBlock()
        }
    }
    /**
     * 支持hms注册并且是安全模块属于freemeos安全模块才可使用vip
     * **/
    suspend fun supportHmsAndVip(times: Int = 0): Boolean {
        // The four checks are chained with &&, so once one fails the remaining checks are skipped.
        var supportHmsAndVip = isFreemeOs(mContext)
        supportHmsAndVip = supportHmsAndVip && isSupportHmsOrWechat(mContext)
        supportHmsAndVip = supportHmsAndVip && ProviderUtil.isSignatureSupport(mContext)
        supportHmsAndVip = supportHmsAndVip && ProviderUtil.isVipFunctionEnable(mContext)
        logInfo("supportHmsAndVip: supportHmsAndVip=$supportHmsAndVip")
        return supportHmsAndVip
    }
    /**
     * 同步判断是否支持hms和vip
     * **/
    fun supportHmsAndVipSync(): Boolean {
        return runBlocking(Dispatchers.IO) {
            // The fully qualified name calls the package-level supportHmsAndVipSync, not this
            // member, which avoids endless recursion.
            com.ixvirex.unionvipfusionclientlib.supportHmsAndVipSync()
        }
    }

    /**
     * 重置所有vip数据
     */
    internal fun actionCopy() {
        // Works on a copy of the map, so updates posted during the loop cannot disturb the
        // iteration.
        val toMap = vipHolders.toMap()
        logInfo("action copy=$toMap")
        toMap.forEach {
            val meal = it.value.mealExpireLiveData.value
            logDebug("action mealExpire=$meal")
            val value = meal?.openId
            // When the cached openId is empty, the reset goes straight to the LiveData. Otherwise
            // postMealExpireData also launches its background block.
            if (value.isNullOrEmpty()) {
                vipHolders[it.key]?.mealExpireLiveData?.postValueToListeners(MealExpire(), it.key)
            } else {
                val vipProviderAuthority = it.key
                postMealExpireData(vipProviderAuthority, MealExpire(), it.value)
            }

            val login = it.value.loginInfoLiveData.value
            logDebug("action loginInfo=$login")
            val value2 = login?.openID
            // Login data is reset only when a non-empty openID is cached.
            if (!value2.isNullOrEmpty()) {
                val vipProviderAuthority = it.key
                postLoginInfoData(vipProviderAuthority, LoginInfo(), it.value)
            }
            val value1 = it.value.stringLiveData.value
            if (!value1.isNullOrEmpty()) {
                // A non-empty string value is replaced with "{}", posted under the app's own
                // package name rather than the entry's key.
                it.value.stringLiveData.postValueToListeners(JSONObject().toString(), mContext.packageName)
            }
        }
    }
}
