/*
 * Wraps a suspending call in a Resource so that callers branch on Success or Failure instead of
 * catching exceptions. HTTP errors have their error body parsed with Gson into ErrorBody to pick a
 * message. Timeouts get a Failure whose leading flag is true, and every other failure gets a bare
 * Failure with false.
 */
package base

import app.awupskillx.android.network.Resource
import app.awupskillx.android.network.response.ErrorBody

import com.google.gson.Gson

import io.sentry.android.core.SentryLogcatAdapter

import java.net.SocketTimeoutException

import kotlin.coroutines.cancellation.CancellationException

import retrofit2.HttpException

/**
 * Rethrows cancellation. Any other failure from body becomes a Resource.Failure,
 * and a normal return becomes Success even when the value is null.
 */
suspend fun <T> safeApiCall(body: suspend () -> T): Resource<T?> {
    return try {
        Resource.Success(body())
    } catch (throwable: Throwable) {
        // Every caught throwable, including a cancellation, is printed before it is classified.
        throwable.printStackTrace()
        when (throwable) {
            is CancellationException -> throw throwable

            is HttpException -> {
                // If reading or parsing the error body throws, the result keeps neither the HTTP
                // code nor the body.
                try {
                    val gson = Gson()
                    val errorBody = gson.fromJson(
                        throwable.response()?.errorBody()?.charStream(),
                        ErrorBody::class.java
                    )

                    // The first error's message is preferred when it is non-empty, then the
                    // top-level message, then no message at all; for example, a first error "Bad
                    // email" wins over a top-level "Invalid".
                    try {
                        if (errorBody.getErrors()?.firstOrNull()?.message?.isNotEmpty() == true) {
                            Resource.Failure(
                                false,
                                throwable.code(),
                                errorBody,
                                errorBody.getErrors()?.get(0)?.message ?: ""
                            )
                        } else if (errorBody.getMessage().isNotEmpty()) {
                            Resource.Failure(
                                false,
                                throwable.code(),
                                errorBody,
                                errorBody.getMessage()
                            )
                        } else {
                            Resource.Failure(false, throwable.code(), errorBody)
                        }
                    } catch (e: Exception) {
                        // Any exception while reading the messages, such as a null parsed body,
                        // still keeps the HTTP code and the parsed body.
                        Resource.Failure(false, throwable.code(), errorBody)
                    }
                } catch (e: Exception) {
                    SentryLogcatAdapter.e("----->", "$throwable")
                    Resource.Failure(false, null, null)
                }
            }

            is SocketTimeoutException -> {
                // Handle server timeout or connection timeout here
                Resource.Failure(true, null, null)
            }

            else -> {
                // The leading flag stays false here; only the timeout branch sets it to true.
                SentryLogcatAdapter.e("------->", "$throwable")

                Resource.Failure(false, null, null)
            }
        }
    }
}
