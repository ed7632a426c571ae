/*
 * Holds one shared composable lambda that draws the loading indicator: a 100 dp white box with 8
 * dp rounded corners and a centered progress spinner in the secondary color. Loader.LoadingScreen
 * passes it as dialog content.
 */
package com.zenrarex.dealerdispenser.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenrarex.dealerdispenser.ui.theme.secondary
import com.zenrarex.dealerdispenser.ui.theme.white

object ComposableSingletonsLoader {
  /**
   * Stored as a val on an object, so every dialog reuses the same lambda instance.
   */
  val loaderContent: @Composable () -> Unit = {
    Box(
        modifier = Modifier.size(100.dp).background(white, RoundedCornerShape(8.dp)),
        contentAlignment = Alignment.Center,
        content = {
          CircularProgressIndicator(color = secondary)
        },
    )
  }
}
