/*
 * Describes one page under a main menu with its sub-pages and parcels it the same way MainMenuBean
 * parcels its pages. The fields go out as id, name and icon, then the sub-page list, and the
 * Parcel constructor used by CREATOR reads them back in that fixed order. Validity and the
 * more-than-one-sub-page check follow the same rules one level down, calling isValid on each
 * SubPageBean entry.
 */
package com.evnotix.gamecenter.base.resp

import android.os.Parcel
import android.os.Parcelable
import lib.kit.core.ui.binding.adapter.ButtonStateHelper

/**
 * 菜单页面对象
 */
data class MenuPageBean (
    /**
     * 页面ID
     */
    var pageId: Int =-1,
    /**
     * 页面名称
     */
    var pageName: String = "",
    /**
     * 页面图标
     */
    var pageIcon: String = "",
    /**
     * 页面下的子页面列表
     */
    var subPage:ArrayList<SubPageBean> = ArrayList()
) : MainFrameBeanInterface,Parcelable {
    /**
     * 从 Parcel 对象恢复页面信息
     * @param parcel 打包数据对象
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
        // This runs after the delegated constructor, so the empty default subPage is swapped for
        // the parsed list, with SubPageBean's class loader letting readList rebuild each nested
        // element.
        val list: ArrayList<SubPageBean> = ArrayList()
        parcel.readList(list , SubPageBean::class.java.classLoader)
        subPage = list
    }

    /**
     * 当前菜单下是否存在多于一个有效子项目
     * @return true - 有效子项目多于一个
     */
    override fun hasSubPage():Boolean {
        return if(subPage.isEmpty()) {
            //如果菜单下没有任何子项目
            false
        } else {
            // Invalid sub-pages are ignored: two entries with only one valid give a count of 1, so
            // this returns false.
            val count = subPage.count { it.isValid() }
            count > 1
        }
    }

    /**
     * 菜单是否有效
     */
    override fun isValid():Boolean {
        // A pageId of 0 or the default -1 fails whatever the name holds.
        return this.pageId > 0 && ButtonStateHelper.isNotEmpty(this.pageName)
    }

    /**
     * 打包对象数据
     * @param parcel 打包对象
     * @param flags 打包标志位
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pageId)
        parcel.writeString(pageName)
        parcel.writeString(pageIcon)
        // The list must stay last to match the read order in the Parcel constructor.
        parcel.writeList(subPage)
    }

    /**
     * 描述对象信息
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * 解析打包对象
     */
    companion object CREATOR : Parcelable.Creator<MenuPageBean> {
        /**
         * 从Parcel对象解析
         */
        override fun createFromParcel(parcel: Parcel): MenuPageBean {
            return MenuPageBean(parcel)
        }
        /**
         * 创建MenuPageBean数组
         */
        override fun newArray(size: Int): Array<MenuPageBean?> {
            return arrayOfNulls(size)
        }
    }
}
