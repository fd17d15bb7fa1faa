/*
 * Loads pages of attribute values for query through safeApiCall, turning Success into a page with
 * neighbour keys and Failure into a load error.
 */
package paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

import app.awupskillx.android.network.AdminInterface
import app.awupskillx.android.network.Resource
import app.awupskillx.android.network.models.AttributeValues

import base.safeApiCall

/** Pages of attribute values for query, keyed from 1, each of PAGE_SIZE whatever the load size. */
class AttrValuesPagingSource(private val api: AdminInterface, private val query: String) :
    PagingSource<Int, AttributeValues>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AttributeValues> {
        // A null key means the first load, page 1, which gets no previous key.
        val page = params.key ?: 1
        return when (val result = safeApiCall { api.getAttributeValues(page, PAGE_SIZE, query) }) {
            is Resource.Success -> {
                val values = result.value.orEmpty()
                // A page shorter than PAGE_SIZE is the last. With 5 items on page 2, nextKey is
                // null; with 20 items it is 3.
                LoadResult.Page(
                    values,
                    if (page == 1) null else page - 1,
                    if (values.size < PAGE_SIZE) null else page + 1
                )
            }
            is Resource.Failure -> LoadResult.Error(Exception("Attribute values failed: ${result.errorCode} ${result.message}"))
        }
    }

    /**
     * Refresh restarts at the page nearest the anchor. A prevKey of 2 or a nextKey of 4 both
     * recover that page's own key, 3.
     */
    override fun getRefreshKey(state: PagingState<Int, AttributeValues>): Int? =
        state.anchorPosition?.let { state.closestPageToPosition(it) }
            ?.let { it.prevKey?.plus(1) ?: it.nextKey?.minus(1) }

    companion object {
        const val PAGE_SIZE = 20
    }
}
