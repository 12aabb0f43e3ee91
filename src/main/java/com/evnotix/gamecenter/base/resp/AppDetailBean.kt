/*
 * Wraps an optional DetailInfo as an Android Parcelable; writeToParcel writes nothing, and the
 * parcel constructor always rebuilds the bean with detailInfo set to null.
 */
package com.evnotix.gamecenter.base.resp

import android.os.Parcel
import android.os.Parcelable

data class AppDetailBean(
    var detailInfo: DetailInfo? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the Creator by the name CREATOR when it reads the bean back from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<AppDetailBean> {
        override fun createFromParcel(parcel: Parcel): AppDetailBean {
            return AppDetailBean(parcel)
        }

        override fun newArray(size: Int): Array<AppDetailBean?> {
            return arrayOfNulls(size)
        }
    }
}
