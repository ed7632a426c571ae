package com.zenrarex.dealerdispenser.view

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview

import com.zenrarex.dealerdispenser.R
import com.zenrarex.dealerdispenser.ui.theme.NetProtectorTheme

@Composable
fun SplashScreenUI()
{
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    )
    {
        // The logo stretches to the full width of the screen while the surrounding Box keeps it
        // vertically centred.
        Image(
            painter = painterResource(id = R.drawable.npav_logo),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Two preview annotations render the splash once in light mode and once in dark mode inside the
 * app theme.
 */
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
