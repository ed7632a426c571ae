/*
 * Draws the first-name field's label, reading its string from resources with the shared edit-text
 * label color and text style.
 */
package com.zenrarex.dealerdispenser.view

import android.content.Context
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.zenrarex.dealerdispenser.R
import com.zenrarex.dealerdispenser.ui.theme.EditTextStyle

/**
 * Declared as a composable () -> Unit, an instance can be handed directly to anything taking such
 * a lambda.
 */
class FirstNameLabel(private val context: Context):
    @Composable () ->  Unit {
    @Composable
    override fun invoke() {
        Text(
            text = context.getString(R.string.txt_enter_first_name),
            color = EditTextStyle.labelColor,
            style = EditTextStyle.textStyle
        )
    }

}
