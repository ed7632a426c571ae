/*
 * Drives LoginActivity and OTPVerifyActivity under Robolectric against a new test server for each
 * test. Each test checks which activity the flow starts, which toast it shows, and what the server
 * and Preferences hold afterwards. Input goes through Compose semantics: the single editable field
 * and buttons found by their label. Asynchronous calls are awaited with TestDealer.waitFor, which
 * idles the main looper. Activities are started through TestDealer.launch so that tearDown can
 * close them.
 */
package com.zenrarex.dealerdispenser.view

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenrarex.dealerdispenser.TestDealer
import com.zenrarex.dealerdispenser.TestDealer.PHONE
import com.zenrarex.dealerdispenser.TestDealer.lastToast
import com.zenrarex.dealerdispenser.TestDealer.waitFor
import com.zenrarex.dealerdispenser.utils.Preferences
import com.zenrarex.dealerdispenser.repository.LoginRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubs.DealerServer

@RunWith(AndroidJUnit4::class)
class LoginActivityTest {
    /**
     * An empty rule attaches to whichever Compose activity the test launches itself, and starts
     * none of its own.
     */
    @get:Rule
    val composeRule = createEmptyComposeRule()
    private lateinit var server: DealerServer
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() {
        // A new server resets its seeded data and the codes it has sent; the base URL is set only
        // on the first call, so later servers reuse that port.
        server = TestDealer.freshServer()
    }

    @After
    fun tearDown() {
        // Closes every activity launched through TestDealer so that none carries over into the
        // next test.
        TestDealer.closeActivities()
    }

    /**
     * Peeking leaves the intent queued, so one test can read the same started intent several
     * times.
     */
    private fun nextStarted(): Intent? = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).peekNextStartedActivity()

    private fun sendOtp(number: String) {
        // Finds the only node with a set-text action, so the screen must keep a single editable
        // field; replacement clears the previous number first.
        composeRule.onNode(hasSetTextAction()).performTextReplacement(number)
        composeRule.onNodeWithText("Send OTP").performScrollTo().performClick()
    }

    @Test
    fun sendsTheCodeAndOpensOtpVerify() {
        TestDealer.launch<LoginActivity>(Intent(context, LoginActivity::class.java))
        sendOtp(PHONE)
        // The request finishes off the main thread, so the test polls until an activity has been
        // started.
        waitFor { nextStarted() != null }
        assertEquals(OTPVerifyActivity::class.java.name, nextStarted()!!.component!!.className)
        assertEquals(PHONE, nextStarted()!!.getStringExtra("MOBILE_NUMBER"))
        // The code is recorded under the number with the 91 prefix, which shows the app adds that
        // prefix before sending.
        assertEquals(6, server.codeSentTo("91$PHONE").length)
    }

    @Test
    fun refusesAnEmptyOrShortNumberAndShowsTheServersRefusal() {
        TestDealer.launch<LoginActivity>(Intent(context, LoginActivity::class.java))
        // Clicking with an empty field must warn without any server call.
        composeRule.onNodeWithText("Send OTP").performScrollTo().performClick()
        assertEquals("Enter Mobile Number", lastToast())
        // Nine and five digits are refused on the device; the ten-digit number after them is sent,
        // and the server refuses it because no dealer is registered with it.
        sendOtp("987654321")
        assertEquals("Enter a valid mobile number", lastToast())
        sendOtp("98765")
        assertEquals("Enter a valid mobile number", lastToast())
        sendOtp("9111111111")
        waitFor { lastToast() == "No dealer is registered with this mobile number" }
        assertNull(nextStarted())
    }

    @Test
    fun sendsNothingWithoutANetwork() {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, NetworkUtils.isInternetAvailable returns false.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        TestDealer.launch<LoginActivity>(Intent(context, LoginActivity::class.java))
        sendOtp(PHONE)
        composeRule.waitForIdle()
        // When nothing is sent there is no event to wait for, so the test sleeps briefly and idles
        // again to give any stray request time to arrive.
        Thread.sleep(500)
        composeRule.waitForIdle()
        // codeSentTo returns null for a number that was never sent a code.
        assertNull(server.codeSentTo("91$PHONE"))
        assertNull(nextStarted())
    }

    private fun verifyCode(code: () -> String) {
        // Asks the server for a code directly, so the OTP tests start on the verify screen and
        // skip the login screen.
        runBlocking { LoginRepository.sendOTP("91$PHONE") }
        TestDealer.launch<OTPVerifyActivity>(Intent(context, OTPVerifyActivity::class.java).putExtra("MOBILE_NUMBER", PHONE))
        composeRule.onNode(hasSetTextAction()).performTextInput(code())
        composeRule.onNodeWithText("Login").performScrollTo().performClick()
    }

    @Test
    fun refusesAWrongCodeWithTheServersMessage() {
        // Picks a six-digit code that cannot match the one sent: 111111 if the sent code is
        // 000000, otherwise 000000.
        verifyCode { if (server.codeSentTo("91$PHONE") == "000000") "111111" else "000000" }
        waitFor { lastToast() == "Invalid OTP" }
        assertNull(nextStarted())
        assertFalse(Preferences.isLoggedInUser(context))
    }

    @Test
    fun logsInWithTheCodeTheServerSent() {
        verifyCode { server.codeSentTo("91$PHONE") }
        waitFor { nextStarted() != null }
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(Preferences.isLoggedInUser(context))
        assertEquals("Ravi Computers", Preferences.getLoggedInUser(context)!!.dealerDetails!!.nameShop)
        // The stored token must be the server's full 32-character JWT.
        assertEquals(32, Preferences.getJWTToken(context).length)
    }
}
