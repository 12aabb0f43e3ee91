/*
 * Holds one app's detail record and lets it pass between Android components as a Parcelable.
 * writeToParcel writes the plain and string fields in a fixed sequence. The parcel constructor,
 * reached through CREATOR.createFromParcel, reads them back in that same sequence. Because the
 * values are matched by position, both lists must change together.
 */
package com.evnotix.gamecenter.base.resp

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property has a default, so an instance can be built with no arguments. The string fields
 * start as empty strings but are nullable and can still hold null.
 */
data class DetailInfo(
    var apkId : Int = 0,
    var apkName : String? = "",
    var brief : String? = "",
    var company : String? = "",
    var companyType : Int = 0,
    var description : String? = "",
    var downloadNum : Int = 0,
    var downloadUrl : String? = "",
    var fileMd5 : String? = "",
    var fileSize : Long = 0,
    var hot : Int = 0,
    var icon : String? = "",
    var imgUrls : String? = "",
    var isBusiness : Int = 0,
    var labelName : String? = "",
    var packageName : String? = "",
    var resType : Int = 0,
    var stars : Int = 0,
    var verUptDes : String? = "",
    var verUptTime : String? = "",
    var versionCode : Int = 0,
    var versionName : String? = "",
    var privacyAgreement : String? = "",
    val permission: List<Permission>? = null
): Parcelable{
    // The permission list is not parcelled and is restored as null.
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Each write pairs with the read at the same position in the parcel constructor. Adding,
     * removing or reordering a field on one side only shifts every later value into the wrong
     * property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(apkId)
        parcel.writeString(apkName)
        parcel.writeString(brief)
        parcel.writeString(company)
        parcel.writeInt(companyType)
        parcel.writeString(description)
        parcel.writeInt(downloadNum)
        parcel.writeString(downloadUrl)
        parcel.writeString(fileMd5)
        // fileSize is a Long, so writeLong here matches readLong on the other side. Writing an Int
        // instead would misalign every later field.
        parcel.writeLong(fileSize)
        parcel.writeInt(hot)
        parcel.writeString(icon)
        parcel.writeString(imgUrls)
        parcel.writeInt(isBusiness)
        parcel.writeString(labelName)
        parcel.writeString(packageName)
        parcel.writeInt(resType)
        parcel.writeInt(stars)
        parcel.writeString(verUptDes)
        parcel.writeString(verUptTime)
        parcel.writeInt(versionCode)
        parcel.writeString(versionName)
        parcel.writeString(privacyAgreement)
    }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android rebuilds instances through a static field named CREATOR. Naming the companion
     * CREATOR exposes it under that name.
     */
    companion object CREATOR : Parcelable.Creator<DetailInfo> {
        override fun createFromParcel(parcel: Parcel): DetailInfo {
            return DetailInfo(parcel)
        }

        override fun newArray(size: Int): Array<DetailInfo?> {
            return arrayOfNulls(size)
        }
    }
}
