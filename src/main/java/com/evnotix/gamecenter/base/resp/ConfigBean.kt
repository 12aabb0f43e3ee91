/*
 * Holds integer and boolean settings, each marked @Expose so a Gson instance built with
 * excludeFieldsWithoutExposeAnnotation still reads and writes every field.
 */
package com.evnotix.gamecenter.base.resp

import com.google.gson.annotations.Expose

data class ConfigBean(
    @Expose
    var backMarket: Int,
    @Expose
    var comeMarket: Int,
    @Expose
    var homeConf: Int,
    @Expose
    var wakeUp: Int,
    @Expose
    var wifiConnect: Int,
    @Expose
    var homeAd: Int,
    @Expose
    var adAppInit: Boolean,
    @Expose
    var adCoopen: Boolean,
    @Expose
    var adDetail: Boolean,
)
