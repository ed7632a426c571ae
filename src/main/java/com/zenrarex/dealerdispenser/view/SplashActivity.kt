/*
 * Shows a centered logo as a splash screen, then sends the user on to the main screen or the login
 * screen. The activity sets its Compose content first, then observes a boolean event from
 * SplashViewModel. When that event is true, redirectToScreen reads the stored login flag through
 * Preferences and starts either MainActivity or LoginActivity. The preview functions render the
 * same UI in light and dark modes.
 */
package com.zenrarex.dealerdispenser.view

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zenrarex.dealerdispenser.R
import com.zenrarex.dealerdispenser.ui.theme.NetProtectorTheme
import com.zenrarex.dealerdispenser.utils.Preferences
import com.zenrarex.dealerdispenser.viewmodel.SplashViewModel

class SplashActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            SplashScreenUI()
        }

        // Passing this scopes the view model to the activity, so it survives configuration changes
        // such as rotation. A false event value leaves the splash on screen.
        val viewModel = ViewModelProvider(this).get(SplashViewModel::class.java)
        viewModel.event.observe(this, Observer {
            if (it) {
                redirectToScreen()
            }

        })
    }

    private fun redirectToScreen() {
        val loggedIn = Preferences.isLoggedInUser(this)
        if (loggedIn) {
            startActivity(Intent(this, MainActivity::class.java))
            // Finishing removes the splash from the back stack, so Back does not return to it.
            finish()
        } else {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }
}

@Composable
fun SplashScreenUI()
{
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    )
    {
        // fillMaxWidth scales the logo to the screen width inside the centered Box.
        Image(
            painter = painterResource(id = R.drawable.npav_logo),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Preview(name = "light", uiMode = Configuration.UI_MODE_NIGHT_NO, showBackground = true)
@Preview(name = "dark", uiMode = Configuration.UI_MODE_NIGHT_YES, showBackground = true)
@Composable
fun DefaultSplashScreenUIPreview()
{
    NetProtectorTheme()
    {
          SplashScreenUI()
    }
}
