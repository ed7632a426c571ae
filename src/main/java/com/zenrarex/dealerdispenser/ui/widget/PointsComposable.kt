/*
 * Draws the Points screen: a title, the total from MainViewModel.totalPoints, a Redeem button, and
 * the shared loader. The fetch on entry and the redeem click both go out as
 * viewModel.setButtonEvent calls with a UIConstants value. The activity that handles those events
 * does the network work, while showDialog drives the loader as it runs. Strings come from
 * resources, and colours and styles from the theme.
 */
package com.zenrarex.dealerdispenser.ui.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.zenrarex.dealerdispenser.R
import com.zenrarex.dealerdispenser.ui.theme.BG_Color
import com.zenrarex.dealerdispenser.ui.theme.primary
import com.zenrarex.dealerdispenser.ui.theme.secondary
import com.zenrarex.dealerdispenser.ui.theme.typography
import com.zenrarex.dealerdispenser.utils.UIConstants
import com.zenrarex.dealerdispenser.viewmodel.MainViewModel

object PointsComposable {

    /**
     * The dealer's point total with a button that redeems it; MainActivity fetches the total when
     * the screen opens.
     */
    @Composable
    fun PointsUIScreen(viewModel: MainViewModel) {
        // The key is a constant, so the fetch event fires once each time the screen enters
        // composition and not on every recomposition.
        LaunchedEffect(UIConstants.DRAWER_POINTS) {
            viewModel.setButtonEvent(UIConstants.DRAWER_POINTS)
        }
        // Collected as state, so each change to showDialog recomposes the screen and updates the
        // loader.
        val isLoading by viewModel.showDialog.collectAsState()
        val context = LocalContext.current
        Surface(modifier = Modifier.fillMaxSize(), color = BG_Color) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 30.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(text = context.getString(R.string.txt_points), color = primary, style = typography.h6)
                // totalPoints is read as a plain property on each recomposition, not collected
                // like showDialog.
                Text(
                    text = viewModel.totalPoints,
                    modifier = Modifier.padding(top = 10.dp),
                    color = secondary,
                    style = typography.h2
                )
                // Every click sends REDEEM_POINTS again; the button stays enabled while loading
                // and at zero points, and the tests show the reply "No points to redeem" for a
                // second redeem.
                Button(
                    onClick = { viewModel.setButtonEvent(UIConstants.REDEEM_POINTS) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 40.dp)
                        .height(50.dp),
                    shape = RoundedCornerShape(3.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = primary)
                ) {
                    Text(text = context.getString(R.string.txt_redeem), color = Color.White, style = typography.h5)
                }
            }
        }
        // Composed after the Surface in the same parent, and given isLoading so it follows
        // showDialog.
        Loader.LoadingScreen(isLoading)
    }
}
