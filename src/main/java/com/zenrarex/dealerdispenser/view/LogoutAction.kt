/*
 * Logs the user out by closing the dialog, clearing the stored login, starting the login screen
 * and finishing the current task's activities.
 */
package com.zenrarex.dealerdispenser.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import com.zenrarex.dealerdispenser.utils.Preferences

internal class LogoutAction(
    private val openDialog: MutableState<Boolean>,
    private val context: Context,
) : () -> Unit {

    override operator fun invoke() {
        openDialog.value = false
        Preferences.logOutUser(context)
        val intent = Intent(context, LoginActivity::class.java)
        context.startActivity(intent)
        (context as Activity).finishAffinity()
    }
}
