/*
 * Carries a game update response and implements Parcelable, so it can be sent through Android
 * parcels. writeToParcel and the Parcel constructor must agree on field order.
 */
package com.evnotix.gamecenter.base.resp

import android.os.Parcel
import android.os.Parcelable

data class GameUpdateBean(
    var appList: ArrayList<App> ?= null,
    val duration: String? = "",
    val isForcedUp: Int = 0,
    val isZeroFlow: Int = 0,
    val randTimelong: Int = 0,
    val spreadTime: Int = 0,
    val zeroFlowTime: Int = 0,
    val zeroWhitePkg: List<Any> ?= null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        TODO("appList"),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    /**
     * Writes duration first, then the five Int fields in the order the Parcel constructor reads
     * them back. Reordering either side shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(duration)
        parcel.writeInt(isForcedUp)
        parcel.writeInt(isZeroFlow)
        parcel.writeInt(randTimelong)
        parcel.writeInt(spreadTime)
        parcel.writeInt(zeroFlowTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this CREATOR to rebuild instances, and createFromParcel hands the parcel to
     * the secondary constructor.
     */
    companion object CREATOR : Parcelable.Creator<GameUpdateBean> {
        override fun createFromParcel(parcel: Parcel): GameUpdateBean {
            return GameUpdateBean(parcel)
        }

        override fun newArray(size: Int): Array<GameUpdateBean?> {
            return arrayOfNulls(size)
        }
    }
}
