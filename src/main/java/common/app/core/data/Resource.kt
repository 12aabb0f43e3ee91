package common.app.core.data

/**
 * The state of a request: loading since a time, its value, or the error it ended with.
 */
sealed class Resource<out T> {
    data class Loading(val startTime: Long) : Resource<Nothing>()

    data class Success<out T>(val value: T) : Resource<T>()

    data class Error(val exception: Throwable) : Resource<Nothing>()
}
