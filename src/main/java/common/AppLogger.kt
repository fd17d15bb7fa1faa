/*
 * Writes debug messages to Logcat under the AppLogger tag.
 */
package common

import android.util.Log

object AppLogger {
    fun log(message: String) {
        Log.d("AppLogger", message)
    }
}
