/*
 * Shared no-op handler that serves as the default multi-item click.
 */
package com.evnotix.gamecenter.base

import com.chad.library.adapter.base.entity.MultiItemEntity as a

object MultiItemDefaultClick : MultiItemClick {
    override fun invoke(p1: a, p2: Int) {
    }
}
