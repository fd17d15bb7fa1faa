package app.awupskillx.android.network

object API {
    /** Argument: true when the screen was opened from the bottom bar. */
    const val FROM_BOTTOM = "from_bottom"
}
