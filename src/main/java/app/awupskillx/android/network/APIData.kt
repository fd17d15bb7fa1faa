package app.awupskillx.android.network

import android.content.Context

import app.awupskillx.android.network.models.SettingsData

import com.google.gson.Gson

class APIData private constructor() {
    /** The app's settings as kept in its preferences, or null when none are kept. */
    fun getSettingsData(context: Context): SettingsData? =
        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            .getString("settingsData", null)
            ?.let { Gson().fromJson(it, SettingsData::class.java) }

    companion object {
        private val instance = APIData()

        fun getInstance() = instance
    }
}
