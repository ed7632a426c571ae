package com.zenrarex.dealerdispenser

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.zenrarex.dealerdispenser.model.LoginRequestModel
import com.zenrarex.dealerdispenser.networks.api.APIConstants
import com.zenrarex.dealerdispenser.repository.LoginRepository
import com.zenrarex.dealerdispenser.utils.Preferences
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.DealerServer

/**
 * The dealer server stand-in of the tests, and the steps that tests take before their job.
 */
object TestDealer {
    const val PHONE = DealerServer.DEALER_PHONE
    private var server: DealerServer? = null

    /**
     * A new stand-in with its seeded state, on the one port that the app's Retrofit is built with.
     */
    fun freshServer(): DealerServer {
        // Reuses the previous port, so the URL fixed in the lazy Retrofit service stays valid. The
        // first start passes 0 and reads back the port it got.
        val port = server?.port() ?: 0
        server?.stop()
        val started = DealerServer.start(port)
        // Set only once, because RetrofitBuilder reads BASE_URL only at its first use.
        if (server == null) {
            APIConstants.BASE_URL = "http://127.0.0.1:${started.port()}"
        }
        server = started
        return started
    }

    /** Logs the dealer in through the app's repository and keeps the login as the app does. */
    fun logIn() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        LoginRepository.sendOTP("91$PHONE")
        val loginData = LoginRepository.login(LoginRequestModel(server!!.codeSentTo("91$PHONE"), "91$PHONE")).loginData!!
        Preferences.setLoggedInUser(context, loginData)
        Preferences.setJWTToken(context, loginData.accessToken!!)
    }

    /** Runs the main looper until the condition holds, while the calls go to the stand-in. */
    fun waitFor(condition: () -> Boolean) {
        // Gives up after 10 s. The 20 ms sleep lets the network threads answer between looper
        // runs.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met in 10 s" }
            Thread.sleep(20)
        }
    }

    private val launched = mutableListOf<ActivityScenario<*>>()

    /** Starts an activity as the system would; closeActivities ends it after the test. */
    fun <A : Activity> launch(intent: Intent): ActivityScenario<A> =
        ActivityScenario.launch<A>(intent).also { launched += it }

    fun closeActivities() {
        launched.forEach { it.close() }
        launched.clear()
    }

    /**
     * Expects the toast's view to be a TextView, as StyleableToast builds it. Null when no toast
     * was shown.
     */
    fun lastToast(): String? = (ShadowToast.getLatestToast()?.view as TextView?)?.text?.toString()
}
