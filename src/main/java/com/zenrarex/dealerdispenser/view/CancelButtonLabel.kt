/*
 * Supplies the cancel button's text as a composable function object. It reads the localized cancel
 * string from the held context and draws it in the theme's title color with subtitle2 typography.
 */
package com.zenrarex.dealerdispenser.view

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.zenrarex.dealerdispenser.R
import com.zenrarex.dealerdispenser.ui.theme.title
import com.zenrarex.dealerdispenser.ui.theme.typography

internal class CancelButtonLabel(
    private val context: Context,
) : @Composable (RowScope) -> Unit {

    @Composable
    override operator fun invoke(rowScope: RowScope) {
        Text(
            text = context.getString(R.string.txt_cancel),
            color = title,
            style = typography.subtitle2,
        )
    }
}
