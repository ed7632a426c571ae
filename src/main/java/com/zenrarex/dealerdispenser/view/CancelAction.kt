/*
 * Dismisses a dialog by clearing its visibility flag, then pops the navigation back stack to
 * return to the previous screen.
 */
package com.zenrarex.dealerdispenser.view

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

internal class CancelAction(
    private val openDialog: MutableState<Boolean>,
    private val navController: NavHostController,
) : () -> Unit {

    override operator fun invoke() {
        openDialog.value = false
        navController.popBackStack()
    }
}
