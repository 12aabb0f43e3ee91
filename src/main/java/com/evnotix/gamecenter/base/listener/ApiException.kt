/*
 * Wraps a request failure as an exception with a status code, message and payload data.
 */
package com.evnotix.gamecenter.base.listener

/**
 * @Description  网络异常类封装
 *
 */
class ApiException //  构造方法
constructor(var status: Int? //  异常状态码
                     , override var message: String?, val data:Any?) : Exception(message)
