package com.obtezo.gamecenter.module.appupdate.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Carries one package name and version code. Gson can map both fields from JSON, and Android
 * components can pass it as a Parcelable. Both fields are written and read in the same order, name
 * then version, which the parcel format needs. Either field may be null.
 */
class InstalledApp() : Parcelable {

    @SerializedName("packageName")
    @Expose
    var packageName: String? = null

    @SerializedName("versionCode")
    @Expose
    var versionCode: Long? = null

    constructor(parcel: Parcel) : this() {
        packageName = parcel.readString()
        // The version was written with writeValue, so a null written earlier reads back as null
        // instead of throwing.
        versionCode = parcel.readValue(Long::class.java.classLoader) as? Long
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packageName)
        parcel.writeValue(versionCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InstalledApp> {
        override fun createFromParcel(parcel: Parcel): InstalledApp {
            return InstalledApp(parcel)
        }

        override fun newArray(size: Int): Array<InstalledApp?> {
            return arrayOfNulls(size)
        }
    }
}
