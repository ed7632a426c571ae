package com.zenrarex.dealerdispenser.ui.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Fixed dialog content for the camera permission prompt; lambda2 and lambda5 are button labels and
 * need a RowScope receiver.
 */
object ComposableSingletonsPermissionComposable {
  /**
   * Empty content, for slots that must be filled but show nothing.
   */
  val lambda1: @Composable () -> Unit = {}

  val lambda2: @Composable RowScope.() -> Unit = {
    Text("Open Settings")
  }

  val lambda3: @Composable () -> Unit = {
    Text("Permission deny")
  }

  val lambda4: @Composable () -> Unit = {
    Text("Camera permission is needed to scan QR Code. Please allow Camera permission from Settings > Permissions.")
  }

  val lambda5: @Composable RowScope.() -> Unit = {
    Text("Ok")
  }

  val lambda6: @Composable () -> Unit = {
    Text("Permission request")
  }
}
