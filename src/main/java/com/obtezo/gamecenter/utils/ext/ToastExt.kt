package com.obtezo.gamecenter.utils.ext

import android.widget.Toast
import androidx.annotation.StringRes

/** Kotlin entry to ToastUtilsKt: a centred toast of a text or of a string resource. */
fun showToast(msg: String?, length: Int = Toast.LENGTH_SHORT) = ToastUtilsKt.showToast(msg, length)

fun showToastRes(@StringRes resId: Int, length: Int = Toast.LENGTH_SHORT) = ToastUtilsKt.showToastRes(resId, length)
