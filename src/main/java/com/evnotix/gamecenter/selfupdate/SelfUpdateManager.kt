/*
 * Singleton that decides when to ask the server for a self-update, keeps a usable result in
 * SelfUpdateStore and acts on its policy. Connectivity events lead to onNetworkChanged, which
 * confirms a live connection and calls checkSelfUpdateIfNecessary; other callers pass their own
 * source and an optional LiveData. A check runs only when that source's interval has passed since
 * the store's last time for it; otherwise a cached update may be replayed. The request runs on the
 * IO dispatcher, storeIfValid keeps qualifying beans, and on every outcome the checking flag is
 * cleared and dispatchPolicy acts on the stored bean.
 */
package com.evnotix.gamecenter.selfupdate

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import common.app.core.data.Resource
import com.evnotix.gamecenter.data.repository.ApiRepository
import app.common.core.ui.dialog.update.SelfUpdateInstaller
import app.common.core.update.NetworkChangeCallback
import app.common.core.update.SelfUpdateStore
import app.common.core.util.AppVersionHolder
import app.common.core.util.TerminalInfo
import com.evnotix.gamecenter.ZYApp
import com.evnotix.gamecenter.base.listener.ApiException
import com.evnotix.gamecenter.base.req.BaseReq
import com.evnotix.gamecenter.base.resp.SelfUpdateBean
import com.evnotix.gamecenter.config.HomePressManager
import j.k.a.c.r.a.i_2
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The constructor is private, so instances come only from getInstance, which sets the shared
 * instance.
 */
class SelfUpdateManager private constructor() {
    private val context: Context
    private val store: SelfUpdateStore
    private val versionCode: Long
    /**
     * Set before the request is launched and cleared in its finally block, so calls made while a
     * check is running return without doing anything.
     */
    @Volatile
    private var checking = false
    private var lastResultTime = -1L
    /**
     * Holds the elapsed realtime of the last cached replay, and -1 means never, so a cached bean
     * is replayed at most once per 24 hours.
     */
    private var lastCheckTime = -1L

    init {
        // If neither the cache nor PackageManager yields a version, the code falls back to 0, so
        // any bean with ver above 0 passes storeIfValid.
        val vi = AppVersionHolder.getCachedInfo()
            ?: run {
                try {
                    val ctx = ZYApp.appContext
                    val pi = ctx.packageManager.getPackageInfo(ctx.packageName, PackageManager.GET_CONFIGURATIONS)
                    // longVersionCode exists only from API 28, so older devices widen the int
                    // versionCode.
                    val code = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pi.longVersionCode else pi.versionCode.toLong()
                    AppVersionHolder.setCachedInfo(AppVersionHolder.VersionInfo(code, pi.versionName))
                } catch (e: Throwable) {}
                AppVersionHolder.getCachedInfo() ?: AppVersionHolder.VersionInfo(0, "")
            }
        versionCode = vi.versionCode
        context = ZYApp.appContext
        store = SelfUpdateStore()
        // From Lollipop a NetworkCallback holding this manager is registered, and older devices
        // route the connectivity broadcast to onNetworkChanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val request = NetworkRequest.Builder().build()
            cm?.registerNetworkCallback(request, NetworkChangeCallback(this))
        } else {
            val filter = IntentFilter().apply { addAction("android.net.conn.CONNECTIVITY_CHANGE") }
            context.registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(ctx: Context, intent: Intent) { this@SelfUpdateManager.onNetworkChanged() }
            }, filter)
        }
    }

    fun clearLocalUpdate() {
        // The APK is deleted while the store still describes it, and errors are swallowed so clear
        // always runs.
        try { store.loadUpdate().getSelfUpdateApkFile()?.delete() } catch (e: Throwable) {}
        store.clear()
    }

    fun onNetworkChanged() {
        // Network changes during the first ten minutes after boot are ignored
        if (SystemClock.elapsedRealtime() < 600_000L) return
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On Marshmallow and later, Wi-Fi, cellular or Ethernet transport counts as connected, and
        // a missing network or capabilities counts as not connected; any of these transports
        // checks under the FROM_WIFI_CHANGE interval.
        val connected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cm.activeNetwork?.let { n ->
                cm.getNetworkCapabilities(n)?.let { c ->
                    c.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    c.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    c.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                } ?: false
            } ?: false
        } else {
            @Suppress("DEPRECATION")
            cm.activeNetworkInfo?.isConnected ?: false
        }
        if (!connected) return
        checkSelfUpdateIfNecessary(SelfUpdateSource.FROM_WIFI_CHANGE, null)
    }

    fun checkSelfUpdateIfNecessary(from: SelfUpdateSource, result: MutableLiveData<Resource<SelfUpdateBean>>?) {
        if (checking) return
        val now = System.currentTimeMillis()
        val last = store.lastTime(from.source)
        val cfg = HomePressManager.instance.configStore.config
        // Intervals are in seconds, one day unless the config sets them
        val intervalSec = when (from) {
            SelfUpdateSource.FROM_MAIN_RESUME -> cfg?.backMarket ?: 86400
            SelfUpdateSource.FROM_WIFI_CHANGE -> cfg?.wifiConnect ?: 86400
            SelfUpdateSource.FROM_SCREEN_ON -> cfg?.wakeUp ?: 86400
            SelfUpdateSource.FROM_SPLASH_CLOSE -> cfg?.comeMarket ?: 86400
            else -> null
        }
        // Sources outside the four listed get a null interval and never start a check. For
        // example, with wifiConnect at 3600 and last at 1_000_000 ms, a check starts only once now
        // exceeds 4_600_000.
        val shouldCheck = intervalSec != null && now > last + intervalSec * 1000L
        if (!shouldCheck) {
            // Background updates are never replayed, and forced updates leave lastCheckTime
            // unchanged, so they are posted on every call.
            if (result != null && (lastCheckTime < 0 || abs(SystemClock.elapsedRealtime() - lastCheckTime) > 86_400_000L)) {
                val bean = store.loadUpdate()
                if (!bean.isBackgroundSelfUpdate) {
                    if (!bean.isForceSelfUpdate) lastCheckTime = SystemClock.elapsedRealtime()
                    result.postValue(Resource.Success(bean))
                }
            }
            return
        }
        // Both marks are made before the coroutine starts, so later calls see a check in progress.
        checking = true
        store.markChecking(from)
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val resp = BaseReq().apply { terminalInfo = TerminalInfo.current() }
                        .let { ApiRepository.post(it) }
                    // A failed response posts an ApiException built from the server's status,
                    // message and data; finally still dispatches any bean stored earlier.
                    if (!resp.isSuccess) {
                        result?.postValue(Resource.Error(ApiException(resp.status, resp.message, resp.data)))
                        return@withContext
                    }
                    val bean = resp.data ?: run {
                        result?.postValue(Resource.Error(RuntimeException("SelfUpdate result is null")))
                        return@withContext
                    }
                    // The bean is saved before the background test, so background updates are
                    // still stored and dispatched without being posted.
                    storeIfValid(bean)
                    if (bean.isBackgroundSelfUpdate) return@withContext
                    result?.postValue(Resource.Success(resp.data as SelfUpdateBean))
                } catch (e: Exception) {
                    result?.postValue(Resource.Error(e))
                } finally {
                    checking = false
                    dispatchPolicy()
                }
            }
        }
    }

    fun storeIfValid(bean: SelfUpdateBean?) {
        bean ?: return
        // Policy 3 is never saved, and dispatchPolicy ignores it anyway.
        if (3 == bean.policy) return
        // A bean is saved only when i_2.d holds for md5 and fileUrl and its ver is above the
        // installed versionCode; otherwise the previously stored bean stays.
        if (i_2.d(bean.md5) && i_2.d(bean.fileUrl) && bean.ver > versionCode) {
            store.saveUpdate(bean)
        }
    }

    private fun dispatchPolicy() {
        val bean = store.loadUpdate()
        // Policies 1 and 2 go to the installer, and 4 asks SelfUpdateService to download; any
        // other value does nothing.
        when (bean.policy) {
            1, 2 ->
                SelfUpdateInstaller.getInstance().install(context, bean)
            3 -> {}
            4 -> {
                val ctx = ZYApp.appContext
                val intent = Intent(ctx, SelfUpdateService::class.java).apply {
                    putExtra("self_update_info", bean)
                    putExtra("self_update_opt", "download")
                }
                ctx.startService(intent)
            }
        }
    }

    companion object {
        @Volatile
        private var instance: SelfUpdateManager? = null

        fun getInstance(): SelfUpdateManager {
            // Double-checked locking over the volatile field creates at most one manager even
            // under concurrent first calls.
            if (instance == null) {
                synchronized(SelfUpdateManager::class) {
                    if (peekInstance() == null) setInstance(SelfUpdateManager())
                }
            }
            return instance!!
        }

        /**
         * After setInstance(null), the next getInstance builds a new manager, which registers its
         * network listener again.
         */
        fun setInstance(manager: SelfUpdateManager?) { instance = manager }
        fun peekInstance() = instance
    }
}
