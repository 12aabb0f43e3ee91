package com.evnotix.gamecenter.download.service

/** The other version's accessibility installer's state: whether an install it drives is running. */
object AppAccessibilityService {
    @JvmStatic
    var installing = false
}
