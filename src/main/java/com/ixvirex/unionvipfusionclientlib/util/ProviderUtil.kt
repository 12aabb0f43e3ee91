/*
 * Reads from and writes to a content provider outside this library for VIP state, login state,
 * privacy consent, signature support, a feature switch and the time the VIP ad dialog was closed.
 * Each read uses column 0 of the first row. A missing cursor leaves the method's default of false
 * or null, while a null column maps to a fixed fallback. Only the login and VIP reads go through
 * runIfSupported. Their string results are returned still encrypted, and decrypt is applied only
 * inside log messages.
 */
package com.ixvirex.unionvipfusionclientlib.util

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import com.ixvirex.unionvipfusionclientlib.CommunicationManager
import com.ixvirex.unionvipfusionclientlib.util.UnionVipHelper.logDebug
import com.ixvirex.unionvipfusionclientlib.util.UnionVipHelper.logError
import com.ixvirex.unionvipfusionclientlib.util.UnionVipHelper.logInfo

object ProviderUtil {

    /**
     * Runs block only when CommunicationManager.isHmsAndVipSupported() is true; otherwise it logs
     * the caller's label and returns null without querying the provider.
     */
    private fun <T> runIfSupported(log: String, block: () -> T?): T? {
        if (!CommunicationManager.isHmsAndVipSupported()) {
            logError("checkSupport ProviderUtil:$log hms 或 安全不支持，请确认后在尝试绑定服务")
            return null
        }
        return block.invoke()
    }

    /**
     * 获取关闭会员广告弹窗的时间
     */
    suspend fun getCloseVipAdDialogTime(context: Context) =
        context.contentResolver.query(
            Uri.parse("content://com.obtezo.security.lite.huawei.OldInfoProvider/client/time?key=adclose"),
            null, null, null, null
        )?.use {
            it.moveToFirst()
            logDebug("getCloseVipAdDialogTimeFromSP>>>>>>>>>>>>》》》")
            // A null column becomes -1; the whole call returns null only when query gives no
            // cursor, because use returns the lambda's last value.
            val timeFormSecurity = if (it.isNull(0)) null else it.getLong(0)
            val time = timeFormSecurity ?: -1L
            logInfo("getCloseVipAdDialogTimeFromSP>>>>>>${time}")
            time
        }

    /**
     * 获取是否同意隐私政策
     */
    fun isAgreePrivacy(context: Context): Boolean {
        var isAgreePrivacy = false
        // Consent is true only when column 0 holds 1; a null column maps to -1, and a missing
        // cursor or read error leaves false.
        context.contentResolver.query(
            Uri.parse("content://com.obtezo.security.lite.huawei.OldInfoProvider/query/isAgreePrivacy"),
            null,
            null,
            null,
            null
        )?.use {
            try {
                it.moveToFirst()
                val isAgree = if (it.isNull(0)) -1 else it.getInt(0)
                logInfo("isAgreePrivacy>>>>>>${isAgree}")
                isAgreePrivacy = isAgree == 1
            } catch (e: Exception) {
                logError("isAgreePrivacy is err: $e")
            }
        }
        return isAgreePrivacy
    }

    /**
     * 获取登录信息
     */
    fun getLoginInfoFromSecuritySP(context: Context)= runIfSupported("getLoginInfoFromSecuritySP") {
        // The stored login value is returned as is; the decrypt call below only feeds the log.
        context.contentResolver.query(
            Uri.parse(
                "content://com.obtezo.security.lite.huawei.OldInfoProvider/query/login/state"
            ), null, null, null, null
        )?.use {
            it.moveToFirst()
            val isLogin = if (it.isNull(0)) null else it.getString(0)
            logInfo("getLoginInfoFromSecuritySP>>>>>>isVip>>>decrypt>>> ${isLogin?.decrypt()}")
            isLogin
        }
    }

    /**
     * 保存关闭会员广告弹窗的时间
     */
    suspend fun setCloseVipAdDialogTime(context: Context, time: Long) {
        try {
            val resolver = context.contentResolver
            // Stores the time under key adclose on the same path that getCloseVipAdDialogTime
            // reads with key=adclose; a failed insert is only logged, and the caller gets no
            // signal.
            resolver.insert(Uri.parse("content://com.obtezo.security.lite.huawei.OldInfoProvider/client/time"), ContentValues().apply {
                put("key", "adclose")
                put("val", time)
            })
        } catch (e: Exception) {
            logDebug("getCloseVipAdDialogTimeFromSP>>>>>>${e}")
        }
    }

    /**
     * 获取vip信息
     */
    fun getVipFromSecuritySP(context: Context, vipPkg: String) =  runIfSupported ("getVipFromSecuritySP"){
        try {
            // The userAndDeviceVip path is tried first, and the vip path only when that query
            // gives no cursor; if both give none, the block returns null.
            var vipGiveQuery = context.contentResolver.query(
                Uri.parse("content://com.obtezo.security.lite.huawei.OldInfoProvider/query/userAndDeviceVip/state?pkg=$vipPkg"),
                null, null, null, null
            )
            logDebug("getVipFromSecuritySP>11>>${vipPkg}, $vipGiveQuery")
            if (vipGiveQuery == null) {
                vipGiveQuery = context.contentResolver.query(
                    Uri.parse("content://com.obtezo.security.lite.huawei.OldInfoProvider/query/vip/state?pkg=$vipPkg"),
                    null, null, null, null
                )
            }
            logDebug("getVipFromSecuritySP>22>>${vipPkg}, $vipGiveQuery")
            if (vipGiveQuery == null){
                return@runIfSupported null
            }
            vipGiveQuery.use {
                it.moveToFirst()
                logDebug("getVipFromSecuritySP>>>>>iisVip>>>>>>>》》》$vipPkg")
                // A null column yields null, and any exception in this block yields an empty
                // string, so callers can see null or empty.
                val isVip = if (it.isNull(0)) null else it.getString(0)
                logInfo("getVipFromSecuritySP>>>>>isVip>>>decrypt>>> ${isVip?.decrypt()}}》》》$vipPkg")
                isVip
            }
        } catch (e: Exception) {
            logError("getVipFromSecuritySP err:p$e")
            ""
        }
    }

    /**
     * 判断签名是否支持
     */
    suspend fun isSignatureSupport(context: Context): Boolean {
        // The app's own signature from UnionVipHelper.getSign is sent as the sign parameter;
        // support holds only when column 0 equals 1, with null counted as 0.
        val sign = UnionVipHelper.getSign(context.packageName, context)
        var isSupport = false
        context.contentResolver.query(
            Uri.parse("content://com.obtezo.security.lite.huawei.OldInfoProvider/query/sign/state?sign=${sign}"), null, null, null, null
        )?.use {
            it.moveToFirst()
            isSupport = (if (it.isNull(0)) 0 else it.getInt(0)) == 1
        }
        logInfo("isSignatureSupport=${isSupport}")
        return isSupport
    }


    /**
     * 获取会员功能开关状态
     */
    suspend fun isVipFunctionEnable(context: Context): Boolean {
        var vipFunctionEnable = false
        // Reads the V2 switch: 1 means enabled, a null column maps to -1, and a read error or
        // missing cursor gives false.
        context.contentResolver.query(
            Uri.parse("content://com.obtezo.security.lite.huawei.OldInfoProvider/query/VipFunctionEnableV2"),
            null, null, null, null
        )?.use { cursor ->
            try {
                cursor.moveToFirst()
                val isEnable = if (cursor.isNull(0)) -1 else cursor.getInt(0)
                logInfo("VipFunctionEnable>>>>>>${isEnable}")
                vipFunctionEnable = isEnable == 1
            } catch (e: Exception) {
                logError("get provider is err: $e")
                vipFunctionEnable = false
            }
        }
        return vipFunctionEnable
    }
}
