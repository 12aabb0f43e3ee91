package com.obtezo.gamecenter.base.extension

/** Kotlin entry to StringUtils.isEmptyOrBlank: null, "" and blank text are true. */
fun String?.isEmptyOrBlank(): Boolean = StringUtils.isEmptyOrBlank(this)
