/*
 * Describes one screenshot or video entry in a media list. The entry's kind and orientation are
 * folded into one integer type, which a multi-item list adapter reads through itemType to choose
 * the layout.
 */
package com.obtezo.gamecenter.network.data

import com.chad.library.adapter.base.entity.MultiItemEntity

class AppScreenshotInfoBto : MultiItemEntity {


    companion object {

        const val VERTICAL_VIDEO = 1 //竖屏视频

        const val HORIZONTAL_VIDEO = 2 //横屏视频

        const val UNKNOWN_ORIENTATION_IMAGE = 3 //未知方向图片

        const val VERTICAL_IMAGE = 4    //竖屏图片

        const val HORIZONTAL_IMAGE = 5//横屏图片

        const val UNKNOWN_ORIENTATION_VIDEO = 0 //未知方向视频
    }

    /**
     * 图片链接
     */
    var imageUrl: String

    /**
     * 视频地址
     * 存在就是 视频 否则就默认是图片
     */
    var videoUrl: String? = null


    /**
     * true 横  false 竖  null没信息
     */
    var listItemType = UNKNOWN_ORIENTATION_IMAGE

    /**
     * If isVertical is omitted or null, the type stays UNKNOWN_ORIENTATION_IMAGE (3).
     */
    constructor(imageUrl: String, isVertical: Boolean? = null) {
        this.imageUrl = imageUrl
        listItemType = when (isVertical) {
            true -> HORIZONTAL_IMAGE
            false -> VERTICAL_IMAGE
            else -> UNKNOWN_ORIENTATION_IMAGE
        }
    }

    /**
     * Delegates to the image constructor first, which sets type 3, and then overwrites it.
     * videoType 1 gives VERTICAL_VIDEO, 2 gives HORIZONTAL_VIDEO, and any other value, such as 0
     * or 9, gives UNKNOWN_ORIENTATION_VIDEO (0).
     */
    constructor(imageUrl: String, videoUrl: String, videoType: Int) : this(imageUrl) {
        this.videoUrl = videoUrl
        listItemType = when (videoType) {
            1 -> {
                VERTICAL_VIDEO
            }
            2 -> {
                HORIZONTAL_VIDEO
            }
            else -> {
                UNKNOWN_ORIENTATION_VIDEO
            }
        }
    }

    override val itemType: Int
        get() {

            return listItemType
        }
}
