/*
 * Holds a flat record of device, build, network, location and account values as mutable
 * properties, with strings defaulting to null and numbers to zero. Every property carries Gson's
 * @Expose, so a Gson instance that skips unannotated fields still reads and writes all of them.
 */
package com.evnotix.gamecenter.base.resp

import com.google.gson.annotations.Expose

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and any field
 * left unset stays null or zero.
 */
data class TerminalInfo(
    @Expose
    var hMan: String? = null,
    @Expose
    var hType: String? = null,
    @Expose
    var osVer: String? = null,
    @Expose
    var apiVer: Int = 0,
    @Expose
    var sWidth: Short = 0,
    @Expose
    var sHeight: Short = 0,
    @Expose
    var ram: Long = 0,
    @Expose
    var rom: Long = 0,
    @Expose
    var imsi: String? = null,
    @Expose
    var imei: String? = null,
    @Expose
    var androidId: String? = null,
    @Expose
    var deviceId: String? = null,
    @Expose
    var netType: Int = 0,
    @Expose
    var channel: String? = null,
    @Expose
    var vCode: Int = 0,
    @Expose
    var vName: String? = null,
    @Expose
    var cpu: String? = null,
    @Expose
    var lbs: String? = null,
    @Expose
    var mac: String? = null,
    @Expose
    var iccId: String? = null,
    @Expose
    var lat: Double = 0.0,
    @Expose
    var lon: Double = 0.0,
    @Expose
    var density: Float = 0F,
    @Expose
    var densityDpi: Int = 0,
    @Expose
    var ua: String? = null,
    @Expose
    var serialNo: String? = null,
    @Expose
    var customerNo: String? = null,
    @Expose
    var channelNo: String? = null,
    @Expose
    var projectNo: String? = null,
    @Expose
    var chipId: String? = null,
)
