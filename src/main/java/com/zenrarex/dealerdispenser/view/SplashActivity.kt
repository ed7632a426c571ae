package com.zenrarex.dealerdispenser.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zenrarex.dealerdispenser.utils.Preferences
import com.zenrarex.dealerdispenser.viewmodel.SplashViewModel

/**
 * Entry screen that shows the splash content and then forwards to either the main or the login
 * screen.
 */
class SplashActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            SplashScreenUI()
        }

        val viewModel = ViewModelProvider(this).get(SplashViewModel::class.java)
        // Only a true event triggers the redirect; a false value is ignored, so the splash stays
        // up.
        viewModel.event.observe(this, Observer {
            if (it) {
                redirectToScreen()
            }

        })
    }

    /**
     * The login flag in Preferences picks the next screen. Both branches call finish(), so
     * pressing back there does not return to the splash.
     */
    private fun redirectToScreen() {
        val loggedIn = Preferences.isLoggedInUser(this)
        if (loggedIn) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }
}
