/*
 * Combines optional app and group info with ad info into one list item whose view type is
 * styleType.
 */
package com.evnotix.gamecenter.base.resp

import com.chad.library.adapter.base.entity.MultiItemEntity

data class CardPageBean(
    val app: AppCardInfo?,
    val ass: AssInfo?,
    val ad: AdInfo,
    val styleType: Int,
) : MultiItemEntity {


    override val itemType: Int
        get() = styleType


}
