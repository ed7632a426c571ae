/*
 * Draws the WhatsApp number field's label from string resources, using the shared edit-text label
 * color and text style.
 */
package com.zenrarex.dealerdispenser.view

import android.content.Context
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.zenrarex.dealerdispenser.R
import com.zenrarex.dealerdispenser.ui.theme.EditTextStyle

/**
 * Declared as a composable () -> Unit, an instance can be passed directly wherever such a lambda
 * is accepted.
 */
class WhatsappNumberLabel(private val context: Context):
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = context.getString(R.string.txt_enter_whatsapp_number),
            color = EditTextStyle.labelColor,
            style = EditTextStyle.textStyle
        )
    }

}
