/*
 * Obtains device advertising identifiers through MdidSdkHelper and passes them to an
 * AppIdsUpdater. The constructor loads the native library and reads SDK_VERSION_CODE, swallowing
 * any error. getDeviceIds initializes the certificate, then starts the SDK with this object as
 * listener. onSupport runs either as the SDK's callback or directly for certain init return codes,
 * and forwards the flags and IDs.
 */
package com.obtezo.gamecenter.utils

import android.content.Context
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import com.bun.miitmdid.pojo.IdSupplierImpl
import com.obtezo.gamecenter.app.MarketApplication

class OAIDHelper(appIdsUpdater: AppIdsUpdater): IIdentifierListener {
    var isSDKLogOn = true
    private var globalContext: Context = MarketApplication.getRootContext()

    init {
        try {
            System.loadLibrary("msaoaidsec")
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            MdidSdkHelper.SDK_VERSION_CODE
        } catch (ex: Throwable) {
        }
    }

    private var isCertInit = false
    private val appIdsUpdater: AppIdsUpdater? = appIdsUpdater

    /**
     * 获取设备ID 是接入方获取oaid/vaid/aaid的入口方法
     */
    fun getDeviceIds(certFileName: String?, forceCacheId: Boolean = false) {
        // After a successful InitCert the step is skipped unless forceCacheId is set; a false
        // result leaves isCertInit false, so the next call retries, and an exception returns
        // before the SDK is started.
        if (forceCacheId || !isCertInit) {
            isCertInit = try {
                MdidSdkHelper.InitCert(globalContext, certFileName)
            } catch (e: Throwable) {
                "oaid.initCertFailed: $e"
                return
            }
        }
        try {
            val timeout: Long = 5 * 1000
            MdidSdkHelper.setGlobalTimeout(timeout)
            val errCode = MdidSdkHelper.InitSdk(globalContext, isSDKLogOn, this)
            val idSupplier = IdSupplierImpl()
            // For 1008610 and 1008614 nothing more happens here; the five codes on the next line
            // call onSupport at once with a new IdSupplierImpl; any other code is ignored.
            when (errCode) {
                1008610, 1008614 -> {
                    // 不做处理
                }
                1008611, 1008612, 1008613, 1008615, 1008616 -> onSupport(idSupplier)
                else -> {
                    "getDeviceIds: unknown code: $errCode"
                }
            }
        } catch (e: Throwable) {
            "oaid.getFailed: $e"
        }
    }


    override fun onSupport(supplier: IdSupplier?) {
        // A null supplier is ignored, and nothing is forwarded when no updater was given.
        if (supplier == null) {
            return
        }
        appIdsUpdater?.onIdsAvailable(supplier.isSupported(), supplier.isLimited(), supplier.getOAID(), supplier.getVAID(), supplier.getAAID())
    }

    interface AppIdsUpdater {
        fun onIdsAvailable(
            isSupport: Boolean,
            isLimited: Boolean?,
            oaid: String?,
            vaid: String?,
            aaid: String?
        )
    }

    companion object {
        const val TAG = "OAIDHelper"
        const val HELPER_VERSION_CODE = 20230516
    }
}
