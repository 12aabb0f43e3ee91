/*
 * Wraps an optional list of URL strings; null means no list was set.
 */
package com.evnotix.gamecenter.base.resp

class UploadImageBean(

    var urls: List<String>? = null
)
