/*
 * Carries the URLs of uploaded images; the list may be null.
 */
package com.obtezo.gamecenter.network.response

class UploadImageBean(
    var urls: List<String>? = null
)
