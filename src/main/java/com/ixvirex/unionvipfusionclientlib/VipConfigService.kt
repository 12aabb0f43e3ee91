/*
 * A started Android service that, when the boolean extra goto.vip.center.page is true, asks
 * CommunicationManager to log in automatically for this app's package. It passes the
 * mealExpireName extra, or an empty string when that extra is absent. onBind returns null, so the
 * service cannot be bound.
 */
package com.ixvirex.unionvipfusionclientlib

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.ixvirex.unionvipfusionclientlib.data.LoginRequest
import com.ixvirex.unionvipfusionclientlib.util.UnionVipHelper

class VipConfigService : Service() {
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let { i ->
            val flag = i.getBooleanExtra("goto.vip.center.page", false)
            UnionVipHelper.logInfo("showFreeVipDialog onStartCommand $flag")
            if (flag) {
                val mealExpireName = i.getStringExtra("mealExpireName") ?: ""
                // This is the service's own Context package name, not a value read from the
                // intent.
                val packageName = packageName
                CommunicationManager.login(
                    LoginRequest(
                        autoLogin = true,
                        vipPkg = packageName,
                        mealExpireName = mealExpireName
                    )
                )
            }
        }

        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
