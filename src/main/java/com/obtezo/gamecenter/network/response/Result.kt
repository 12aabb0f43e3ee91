/*
 * Pairs an error code with its message; neither may be null.
 */
package com.obtezo.gamecenter.network.response

data class Result(val errorCode: Int, val errorMsg: String)
