/*
 * Holds one membership record and sorts it into a VipType. Its expiry and tryout times are
 * compared against a reference time, which is the larger of the CommunicationManager server time
 * and the record's own serverNowTime.
 */
package com.ixvirex.unionvipfusionclientlib.data

import androidx.annotation.Keep
import com.ixvirex.unionvipfusionclientlib.CommunicationManager

@Keep
data class MealExpire(
    val id: Int = -1,
    val openId: String = "",
    val appId: String = "",
    val mealType: Int = -1,
    val tryoutTime: Long = -1,
    val vipExpireTime: Long = -1,
    val createdAt: Long = -1,
    val updatedAt: Long = -1,
    val serverNowTime: Long = -1,
    /**
     * 1:已领取 0:未领取
     */
    val isReceiveVip: Int = -1,
    val vipType: Int = 0,
    val packageNames: List<String> = listOf()
) {
    fun vipType(): VipType {
        if (openId.isBlank()) {
            return VipType.unlogin
        }
        val serverTime = CommunicationManager.instance.getServerTime()
        // Because the larger value wins, a stale serverNowTime cannot extend validity; for
        // example, serverTime 500 and serverNowTime 300 compare against 500.
        val tryOutServerTime = serverTime.coerceAtLeast(serverNowTime)

        return when {
            mealType == 1 -> VipType.lifelong
            isReceiveVip == 0 -> VipType.newType // 需要领取vip
            // Order matters: lifelong wins first, then an unclaimed record, and only after that is
            // an expiry equal to tryoutTime read as a running trial.
            vipExpireTime == tryoutTime && vipExpireTime > tryOutServerTime -> VipType.tryOut
            vipExpireTime > tryOutServerTime -> VipType.normal
            else -> VipType.expiration
        }
    }

    fun vipTypeNotCheckLogin(): VipType {
        val serverTime = CommunicationManager.instance.getServerTime()
        val tryOutServerTime = serverTime.coerceAtLeast(serverNowTime)

        return when {
            mealType == 1 -> VipType.lifelong
            vipExpireTime == tryoutTime && tryoutTime > tryOutServerTime -> VipType.tryOut
            vipExpireTime > tryOutServerTime -> VipType.normal
            else -> {
                // Without a login check, a lapsed record counts as expiration only when vipType is
                // 1; any other value reports NotHaveVip.
                if (this.vipType == 1) {
                    VipType.expiration
                } else {
                    VipType.NotHaveVip
                }
            }
        }
    }

}
