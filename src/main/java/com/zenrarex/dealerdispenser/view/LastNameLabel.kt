/*
 * Draws the last-name field's label from string resources, styled with the shared edit-text label
 * color and text style.
 */
package com.zenrarex.dealerdispenser.view

import android.content.Context
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.zenrarex.dealerdispenser.R
import com.zenrarex.dealerdispenser.ui.theme.EditTextStyle

/**
 * Being a composable () -> Unit, an instance can be passed straight to any parameter of that type.
 */
class LastNameLabel(private val context: Context):
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = context.getString(R.string.txt_enter_last_name),
            color = EditTextStyle.labelColor,
            style = EditTextStyle.textStyle
        )
    }

}
