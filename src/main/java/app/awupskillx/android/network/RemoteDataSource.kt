/*
 * Builds a Retrofit client for any endpoint interface at a base URL, converting JSON bodies with
 * Gson.
 */
package app.awupskillx.android.network

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RemoteDataSource {
    fun <Api> buildApi(api: Class<Api>, baseUrl: String): Api =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(api)
}
