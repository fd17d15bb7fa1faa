/*
 * Drives AttributeValuesViewModel against a MockWebServer. Pages arrive in order and stop after a
 * short page; a new query with an invalidated source reloads page 1 from a new source; a server
 * error ends the refresh in an error state; and setAttributeValues updates its LiveData.
 */
package attributes

import android.os.Looper

import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter

import app.awupskillx.android.network.AdminInterface
import app.awupskillx.android.network.RemoteDataSource
import app.awupskillx.android.network.models.AttributeValues

import com.google.gson.Gson

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AttributeValuesViewModelTest {
    private val server = MockWebServer()
    private val viewModel by lazy {
        AttributeValuesViewModel(RemoteDataSource().buildApi(AdminInterface::class.java, server.url("/").toString()))
    }

    @After
    fun stop() = server.shutdown()

    private fun values(from: Int, count: Int) = (from until from + count).map { AttributeValues(it, "Value $it") }

    private fun page(from: Int, count: Int) = MockResponse().setBody(Gson().toJson(values(from, count)))

    private fun collect(): PagingDataPresenter<AttributeValues> {
        // A presenter with no UI: it ignores change events and only keeps the items and load
        // states the test reads.
        val presenter = object : PagingDataPresenter<AttributeValues>() {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<AttributeValues>) {}
        }
        // Runs in the view model's scope on the main looper that waitUntil idles; collectLatest
        // drops an old generation once a new one arrives.
        viewModel.viewModelScope.launch {
            viewModel.pagingData.collectLatest { presenter.collectFrom(it) }
        }
        return presenter
    }

    /**
     * Polls up to 500 times, idling the main looper and sleeping 10 ms between tries (about five
     * seconds), because the server answers on its own threads.
     */
    private fun waitUntil(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    @Test
    fun pagesComeInOrderAndANewQueryReloads() {
        // 20 items fill page 1 and 5 make page 2 short, so loading stops at 25.
        server.enqueue(page(0, 20))
        server.enqueue(page(20, 5))
        val presenter = collect()
        waitUntil { presenter.size == 20 }
        // Reading the last loaded item is what makes the presenter ask for page 2.
        presenter[19]
        waitUntil { presenter.size == 25 }
        assertEquals(values(0, 25), presenter.snapshot().items)
        assertEquals("/attribute-values?page=1&per_page=20&search=", server.takeRequest().path)
        assertEquals("/attribute-values?page=2&per_page=20&search=", server.takeRequest().path)

        val firstSource = viewModel.pagingSource
        server.enqueue(page(100, 3))
        // The new query takes effect through invalidation: a new source is expected, starting
        // again at page 1 with search=red.
        viewModel.query = "red"
        firstSource.invalidate()
        waitUntil { presenter.snapshot().items == values(100, 3) }
        assertNotSame(firstSource, viewModel.pagingSource)
        assertEquals("/attribute-values?page=1&per_page=20&search=red", server.takeRequest().path)
    }

    @Test
    fun serverErrorEndsInErrorState() {
        server.enqueue(MockResponse().setResponseCode(500))
        val presenter = collect()
        waitUntil { presenter.loadStateFlow.value?.refresh is LoadState.Error }
    }

    @Test
    fun setAttributeValuesSetsLiveData() {
        val values = AttributeValues(7, "Blue")
        viewModel.setAttributeValues(values)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(values, viewModel.attributeValues.value)
    }
}
