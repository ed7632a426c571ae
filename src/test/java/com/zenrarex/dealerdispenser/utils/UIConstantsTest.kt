/*
 * Unit tests for two UIConstants helpers: the toDate string extension and isValidEmail.
 */
package com.zenrarex.dealerdispenser.utils

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenrarex.dealerdispenser.utils.UIConstants.toDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class UIConstantsTest {

    @Test
    fun toDateFormatsTheServerTimeAndKeepsWhatItCannotRead() {
        // Seconds and milliseconds are dropped, the month is shortened, and 14:07 reads as 02:07
        // PM.
        assertEquals("05 Mar 2025 02:07 PM", "2025-03-05T14:07:09.000Z".toDate())
        // Input that cannot be parsed, empty or not, comes back unchanged instead of throwing.
        assertEquals("", "".toDate())
        assertEquals("yesterday", "yesterday".toDate())
    }

    @Test
    fun isValidEmailWantsAWholeAddress() {
        assertTrue(UIConstants.isValidEmail("asha@example.com"))
        assertFalse(UIConstants.isValidEmail(""))
        // An address with nothing after the @ is refused.
        assertFalse(UIConstants.isValidEmail("asha@"))
    }
}
