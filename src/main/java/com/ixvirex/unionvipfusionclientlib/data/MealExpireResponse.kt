/*
 * Wraps a list of MealExpire records under a single data property.
 */
package com.ixvirex.unionvipfusionclientlib.data

import androidx.annotation.Keep

@Keep
data class MealExpireResponse constructor (val data: List<MealExpire>)
