/*
 * Pairs one image record with the app card it belongs to.
 */
package com.evnotix.gamecenter.base.resp

data class ListBean(
    val img : ImgInfo,
    val app: AppCardInfo
)
