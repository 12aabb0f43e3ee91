/*
 * Models one request state: loading, failure carrying its throwable, or success carrying data.
 * Error and Loading extend BaseResult<Nothing>, so they fit any result type.
 */
package com.obtezo.gamecenter.network.base

sealed class BaseResult<out R> {


    data class Success<out T>(val data: T) : BaseResult<T>()


    data class Error(val throwable: Throwable) : BaseResult<Nothing>()


    data class Loading(val time: Long) : BaseResult<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success"
            is Error -> "Error"
            is Loading -> "Loading"
        }
    }
}
