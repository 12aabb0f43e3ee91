/*
 * Carries two nullable strings, c and t, through a Parcel: writeToParcel writes c then t and the
 * Parcel constructor, invoked by CREATOR, reads them in that same order, so a null written is read
 * back as null.
 */
package com.evnotix.gamecenter.base.resp

import android.os.Parcel
import android.os.Parcelable

/**
 * 权限类
 */
data class Permission(
    val c:String? = null,
    val t:String? = null
) : Parcelable {
    /**
     * 从Parcel对象恢复到权限类
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )
    /**
     * 将该对象写入Parcel对象
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(c)
        parcel.writeString(t)
    }

    /**
     * Returns 0 because only strings are written and no file descriptors are included.
     */
    override fun describeContents(): Int {
        return 0
    }
    /**
     * 解析序列化对象
     */
    companion object CREATOR : Parcelable.Creator<Permission> {
        /**
         * 从Parcel对象创建权限类
         */
        override fun createFromParcel(parcel: Parcel): Permission {
            return Permission(parcel)
        }

        /**
         * 创建权限对象数组
         */
        override fun newArray(size: Int): Array<Permission?> {
            return arrayOfNulls(size)
        }
    }
}
