package com.zenrarex.dealerdispenser.view

import android.content.Context
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.zenrarex.dealerdispenser.R
import com.zenrarex.dealerdispenser.ui.theme.EditTextStyle

/**
 * GstLabel - label text for the optional GST number input field
 *
 */
@Composable
internal fun GstLabel(
    context: Context
) {
    // The label wording marks the field as optional, which matches submit validation never
    // checking the GST number.
    Text(
        text = context.getString(R.string.txt_enter_gst_optional),
        color = EditTextStyle.labelColor, style = EditTextStyle.textStyle
    )
}
