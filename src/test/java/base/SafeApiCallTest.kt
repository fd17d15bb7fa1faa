/*
 * Checks safeApiCall against a MockWebServer and thrown exceptions. A good reply becomes Success
 * with the parsed list, and error replies keep their code, parsed body and message. Exceptions
 * become Failure, flagged as a network error for a timeout but not for an IllegalStateException.
 */
package base

import app.awupskillx.android.network.AdminInterface
import app.awupskillx.android.network.RemoteDataSource
import app.awupskillx.android.network.Resource
import app.awupskillx.android.network.models.AttributeValues

import java.net.SocketTimeoutException

import kotlinx.coroutines.runBlocking

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SafeApiCallTest {
    private val server = MockWebServer()
    private val api by lazy { RemoteDataSource().buildApi(AdminInterface::class.java, server.url("/").toString()) }

    @After
    fun stop() = server.shutdown()

    /**
     * Each call queues one reply, then blocks until safeApiCall returns.
     */
    private fun call(reply: MockResponse) = runBlocking {
        server.enqueue(reply)
        safeApiCall { api.getAttributeValues(1, 20, "") }
    }

    /**
     * Replies 422 with the given body; the cast fails the test for anything but a Failure.
     */
    private fun failure(body: String) = call(MockResponse().setResponseCode(422).setBody(body)) as Resource.Failure

    @Test
    fun goodReplyIsSuccess() {
        val reply = MockResponse().setBody("""[{"id":1,"name":"Red"}]""")
        assertEquals(Resource.Success(listOf(AttributeValues(1, "Red"))), call(reply))
    }

    @Test
    fun errorRepliesKeepCodeBodyAndMessage() {
        // The expected message is the first error's message, else the top-level one, else empty.
        for ((body, message) in listOf(
            """{"errors":[{"message":"First"}],"message":"Top"}""" to "First",
            """{"message":"Top"}""" to "Top",
            """{"errors":[]}""" to ""
        )) {
            val failure = failure(body)
            assertEquals(422, failure.errorCode)
            assertNotNull(failure.errorBody)
            assertEquals(message, failure.message)
        }
        // A body that is not JSON is expected to leave the code, body and message all unset.
        assertEquals(Resource.Failure(false, null, null), failure("not json"))
    }

    @Test
    fun throwsBecomeFailures() {
        assertEquals(Resource.Failure(true, null, null), runBlocking { safeApiCall { throw SocketTimeoutException() } })
        assertEquals(Resource.Failure(false, null, null), runBlocking { safeApiCall { throw IllegalStateException() } })
    }
}
