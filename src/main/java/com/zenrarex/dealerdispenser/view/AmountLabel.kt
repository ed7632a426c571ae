/*
 * Shows the amount field's label, with its text taken from string resources and its look from
 * EditTextStyle.
 */
package com.zenrarex.dealerdispenser.view

import android.content.Context
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.zenrarex.dealerdispenser.R
import com.zenrarex.dealerdispenser.ui.theme.EditTextStyle

/**
 * AmountLabel - label text for the amount input field
 *
 */
@Composable
internal fun AmountLabel(
    context: Context
) {
    // The explicit color overrides any color set in the text style.
    Text(
        text = context.getString(R.string.txt_enter_amount),
        color = EditTextStyle.labelColor,
        style = EditTextStyle.textStyle
    )
}
