package com.zenrarex.dealerdispenser.ui.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Fixed dialog content for the camera permission prompt; openSettingsLabel and okLabel are button
 * labels and need a RowScope receiver.
 */
object ComposableSingletonsPermissionComposable {
  /**
   * Empty content, for slots that must be filled but show nothing.
   */
  val emptyContent: @Composable () -> Unit = {}

  val openSettingsLabel: @Composable RowScope.() -> Unit = {
    Text("Open Settings")
  }

  val permissionDeniedTitle: @Composable () -> Unit = {
    Text("Permission deny")
  }

  val permissionDeniedText: @Composable () -> Unit = {
    Text("Camera permission is needed to scan QR Code. Please allow Camera permission from Settings > Permissions.")
  }

  val okLabel: @Composable RowScope.() -> Unit = {
    Text("Ok")
  }

  val permissionRequestTitle: @Composable () -> Unit = {
    Text("Permission request")
  }
}
