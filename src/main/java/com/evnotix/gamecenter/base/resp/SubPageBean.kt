/*
 * Describes one sub-page entry in the main frame that can be sent through a Parcel; isValid needs
 * a positive id and a name with text, so the default id of -1 is never valid.
 */
package com.evnotix.gamecenter.base.resp

import android.os.Parcel
import android.os.Parcelable
import app.kit.android.core.util.text.hasText

data class SubPageBean(
    // 子页ID
    var pageId: Int = -1,
    // 子页名称
    var pageName: String = "",
    // 子页图标
    var pageIcon: String = "",
) : MainFrameBeanInterface, Parcelable {

    /**
     * Reads pageId, pageName and pageIcon in the order writeToParcel writes them; null strings
     * become empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
    )

    override fun isValid(): Boolean {
        return pageId > 0 && pageName.hasText()
    }

    /**
     * Always false: a sub page carries no further sub pages.
     */
    override fun hasSubPage(): Boolean {
        return false
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pageId)
        parcel.writeString(pageName)
        parcel.writeString(pageIcon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubPageBean> {
        override fun createFromParcel(parcel: Parcel): SubPageBean {
            return SubPageBean(parcel)
        }

        override fun newArray(size: Int): Array<SubPageBean?> {
            return arrayOfNulls(size)
        }
    }
}
