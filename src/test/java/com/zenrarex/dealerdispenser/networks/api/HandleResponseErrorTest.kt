/*
 * Checks HandleResponseError.getErrorMsg when no server message can be read: an HTTP error with a
 * non-JSON body, and plain IO exceptions.
 */
package com.zenrarex.dealerdispenser.networks.api

import androidx.test.ext.junit.runners.AndroidJUnit4
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

@RunWith(AndroidJUnit4::class)
class HandleResponseErrorTest {

    @Test
    fun fallsBackToTheExceptionsOwnMessage() {
        // A 502 with an HTML body has no JSON message to extract, so the result must equal
        // HttpException's own message.
        val notJson = HttpException(Response.error<Any>(502, ResponseBody.create(null, "<html>Bad gateway</html>")))
        assertEquals(notJson.message, HandleResponseError.getErrorMsg(notJson))
        assertEquals("timeout", HandleResponseError.getErrorMsg(IOException("timeout")))
        // An exception with a null message must give the fixed default text.
        assertEquals("Error Occurred!", HandleResponseError.getErrorMsg(IOException()))
    }
}
