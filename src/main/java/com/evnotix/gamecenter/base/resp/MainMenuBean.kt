/*
 * Holds one main-menu entry with its pages and moves it across Android Parcels. writeToParcel
 * stores id, name, icon and then the page list, and the Parcel constructor, reached through
 * CREATOR.createFromParcel, reads them back in that same order, so both sides must change
 * together. Each nested page is rebuilt through MenuPageBean's class loader. hasSubPage and
 * isValid implement MainFrameBeanInterface by counting valid pages and checking the menu's own id
 * and name.
 */
package com.evnotix.gamecenter.base.resp

import android.os.Parcel
import android.os.Parcelable
import lib.kit.core.ui.binding.adapter.ButtonStateHelper

/**
 * 主菜单对象
 */
data class MainMenuBean (
    /**
     * 菜单ID
     */
    var menuId: Int =-1,
    /**
     * 菜单名称
     */
    var menuName: String = "",
    /**
     * 菜单图标
     */
    var menuIcon: String = "",
    /**
     * 菜单下的页面列表
     */
    var pageList:ArrayList<MenuPageBean> = ArrayList()
) : MainFrameBeanInterface, Parcelable {

    /**
     * 从 Parcel 对象恢复菜单信息
     * @param parcel 打包数据对象
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
        // The primary constructor has already set the three scalar fields and an empty default
        // list; this parsed list then replaces that default.
        val list: ArrayList<MenuPageBean> = ArrayList()
        parcel.readList(list , MenuPageBean::class.java.classLoader)
        pageList = list
    }

    /**
     * 当前菜单下是否存在多于一个有效子项目
     * @return true - 有效子项目多于一个
     */
    override fun hasSubPage():Boolean {
        return if(pageList.isEmpty()) {
            false
        } else {
            // Only pages passing their own isValid are counted: three pages where one has pageId
            // -1 give a count of 2, so true, while a single valid page gives false.
            val count = pageList.count { it.isValid() }
            count > 1
        }
    }

    /**
     * 菜单是否有效
     */
    override fun isValid():Boolean {
        // A positive id is required, so both the default -1 and 0 make the menu invalid, along
        // with a name that ButtonStateHelper.isNotEmpty accepts.
        return this.menuId > 0 && ButtonStateHelper.isNotEmpty(this.menuName)
    }
    /**
     * 打包对象数据
     * @param parcel 打包对象
     * @param flags 打包标志位
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(menuId)
        parcel.writeString(menuName)
        parcel.writeString(menuIcon)
        // Each page is written as a Parcelable, which is why the reading side passes
        // MenuPageBean's class loader.
        parcel.writeList(pageList)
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
    companion object CREATOR : Parcelable.Creator<MainMenuBean> {
        /**
         * 从Parcel对象解析
         */
        override fun createFromParcel(parcel: Parcel): MainMenuBean {
            return MainMenuBean(parcel)
        }
        /**
         * 创建MainMenuBean数组
         */
        override fun newArray(size: Int): Array<MainMenuBean?> {
            return arrayOfNulls(size)
        }
    }
}
