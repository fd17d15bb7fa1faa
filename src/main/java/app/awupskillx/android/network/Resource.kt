/*
 * Outcome of a remote call: Success holds the value; Failure holds a network-error flag, the HTTP
 * code, the parsed body and a message.
 */
package app.awupskillx.android.network

import app.awupskillx.android.network.response.ErrorBody

sealed class Resource<out T> {
    data class Success<out T>(val value: T) : Resource<T>()

    data class Failure(
        val isNetworkError: Boolean,
        val errorCode: Int?,
        val errorBody: ErrorBody?,
        val message: String = ""
    ) : Resource<Nothing>()
}
