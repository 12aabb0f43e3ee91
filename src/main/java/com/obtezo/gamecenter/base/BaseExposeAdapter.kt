/*
 * Keeps a copy of the scene list for a RecyclerView adapter and remembers which objects have
 * already been exposed, in two sets: normal and valid. Subclasses record objects with the add
 * methods and check them before reporting an exposure again.
 */
package com.obtezo.gamecenter.base

import androidx.recyclerview.widget.RecyclerView

import com.obtezo.gamecenter.network.request.SceneInfo

/**
 * Description: 曝光检测adapter封装
 *
 */
//Adapter 封装
abstract class BaseExposeAdapter<T : RecyclerView.ViewHolder>(list: ArrayList<SceneInfo>?) :
    RecyclerView.Adapter<T>() {
    //列表的数据
    val sceneInfoList: ArrayList<SceneInfo> = ArrayList()

    //有效曝光历史记录
    private val validExposeObjectSet = HashSet<Any>()

    //常规曝光历史记录
    private val normalExposeObjectSet = HashSet<Any>()

    /**
     * Copies the given elements into the adapter's own list, so a null argument leaves the list
     * empty.
     */
    init {
        if (list != null) {
            sceneInfoList.addAll(list)
        }
    }

    private constructor() : this(ArrayList())

    /**
     * Both sets use equals and hashCode, so adding an equal object twice keeps only one entry.
     */
    fun addNormalExposeObject(exposeObject: Any) {
        normalExposeObjectSet.add(exposeObject)
    }

    fun addValidExposeObject(exposeObject: Any) {
        validExposeObjectSet.add(exposeObject)
    }

    //是否为已记录的常规曝光（含有效曝光）
    fun isNormalExpose(exposeObject: Any) =
        validExposeObjectSet.contains(exposeObject) || normalExposeObjectSet.contains(exposeObject)

    //是否为已记录的有效曝光
    fun isValidExpose(exposeObject: Any) = validExposeObjectSet.contains(exposeObject)
}
