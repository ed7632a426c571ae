/*
 * Runs UserRepository.getUser against a freshly seeded test server and checks both the parsed user
 * and the message taken from a failed call.
 */
package com.zenrarex.dealerdispenser.repository

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenrarex.dealerdispenser.TestDealer
import com.zenrarex.dealerdispenser.model.User
import com.zenrarex.dealerdispenser.networks.api.HandleResponseError
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class UserRepositoryTest {

    @Test
    fun fetchesTheDealerAsAUserAndExplainsAnUnknownOne() {
        TestDealer.freshServer()
        // Id 1001 is the seeded dealer; data class equality compares all four fields, including
        // the empty last one.
        assertEquals(User("1001", "2024-01-15T10:30:00", "Ravi Kumar", ""), runBlocking { UserRepository.getUser("1001") })
        // The thrown exception is captured instead of failing the test, and getErrorMsg must then
        // return the server's own text.
        val failure = runCatching { runBlocking { UserRepository.getUser("42") } }.exceptionOrNull()!!
        assertEquals("Unknown user 42", HandleResponseError.getErrorMsg(failure))
    }
}
