/*
 * Shows a loading dialog that the user cannot dismiss while isLoading is true, with its content
 * taken from ComposableSingletonsLoader.
 */
package com.zenrarex.dealerdispenser.ui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

object Loader {

    @Composable
    fun LoadingScreen(isLoading: Boolean) {
        if (isLoading) {
            // Back press and outside taps are disabled and onDismissRequest is empty, so the
            // dialog goes away only when this recomposes with isLoading false.
            Dialog(
                onDismissRequest = { },
                properties = DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false
                ),
                content = ComposableSingletonsLoader.loaderContent
            )
        }
    }
}
