package app.awupskillx.android.network.response

/** A failed call's body, as Gson reads it. */
class ErrorBody(private val errors: List<Error>?, private val message: String?) {
    class Error(val message: String?)

    fun getErrors() = errors

    fun getMessage() = message ?: ""
}
