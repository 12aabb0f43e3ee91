/*
 * Describes a self-update package and its policy, derives the apk and temporary file paths under
 * the self-update storage root from md5 and ver, and passes itself between components as a
 * Parcelable. The parcel constructor must read the fields in exactly the order writeToParcel
 * writes them, or values land in the wrong fields.
 */
package com.evnotix.gamecenter.base.resp

import android.os.Parcel
import android.os.Parcelable
import app.kit.android.core.util.text.hasText
import app.module.base.storage.SelfUpdateStorage
import java.io.File

/**
 * @Description 自更新配置
 */
data class SelfUpdateBean(
    // 标题
    var title: String = "",
    // 内容
    var content: String? = "",
    // 策略：1 强制，2 提示，3 无，4 后台
    var policy: Int = 3,
    var pName: String = "",
    // 版本号
    var ver: Int = 0,
    // 软件地址
    var fileUrl: String = "",
    // md5值
    var md5: String = "",
    // 文件大小
    var totalSize: Long = 0L,
) : Parcelable {

    /**
     * A null string read back becomes an empty string, so a null content that is written out
     * returns as "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readLong(),
    )

    // 自更新apk文件根目录
    fun getSelfUpdateRootDir(): File {
        return SelfUpdateStorage.rootDir()
    }

    // 自更新安装文件
    fun getSelfUpdateApkFile(): File {
        // Example: md5 "ab" and ver 7 give Update_ab_7.apk; the tmp file differs only by its
        // .apk.tmp suffix.
        return File(getSelfUpdateRootDir(), "Update_${md5}_${ver}.apk")
    }

    // 自更新临时文件
    fun getSelfUpdateTmpFile(): File {
        return File(getSelfUpdateRootDir(), "Update_${md5}_${ver}.apk.tmp")
    }

    // 判断是否是强制自更新
    fun isForceSelfUpdate(): Boolean {
        return policy == 1
    }

    /**
     * Policy 4 is the background update, following the policy codes on the field.
     */
    fun isBackgroundSelfUpdate(): Boolean {
        return policy == 4
    }

    // 判断是否是提示自更新
    fun isHintSelfUpdate(): Boolean {
        return policy == 2
    }

    // 判断是否无自更新策略
    fun isNoneSelfUpdate(): Boolean {
        return policy == 3
    }

    /**
     * pName, ver, policy and totalSize are not checked; content must be non-null and also pass
     * hasText.
     */
    fun isValid(): Boolean {
        return title.hasText() && (content?.hasText() == true) && fileUrl.hasText() && md5.hasText()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeInt(policy)
        parcel.writeString(pName)
        parcel.writeInt(ver)
        parcel.writeString(fileUrl)
        parcel.writeString(md5)
        parcel.writeLong(totalSize)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelfUpdateBean> {
        override fun createFromParcel(parcel: Parcel): SelfUpdateBean {
            return SelfUpdateBean(parcel)
        }

        override fun newArray(size: Int): Array<SelfUpdateBean?> {
            return arrayOfNulls(size)
        }
    }


}
