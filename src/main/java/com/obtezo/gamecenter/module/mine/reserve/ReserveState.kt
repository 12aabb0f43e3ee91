/*
 * Plain holder pairing a text label with a count.
 */
package com.obtezo.gamecenter.module.mine.reserve

class ReserveState {
    var text: String = ""
    var count: Int = 0
}
