/*
 * Retrofit endpoint that fetches one page of attribute values, e.g. GET
 * attribute-values?page=1&per_page=20&search= for an empty search.
 */
package app.awupskillx.android.network

import app.awupskillx.android.network.models.AttributeValues

import retrofit2.http.GET
import retrofit2.http.Query

interface AdminInterface {
    @GET("attribute-values")
    suspend fun getAttributeValues(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("search") search: String
    ): List<AttributeValues>
}
