/*
 * True only when the string has a non-whitespace character; for example, " " gives false.
 */
package com.obtezo.gamecenter.utils.ext

val String.isNotEmptyAndNotBlank: Boolean
    get() = this.isNotEmpty() && this.isNotBlank()
