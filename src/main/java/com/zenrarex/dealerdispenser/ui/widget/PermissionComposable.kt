/*
 * Puts a composable behind a runtime permission. The grant is checked once and the content is
 * shown if it is granted; otherwise a dialog's button launches the system request. The launcher's
 * result updates two remembered states, granted and askAgain. On recomposition these select the
 * content, the request dialog again, or a dialog whose button opens the app's system settings
 * page. Titles, text and labels come from ComposableSingletonsPermissionComposable.
 */
package com.zenrarex.dealerdispenser.ui.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionComposable {

    /**
     * Shows content once the permission is granted. Until then it asks with the rationale; once
     * the system will not ask again, it offers the app's settings instead.
     */
    @Composable
    fun Permission(
        permission: String,
        rationale: String,
        context: Context,
        content: @Composable () -> Unit
    ) {
        // Checked only on first composition; after that the value changes only through the
        // launcher result, not when the permission is changed elsewhere.
        val granted = remember {
            mutableStateOf(ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED)
        }
        // Starts as true, so a missing grant first shows the request dialog and not the settings
        // one.
        val askAgain = remember { mutableStateOf(true) }
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
            granted.value = it
            // After a denial this is false once the system will no longer show its prompt, which
            // switches to the settings dialog; the cast throws ClassCastException unless context
            // is an Activity.
            askAgain.value = ActivityCompat.shouldShowRequestPermissionRationale(context as Activity, permission)
        }
        if (granted.value) {
            content()
        } else if (askAgain.value) {
            // onDismissRequest does nothing, so tapping outside the dialog or pressing back does
            // not close it; only the button acts.
            AlertDialog(
                onDismissRequest = { },
                title = ComposableSingletonsPermissionComposable.permissionRequestTitle,
                text = { Text(rationale) },
                confirmButton = {
                    TextButton(
                        onClick = { launcher.launch(permission) },
                        content = ComposableSingletonsPermissionComposable.okLabel
                    )
                })
        } else {
            // Coming back from the settings page does not re-read granted; granted changes only
            // through the launcher's result.
            AlertDialog(
                onDismissRequest = { },
                title = ComposableSingletonsPermissionComposable.permissionDeniedTitle,
                text = ComposableSingletonsPermissionComposable.permissionDeniedText,
                confirmButton = {
                    TextButton(
                        onClick = {
                            context.startActivity(
                                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                            )
                        },
                        content = ComposableSingletonsPermissionComposable.openSettingsLabel
                    )
                })
        }
    }
}
